package com.quanera.andclaw

import android.accessibilityservice.AccessibilityService
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.quanera.andclaw.blindpilot.accessibility.ScreenReader
import com.quanera.andclaw.blindpilot.core.SettingsPanels
import com.quanera.andclaw.databinding.ActivityBlindpilotHarnessBinding
import com.quanera.andclaw.stubs.CloudServer
import com.quanera.andclaw.stubs.KeystoreStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityNodeInfo
import org.robolectric.shadows.ShadowAccessibilityService
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BlindPilotHarnessTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cloud = CloudServer().start()
    /**
     * The added node is editable with an EditText class name, so the window holds a text field
     * alongside the sample nodes.
     */
    private val search = a11yNode("android.widget.EditText", "", "com.example:id/search", 400) { isEditable = true }
    private val window = sampleWindow().children(search)
    private val service = runningService(window)
    private val screen = Shadow.extract<ShadowAccessibilityService>(service)
    private val activity = Robolectric.buildActivity(BlindPilotHarnessActivity::class.java).setup().get()
    /**
     * Binds to the first child of android.R.id.content, the view the activity set as its content,
     * so assertions read the same views the activity updates.
     */
    private val ui = ActivityBlindpilotHarnessBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

    @After
    fun tearDown() {
        activity.finish()
        cloud.close()
    }

    private fun status() = ui.tvStatus.text.toString()

    /** Presses a button and answers the dialogs it opens, one text each. */
    private fun press(button: View, vararg answers: String) {
        button.performClick()
        answers.forEach { text ->
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Searches depth-first for the first EditText in the dialog's view tree. The !! below
            // needs every dialog answered this way to contain one.
            fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
            edit(dialog.window!!.decorView)!!.setText(text)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }
        // Gives work posted by the click, such as status updates, a second of looper time before
        // the caller asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** Completes the last gesture the screen was sent. */
    private fun completeGesture() {
        // Waits until the service has dispatched a gesture. It then calls that gesture's
        // completion callback as the system would, so the app sees the gesture finish.
        awaitMain { screen.gesturesDispatched.isNotEmpty() }
        val g = screen.gesturesDispatched.last()
        g.callback().onCompleted(g.description())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * The actions performed on this node, in order, as recorded by its shadow.
     */
    private fun performed(node: AccessibilityNodeInfo) = Shadow.extract<ShadowAccessibilityNodeInfo>(node).performedActions

    @Test
    fun observeShowsTheSummaryAndNodes() {
        press(ui.btnObserve)
        assertTrue(status().startsWith("当前应用 com.example，共 6 个元素"))
        assertTrue(ui.tvLog.text.contains("0 n"))
        // With no active window and the service destroyed, observe must fall back to the
        // accessibility prompt.
        screen.setRootInActiveWindow(null)
        service.onDestroy()
        press(ui.btnObserve)
        assertEquals(app.getString(R.string.bp_need_accessibility), status())
    }

    @Test
    fun clickLongClickAndSetTextByIndex() {
        // Index 0 clicks the first observed node. The expected status names that node's id, which
        // is read again through ScreenReader.
        press(ui.btnClick, "0")
        awaitMain { status() == "已点击 ${ScreenReader(service).observe().nodes[0].id}" }
        // The long click on index 2 ends in a gesture. completeGesture finishes it, and the log
        // then records used_gesture_fallback.
        press(ui.btnLongClick, "2")
        completeGesture()
        assertTrue(ui.tvLog.text.contains("\"used_gesture_fallback\":true"))
        press(ui.btnSetText, "5", "天气")
        assertEquals("已输入文字", status())
        // An empty index answer is rejected with bp_need_index.
        press(ui.btnClick, "")
        assertEquals(app.getString(R.string.bp_need_index), status())
    }

    @Test
    fun scrollSwipeBackAndHome() {
        // Child 3 of the sample window is the node that scrolls. Its shadow records backward for
        // up and forward for down, in press order.
        val list = window.getChild(3)
        press(ui.btnScrollUp)
        awaitMain { status() == "已滚动 UP" }
        press(ui.btnScrollDown)
        awaitMain { status() == "已滚动 DOWN" }
        assertEquals(listOf(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD), performed(list))
        press(ui.btnSwipeUp)
        completeGesture()
        // Takes the bounds of the swipe's first stroke path. A positive height shows that the
        // swipe moved vertically.
        val swipe = android.graphics.RectF().also { screen.gesturesDispatched.last().description().getStroke(0).path.computeBounds(it, true) }
        assertTrue(swipe.height() > 0)
        press(ui.btnBack)
        press(ui.btnHome)
        // Back and home go through the service as global actions, recorded in the order they were
        // pressed.
        awaitMain { screen.globalActionsPerformed.size == 2 }
        assertEquals(listOf(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME), screen.globalActionsPerformed)
    }

    @Test
    fun openAppAndSettingsPanels() {
        val mail = installLauncher("com.example.mail")
        press(ui.btnOpenApp, "com.example.mail")
        // The component returned by installLauncher must match the component of the activity that
        // opening the app started.
        assertEquals(mail, shadowOf(app).nextStartedActivity.component)
        press(ui.btnOpenSettings, "蓝牙")
        assertEquals(SettingsPanels.ACTION_BLUETOOTH, shadowOf(app).nextStartedActivity.action)
        // A name that matches no settings panel is reported in the status line.
        press(ui.btnOpenSettings, "厨房")
        assertEquals("不认识的设置项：厨房", status())
    }

    @Test
    @Config(shadows = [HardwareBitmapShadow::class])
    fun screenshotStopAndResume() {
        press(ui.btnScreenshot)
        awaitMain { status().startsWith("截屏成功") }
        // After stop, commands are refused until resume, and the same back press then runs.
        press(ui.btnStop)
        assertEquals(app.getString(R.string.bp_stopped), status())
        press(ui.btnBack)
        awaitMain { status() == "指令已被拒绝" }
        press(ui.btnResume)
        press(ui.btnBack)
        awaitMain { status() == "已执行 BACK" }
    }

    @Test
    fun cloudSettingsConnectTaskAndVoice() {
        press(ui.btnCloudConnect)
        assertEquals(app.getString(R.string.bp_need_cloud), status())
        KeystoreStandIn.install()
        press(ui.btnCloudSettings, cloud.baseUrl)
        press(ui.btnCloudConnect)
        awaitMain { status() == "云端已就绪" }
        press(ui.btnTypeTask, "打开蓝牙")
        awaitMain { cloud.received.any { it.optString("user_text") == "打开蓝牙" } }
        val device = cloud.devices.keys.single()
        // A speak message from the server must both appear in the log and reach TextToSpeech,
        // whose shadow keeps the last spoken text.
        cloud.send(device, JSONObject().put("type", "speak").put("text", "蓝牙已打开"))
        awaitMain { ui.tvLog.text.contains("🔊 蓝牙已打开") }
        assertEquals("蓝牙已打开", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        cloud.send(device, JSONObject().put("type", "task_done").put("ok", true))
        awaitMain { status() == "任务完成" }

        press(ui.btnVoice)
        // Voice first reports bp_need_mic. useMicrophone then grants the microphone and supplies
        // WAV audio, and the same press sends a task with the recording's length.
        assertEquals(app.getString(R.string.bp_need_mic), status())
        useMicrophone(wav(16000 * 4))
        press(ui.btnVoice)
        awaitMain { cloud.received.any { it.optString("user_text") == "语音 4.0 秒" } }

        // Stopping during a session must send a local_stop message to the cloud.
        press(ui.btnStop)
        awaitMain { cloud.received.any { it.optString("type") == "local_stop" } }
    }
}
