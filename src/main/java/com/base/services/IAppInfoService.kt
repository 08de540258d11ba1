/*
 * Contract exposing the application's identity, version and build flags, plus bringing the app to
 * the foreground and reporting system-app status.
 */
package com.base.services

interface IAppInfoService {
    fun getApplicationId(): String
    fun getVersionName(): String
    fun getVersionCode(): Int
    fun isDebug(): Boolean
    fun getAppName(): String
    fun getSerialNumber(): String
    fun isSupportRemoteControl(): Boolean
    fun bringAppToForeground()
    fun isSystemApp(): Boolean
}
