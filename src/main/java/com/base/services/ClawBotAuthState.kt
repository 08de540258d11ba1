/*
 * Holds a bot login's token, endpoint and account details, with every field defaulting to empty or
 * zero.
 */
package com.base.services

data class ClawBotAuthState(
    val botToken: String = "",
    val baseUrl: String = "",
    val accountId: String = "",
    val userId: String = "",
    val botType: String = "",
    val savedAt: Long = 0L
)
