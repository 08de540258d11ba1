package com.base.services

/** What the remote channels keep: the ClawBot sign-in server and the saved login. */
interface IRemoteChannelConfigService {
    fun getClawBotBaseUrl(): String
    fun setClawBotBaseUrl(baseUrl: String)

    /** Null until a login was saved. */
    fun getClawBotAuthState(): ClawBotAuthState?
    fun saveClawBotAuthState(state: ClawBotAuthState)
}
