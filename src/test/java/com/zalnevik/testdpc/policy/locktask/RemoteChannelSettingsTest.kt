/*
 * Runs the ClawBot QR login of RemoteChannelSettingsActivity against a local ClawBotSignInServer
 * whose URL is stored in the remote-channel config before the activity is built. Each test clicks
 * the login button and polls the main looper with awaitMain until a status or result text appears.
 * It then checks the button text, the QR visibility, how many codes the server issued and, on
 * success, the auth state saved in config.
 */
package com.zalnevik.testdpc.policy.locktask

import android.view.View
import com.base.services.IRemoteChannelConfigService
import com.quanera.andclaw.awaitMain
import com.quanera.andclaw.stubs.ClawBotSignInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteChannelSettingsTest {
    private val config: IRemoteChannelConfigService = KoinJavaComponent.get(IRemoteChannelConfigService::class.java)
    private var server: ClawBotSignInServer? = null

    @After
    fun tearDown() {
        server?.close()
    }

    private fun open(expiryMillis: Long = 600_000): RemoteChannelSettingsActivity {
        // The URL is stored before the activity is built, so its login requests go to this local
        // server.
        server = ClawBotSignInServer(expiryMillis).start().also { config.setClawBotBaseUrl(it.baseUrl) }
        return Robolectric.buildActivity(RemoteChannelSettingsActivity::class.java).setup().get()
    }

    private val RemoteChannelSettingsActivity.line get() = binding.tvClawBotStatus.text.toString()
    private val RemoteChannelSettingsActivity.result get() = binding.tvClawBotResult.text.toString()

    @Test
    fun fullLoginMovesTheStatusLinesAndSavesTheAuth() {
        val activity = open()
        val signIn = server!!
        awaitMain { activity.line.isNotEmpty() }
        assertEquals("ClawBot：未配置（未登录）", activity.line)
        assertEquals("飞书：未配置", activity.binding.tvFeishuStatus.text.toString())
        assertEquals("扫码登录", activity.binding.btnClawBotLogin.text.toString())

        activity.binding.btnClawBotLogin.performClick()
        awaitMain { activity.line == "ClawBot：未配置（请扫码）" }
        assertEquals(View.VISIBLE, activity.binding.ivQrCode.visibility)
        assertEquals("刷新二维码", activity.binding.btnClawBotLogin.text.toString())
        // single() also asserts that the click issued exactly one code.
        signIn.scan(signIn.issued.single())
        awaitMain { activity.line == "ClawBot：未配置（已扫码，等待确认）" }
        val token = signIn.confirm(signIn.issued.single())
        awaitMain { activity.result == "登录成功" }
        assertEquals("ClawBot：已连接（已登录）", activity.line)
        assertEquals("重新登录", activity.binding.btnClawBotLogin.text.toString())
        assertEquals(View.GONE, activity.binding.ivQrCode.visibility)
        val auth = config.getClawBotAuthState()!!
        assertEquals(token, auth.botToken)
        assertEquals("3", auth.botType)
        assertTrue(auth.savedAt > 0)
    }

    @Test
    fun expiredCodesAreRefreshedUpToTheMaximum() {
        // With expiryMillis 0, every status poll before confirmation answers expired, so the
        // activity keeps requesting new codes until it gives up at MAX_QR_REFRESH of them.
        val activity = open(expiryMillis = 0)
        val seen = mutableListOf<String>()
        activity.binding.btnClawBotLogin.performClick()
        // Every poll records the current result, so passing messages such as the 2/3 refresh can
        // still be checked after later ones replace them.
        awaitMain { seen += activity.result; activity.result == "二维码多次过期，请重新登录" }
        assertEquals(RemoteChannelSettingsActivity.MAX_QR_REFRESH, server!!.issued.size)
        assertTrue(seen.contains("二维码已过期，正在刷新…（第 2/3 次）"))
        assertEquals(View.GONE, activity.binding.ivQrCode.visibility)
    }

    @Test
    fun timedOutWaitsRefreshThenGiveUp() {
        val activity = open()
        val seen = mutableListOf<String>()
        activity.binding.btnClawBotLogin.performClick()
        // Codes here last ten minutes and are never scanned, so only the activity's own wait
        // timeout can end each round; the longer timeout and step leave room for it.
        awaitMain(timeoutMs = 60_000, stepMs = 1_000) { seen += activity.result; activity.result == "登录超时，请重新扫码" }
        assertTrue(seen.contains("等待超时，正在刷新二维码…"))
        assertEquals(RemoteChannelSettingsActivity.MAX_QR_REFRESH + 1, server!!.issued.size)
        assertEquals(View.GONE, activity.binding.ivQrCode.visibility)
    }
}
