/*
 * Contract for reading and updating the AI provider, endpoint, key and model settings, with keys
 * stored per provider.
 */
package com.base.services

interface IAiConfigService {
    fun getProvider(): String
    fun getApiUrl(): String
    fun getApiKey(): String
    fun getModel(): String
    fun updateConfig(provider: String, apiUrl: String, apiKey: String, model: String)
    fun getDefaultApiKey(): String
    fun loadProviderKey(provider: String): String
    fun saveProviderKey(provider: String, key: String)
}
