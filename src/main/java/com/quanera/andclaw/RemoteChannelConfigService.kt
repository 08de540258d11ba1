package com.quanera.andclaw

import android.content.Context
import com.base.services.ClawBotAuthState
import com.base.services.ClawBotDefaults
import com.base.services.IRemoteChannelConfigService

/** Keeps the remote channels' settings in SharedPreferences. */
class RemoteChannelConfigService(context: Context) : IRemoteChannelConfigService {
    private val prefs = context.getSharedPreferences("remote_channel", Context.MODE_PRIVATE)

    override fun getClawBotBaseUrl(): String =
        prefs.getString(KEY_BASE_URL, null) ?: ClawBotDefaults.DEFAULT_BASE_URL

    override fun setClawBotBaseUrl(baseUrl: String) {
        prefs.edit().putString(KEY_BASE_URL, baseUrl).apply()
    }

    override fun getClawBotAuthState(): ClawBotAuthState? {
        val token = prefs.getString(KEY_TOKEN, "").orEmpty()
        if (token.isEmpty()) return null
        return ClawBotAuthState(
            botToken = token,
            baseUrl = prefs.getString(KEY_AUTH_BASE_URL, "").orEmpty(),
            accountId = prefs.getString(KEY_ACCOUNT, "").orEmpty(),
            userId = prefs.getString(KEY_USER, "").orEmpty(),
            botType = prefs.getString(KEY_BOT_TYPE, "").orEmpty(),
            savedAt = prefs.getLong(KEY_SAVED_AT, 0L),
        )
    }

    override fun saveClawBotAuthState(state: ClawBotAuthState) {
        prefs.edit()
            .putString(KEY_TOKEN, state.botToken)
            .putString(KEY_AUTH_BASE_URL, state.baseUrl)
            .putString(KEY_ACCOUNT, state.accountId)
            .putString(KEY_USER, state.userId)
            .putString(KEY_BOT_TYPE, state.botType)
            .putLong(KEY_SAVED_AT, state.savedAt)
            .apply()
    }

    companion object {
        private const val KEY_BASE_URL = "clawbot_base_url"
        private const val KEY_TOKEN = "clawbot_token"
        private const val KEY_AUTH_BASE_URL = "clawbot_auth_base_url"
        private const val KEY_ACCOUNT = "clawbot_account_id"
        private const val KEY_USER = "clawbot_user_id"
        private const val KEY_BOT_TYPE = "clawbot_bot_type"
        private const val KEY_SAVED_AT = "clawbot_saved_at"
    }
}
