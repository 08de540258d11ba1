package com.quanera.andclaw.blindpilot.accessibility

import com.quanera.andclaw.AgentAccessibilityService
import com.quanera.andclaw.blindpilot.core.ActionName
import com.quanera.andclaw.blindpilot.core.ActionResult
import com.quanera.andclaw.blindpilot.core.ErrorCode
import com.quanera.andclaw.blindpilot.core.LocalActionGate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.quanera.andclaw.HardwareBitmapShadow
import com.quanera.andclaw.a11yNode
import com.quanera.andclaw.children
import com.quanera.andclaw.runningService
import com.quanera.andclaw.sampleWindow
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityService
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ScreenReaderTest {

    @Test
    fun observeReadsRolesIdsAndRedactsSecrets() {
        val reader = ScreenReader(runningService(sampleWindow()))
        val result = reader.observe()
        assertTrue(result.ok)
        assertEquals("com.example", result.packageName)
        // The bare container is left out; the others are numbered in pre-order.
        assertEquals(listOf(0, 1, 2, 3, 4), result.nodes.map { it.index })
        assertEquals(listOf("button", "password_field", "text", "list", "text"), result.nodes.map { it.role })
        val password = result.nodes[1]
        assertEquals("[PROTECTED]", password.text)
        assertEquals("[PROTECTED]", password.contentDescription)
        assertTrue(password.password)
        assertTrue(result.nodes.all { it.id.matches(Regex("n[0-9a-f]{8}")) })
        assertEquals("当前应用 com.example，共 5 个元素：按钮「OK」，密码框「[PROTECTED]」，文本「Hello」，列表，文本「Row 1」。", result.spokenSummary)

        assertEquals("OK", reader.resolve(result.nodes[0].id)!!.second.text)
        assertEquals("Hello", reader.resolve("n2")!!.second.text)
        assertEquals("Row 1", reader.findByIndex(4)!!.first.text)
        assertNull(reader.resolve("n9"))
        assertNull(reader.findById("nothing"))
    }

    @Test
    fun secretByResourceNameAndMissingWindow() {
        val secret = a11yNode("android.widget.EditText", "1234", "com.example:id/card_cvv") { isEditable = true }
        val nodes = ScreenReader(runningService(a11yNode("android.widget.FrameLayout").children(secret))).observe().nodes
        assertEquals("password_field", nodes.single().role)
        assertEquals("[PROTECTED]", nodes.single().text)

        val empty = ScreenReader(runningService(null)).observe()
        assertTrue(empty.ok)
        assertEquals(0, empty.nodeCount)
        assertNull(empty.packageName)
        assertEquals("当前屏幕没有可读取的内容。", empty.spokenSummary)
    }

    @Test
    @Config(shadows = [HardwareBitmapShadow::class])
    fun screenshotReportsSizeStopAndFailure() {
        val service = runningService(null)
        val gate = LocalActionGate()
        val results = mutableListOf<ActionResult>()
        ScreenshotCapture(service, gate).capture { results += it }
        ShadowLooper.idleMainLooper()
        val shot = results.single()
        assertTrue(shot.message, shot.ok)
        assertEquals(ActionName.SCREENSHOT, shot.action)
        val (w, h) = Regex("(\\d+)x(\\d+)").find(shot.message)!!.destructured
        assertTrue(w.toInt() > 0 && h.toInt() > 0)
        assertEquals(w.toInt() * h.toInt() * 4, shot.screenshotBytes)

        Shadow.extract<ShadowAccessibilityService>(service).setTakeScreenshotErrorCode(1)
        ScreenshotCapture(service, gate).capture { results += it }
        ShadowLooper.idleMainLooper()
        assertEquals(ErrorCode.SCREENSHOT_UNAVAILABLE, results[1].errorCode)

        gate.stop()
        ScreenshotCapture(service, gate).capture { results += it }
        assertEquals(ErrorCode.TASK_CANCELLED, results[2].errorCode)
    }
}
