package com.quanera.andclaw

import com.base.services.BridgeStatus
import com.base.services.ClawBotAuthState
import com.base.services.ClawBotDefaults
import com.base.services.ClawBotLoginStatus
import com.base.services.ClawBotQrCodeResult
import com.base.services.ClawBotQrPollPhase
import com.base.services.ClawBotQrPollResult
import com.base.services.IRemoteBridgeService
import com.base.services.IRemoteChannelConfigService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The remote channels' bridge. ClawBot's statuses come from the saved login and from the QR login
 * run against the sign-in server at the configured base URL.
 */
class RemoteBridgeService(
    private val config: IRemoteChannelConfigService,
    private val http: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build(),
) : IRemoteBridgeService {
    private val saved = config.getClawBotAuthState() != null

    private val clawBot = MutableStateFlow(if (saved) BridgeStatus.CONNECTED else BridgeStatus.NOT_CONFIGURED)
    private val clawBotLogin =
        MutableStateFlow(if (saved) ClawBotLoginStatus.CONNECTED else ClawBotLoginStatus.NOT_CONFIGURED)
    private val feishu = MutableStateFlow(BridgeStatus.NOT_CONFIGURED)

    override val clawBotStatus: StateFlow<BridgeStatus> = clawBot
    override val clawBotLoginStatus: StateFlow<ClawBotLoginStatus> = clawBotLogin
    override val feishuStatus: StateFlow<BridgeStatus> = feishu

    override suspend fun getClawBotQrCode(): ClawBotQrCodeResult {
        clawBotLogin.value = ClawBotLoginStatus.LOGIN_REQUIRED
        val json = call(
            Request.Builder().url(url("v1/login/qrcode"))
                .post(JSONObject().put("bot_type", ClawBotDefaults.DEFAULT_BOT_TYPE).toString().toRequestBody(JSON))
                .build(),
        )
        clawBotLogin.value = ClawBotLoginStatus.QR_READY
        return ClawBotQrCodeResult(json.getString("qrcode"), json.getString("qrcode_img_content"))
    }

    override suspend fun pollClawBotQrCode(qrcode: String): ClawBotQrPollResult {
        val json = call(
            Request.Builder().url(
                url("v1/login/qrcode/status").toHttpUrl()
                    .newBuilder().addQueryParameter("qrcode", qrcode).build(),
            ).build(),
        )
        val phase = ClawBotQrPollPhase.valueOf(json.getString("status").uppercase())
        var auth: ClawBotAuthState? = null
        when (phase) {
            ClawBotQrPollPhase.WAIT -> Unit
            ClawBotQrPollPhase.SCANNED -> clawBotLogin.value = ClawBotLoginStatus.WAITING_CONFIRM
            ClawBotQrPollPhase.EXPIRED -> clawBotLogin.value = ClawBotLoginStatus.LOGIN_REQUIRED
            ClawBotQrPollPhase.CONFIRMED -> {
                auth = ClawBotAuthState(
                    botToken = json.getString("bot_token"),
                    baseUrl = json.optString("base_url", config.getClawBotBaseUrl()),
                    accountId = json.optString("account_id"),
                    userId = json.optString("user_id"),
                    botType = ClawBotDefaults.DEFAULT_BOT_TYPE,
                )
                clawBotLogin.value = ClawBotLoginStatus.CONNECTED
                clawBot.value = BridgeStatus.CONNECTED
            }
        }
        return ClawBotQrPollResult(phase, auth)
    }

    private fun url(path: String) = "${config.getClawBotBaseUrl().trimEnd('/')}/$path"

    private suspend fun call(request: Request): JSONObject = withContext(Dispatchers.IO) {
        http.newCall(request).execute().use { resp ->
            val text = resp.body.string()
            if (!resp.isSuccessful) error("HTTP ${resp.code}")
            JSONObject(text)
        }
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
