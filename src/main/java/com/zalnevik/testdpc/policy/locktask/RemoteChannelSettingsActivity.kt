/*
 * Screen for the remote channels. In onCreate it inflates the binding and starts two status
 * observers in lifecycleScope, which call back into the internal format, button and result
 * helpers. It also wires the login button. A press starts a loop that fetches a QR code from the
 * bridge service, draws it into the image view, and polls it every POLL_INTERVAL_MS for up to
 * LOGIN_WAIT_MS. A confirmed poll saves the returned auth state through the channel config
 * service. An expiry or a timeout fetches a new code until the shared refresh count reaches
 * MAX_QR_REFRESH.
 */
package com.zalnevik.testdpc.policy.locktask

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.base.services.BridgeStatus
import com.base.services.ClawBotLoginStatus
import com.base.services.ClawBotQrPollPhase
import com.base.services.ClawBotQrPollResult
import com.base.services.IRemoteBridgeService
import com.base.services.IRemoteChannelConfigService
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zalnevik.testdpc.databinding.ActivityRemoteChannelSettingsBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/** Remote channel settings: the ClawBot and Feishu status lines and the ClawBot QR login. */
class RemoteChannelSettingsActivity : AppCompatActivity() {

    internal lateinit var binding: ActivityRemoteChannelSettingsBinding
    /**
     * Each service is built lazily by its provider from this activity, so it is not created until
     * an observer or the login loop first reads it.
     */
    internal val remoteBridge: IRemoteBridgeService by lazy(RemoteBridgeServiceProvider(this))
    private val channelConfig: IRemoteChannelConfigService by lazy(RemoteChannelConfigServiceProvider(this))
    /**
     * Kept so that a new press can cancel the previous login loop before starting another.
     */
    private var loginJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemoteChannelSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both observers run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { ClawBotStatusLineObserver(this@RemoteChannelSettingsActivity).observe() }
        lifecycleScope.launch { FeishuStatusLineObserver(this@RemoteChannelSettingsActivity).observe() }
        binding.btnClawBotLogin.setOnClickListener { startClawBotLogin() }
    }

    internal fun formatClawBotStatusLine(bridge: BridgeStatus, login: ClawBotLoginStatus): String {
        val loginText = when (login) {
            ClawBotLoginStatus.NOT_CONFIGURED -> "未登录"
            ClawBotLoginStatus.LOGIN_REQUIRED -> "需要登录"
            ClawBotLoginStatus.QR_READY -> "请扫码"
            ClawBotLoginStatus.WAITING_CONFIRM -> "已扫码，等待确认"
            ClawBotLoginStatus.CONNECTED -> "已登录"
            ClawBotLoginStatus.DISCONNECTED -> "已断开"
            ClawBotLoginStatus.STOPPED -> "已停止"
        }
        // Example: a CONNECTED bridge with a WAITING_CONFIRM login gives the bridge text followed
        // by the login text in full-width parentheses.
        return "ClawBot：${bridgeText(bridge)}（$loginText）"
    }

    internal fun formatFeishuStatusLine(status: BridgeStatus): String = "飞书：${bridgeText(status)}"

    private fun bridgeText(status: BridgeStatus) = when (status) {
        BridgeStatus.NOT_CONFIGURED -> "未配置"
        BridgeStatus.STOPPED -> "已停止"
        BridgeStatus.CONNECTED -> "已连接"
        BridgeStatus.DISCONNECTED -> "已断开"
    }

    /**
     * While a code is showing, the button offers a refresh. Pressing it runs startClawBotLogin
     * again, which cancels the running loop and fetches a new code.
     */
    internal fun updateClawBotLoginButtonText(login: ClawBotLoginStatus) {
        binding.btnClawBotLogin.text = when (login) {
            ClawBotLoginStatus.CONNECTED -> "重新登录"
            ClawBotLoginStatus.QR_READY, ClawBotLoginStatus.WAITING_CONFIRM -> "刷新二维码"
            else -> "扫码登录"
        }
    }

    internal fun showClawBotResult(message: String, isError: Boolean) {
        binding.tvClawBotResult.text = message
        binding.tvClawBotResult.setTextColor(if (isError) Color.RED else Color.DKGRAY)
    }

    internal fun hideQrCode() {
        // Clearing the drawable drops the view's reference to the old QR bitmap, not just hiding
        // it.
        binding.ivQrCode.setImageDrawable(null)
        binding.ivQrCode.visibility = View.GONE
    }

    private fun showQrCode(content: String) {
        // With QR_SIZE 256, the matrix is 256 by 256 and the pixel array holds 65,536 colors.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
        // Index i maps to column i % QR_SIZE and row i / QR_SIZE, the row-major order createBitmap
        // reads. For example, i = 257 is x 1, y 1.
        val pixels = IntArray(QR_SIZE * QR_SIZE) { i ->
            if (matrix[i % QR_SIZE, i / QR_SIZE]) Color.BLACK else Color.WHITE
        }
        binding.ivQrCode.setImageBitmap(Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888))
        binding.ivQrCode.visibility = View.VISIBLE
    }

    /**
     * Shows a code and polls it. An expired code is refreshed while the refresh count is under
     * MAX_QR_REFRESH; so is a code whose wait times out.
     */
    private fun startClawBotLogin() {
        // Cancelling first stops a repeated press from leaving two loops polling different codes.
        loginJob?.cancel()
        loginJob = lifecycleScope.launch {
            // The count is held in a mutable box so the notifier objects created below share the
            // value that the loop updates.
            val qrRefreshCount = Ref.IntRef()
            while (true) {
                // Any failure to fetch a code ends the whole login: the image is hidden and the
                // exception message is shown in red.
                val qr = try {
                    remoteBridge.getClawBotQrCode()
                } catch (e: Exception) {
                    hideQrCode()
                    showClawBotResult("获取二维码失败：${e.message}", true)
                    return@launch
                }
                showQrCode(qr.qrcodeImgContent)
                showClawBotResult("请用手机扫码登录", false)
                val result = try {
                    // After LOGIN_WAIT_MS (two minutes) this yields null. Because waitForLogin
                    // returns only CONFIRMED or EXPIRED, the else branch below runs only on a
                    // timeout.
                    withTimeoutOrNull(LOGIN_WAIT_MS) { waitForLogin(qr.qrcode) }
                } catch (e: Exception) {
                    hideQrCode()
                    showClawBotResult("查询登录状态失败：${e.message}", true)
                    return@launch
                }
                when (result?.phase) {
                    ClawBotQrPollPhase.CONFIRMED -> {
                        // A CONFIRMED result must carry authState, or !! throws. Its savedAt is
                        // replaced with the device's current time before saving.
                        channelConfig.saveClawBotAuthState(result.authState!!.copy(savedAt = System.currentTimeMillis()))
                        hideQrCode()
                        showClawBotResult("登录成功", false)
                        return@launch
                    }
                    ClawBotQrPollPhase.EXPIRED -> {
                        // The count rises before the check. With MAX_QR_REFRESH at 3, the third
                        // expiry in a row ends the loop, so two new codes are fetched after
                        // expiries.
                        qrRefreshCount.element++
                        QrRefreshExpiredNotifier(qrRefreshCount, MAX_QR_REFRESH, this@RemoteChannelSettingsActivity).check()
                        if (qrRefreshCount.element >= MAX_QR_REFRESH) {
                            hideQrCode()
                            showClawBotResult("二维码多次过期，请重新登录", true)
                            return@launch
                        }
                    }
                    else -> {
                        // Here the count is checked before it rises. With timeouts alone, counts
                        // 0, 1 and 2 each allow one more code, and the fourth timeout returns.
                        // Expiries and timeouts add to the same count.
                        LoginTimeoutNotifier(qrRefreshCount, MAX_QR_REFRESH, this@RemoteChannelSettingsActivity).check()
                        if (qrRefreshCount.element >= MAX_QR_REFRESH) return@launch
                        qrRefreshCount.element++
                    }
                }
            }
        }
    }

    /** Polls until the code is confirmed or expires. */
    private suspend fun waitForLogin(qrcode: String): ClawBotQrPollResult {
        while (true) {
            // Any other phase waits POLL_INTERVAL_MS and polls again. The loop has no limit of its
            // own and stops only on a final phase, an exception, the caller's timeout or
            // cancellation.
            val result = remoteBridge.pollClawBotQrCode(qrcode)
            if (result.phase == ClawBotQrPollPhase.CONFIRMED || result.phase == ClawBotQrPollPhase.EXPIRED) {
                return result
            }
            delay(POLL_INTERVAL_MS)
        }
    }

    companion object {
        /**
         * The expiry branch and the timeout branch share this limit but count against it in
         * different orders.
         */
        const val MAX_QR_REFRESH = 3
        const val POLL_INTERVAL_MS = 1_000L
        const val LOGIN_WAIT_MS = 120_000L
        private const val QR_SIZE = 256
    }
}
