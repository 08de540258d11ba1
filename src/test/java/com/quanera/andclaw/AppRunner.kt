package com.quanera.andclaw

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.hardware.HardwareBuffer
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.base.services.IRemoteChannelConfigService
import com.quanera.andclaw.stubs.ClawBotSignInServer
import com.quanera.andclaw.stubs.CloudServer
import com.quanera.andclaw.stubs.KeystoreStandIn
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityNodeInfo
import org.robolectric.shadows.ShadowAccessibilityService
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNativeBitmap

/**
 * The app's start command here (README): runs the app under Robolectric through its Application
 * and manifest, with the stand-in servers on loopback and the app's base URLs set to them, presses
 * the buttons named in -Dapp.steps, answers their dialogs, and prints the screen after each step,
 * saving a screenshot to target/screens. It plays the host's part as a phone's system does: the
 * service's window is the app's screen, its node actions reach their views, its gestures complete,
 * its screenshots are the screen, and `@mic` grants the microphone and gives it a WAV file's sound.
 * It asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [AppRunner.ScreenshotShadow::class])
class AppRunner {
    private lateinit var screen: ShadowAccessibilityService
    private var gesturesDone = 0

    @Test
    fun run() {
        val cloud = CloudServer().start()
        val signIn = ClawBotSignInServer().start()
        KeystoreStandIn.install()
        val activityName = System.getProperty("app.activity") ?: BlindPilotHarnessActivity::class.java.name
        val steps = System.getProperty("app.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        val service = Robolectric.setupService(AgentAccessibilityService::class.java)
        screen = Shadow.extract(service)
        service.getSharedPreferences(BlindPilotHarnessActivity.PREFS, Context.MODE_PRIVATE).edit()
            .putString(BlindPilotHarnessActivity.KEY_BASE_URL, cloud.baseUrl).apply()
        KoinJavaComponent.get<IRemoteChannelConfigService>(IRemoteChannelConfigService::class.java)
            .setClawBotBaseUrl(signIn.baseUrl)
        println("cloud stand-in at ${cloud.baseUrl}, sign-in stand-in at ${signIn.baseUrl}")

        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(activityName) as Class<Activity>).setup().get()
        ScreenshotShadow.screen = activity.window.decorView
        // The active window the accessibility service reads is the app's own screen (settle reads it again).
        screen.setRootInActiveWindow(nodeTree(activity.window.decorView))
        show(activity, 0, "start")
        steps.forEachIndexed { i, step ->
            val name = step.substringBefore('=')
            val answers = step.substringAfter('=', "").split('|').filter { step.contains('=') }
            when (name) {
                "@confirm" -> signIn.issued.lastOrNull()?.let { signIn.scan(it); signIn.confirm(it) }
                "@wait" -> ShadowLooper.idleMainLooper(answers.first().toLong(), TimeUnit.SECONDS)
                "@mic" -> useMicrophone(File(answers.first()).readBytes())
                "@command" -> cloud.devices.keys.firstOrNull()?.let { device ->
                    cloud.sendCommand(device, answers.first(), JSONObject(answers.getOrElse(1) { "{}" }))
                }
                else -> press(activity, name, answers)
            }
            settle(activity)
            show(activity, i + 1, step)
        }
        cloud.received.filter { it.optString("type") == "command_result" }.forEach { println("device answered: $it") }
        activity.finish()
        cloud.close()
        signIn.close()
    }

    private fun press(activity: Activity, idName: String, answers: List<String>) {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        val button = activity.findViewById<View>(id) ?: return println("no view named $idName on this screen")
        button.performClick()
        answers.forEach { text ->
            val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: return
            views(dialog.window!!.decorView).filterIsInstance<EditText>().first().setText(text)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Lets the network and the main looper work: about two seconds of the app's time. Meanwhile the
     * system performs each gesture the service dispatched, and the service's window follows the screen.
     */
    private fun settle(activity: Activity) = repeat(20) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        screen.gesturesDispatched.drop(gesturesDone).forEach {
            gesturesDone++
            it.callback()?.onCompleted(it.description())
        }
        screen.setRootInActiveWindow(nodeTree(activity.window.decorView))
        Thread.sleep(25)
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The window as the service reads it: a node for each shown view, whose actions reach the view. */
    private fun nodeTree(v: View): AccessibilityNodeInfo = v.createAccessibilityNodeInfo().also { info ->
        val node = Shadow.extract<ShadowAccessibilityNodeInfo>(info)
        node.setOnPerformActionListener { action, args -> v.performAccessibilityAction(action, args) }
        (v as? ViewGroup)?.let { g ->
            (0 until g.childCount).map { g.getChildAt(it) }.filter { it.isShown }.forEach { node.addChild(nodeTree(it)) }
        }
    }

    private fun show(activity: Activity, n: Int, step: String) {
        println("── step $n: $step")
        val root = activity.window.decorView
        views(root).filter { it.isShown }.forEach { v ->
            val label = if (v.id != View.NO_ID) activity.resources.getResourceEntryName(v.id) else ""
            when {
                // Buttons are listed once, at the start.
                v is android.widget.Button && n > 0 -> Unit
                v is TextView && v.text.isNotEmpty() -> println("  [$label] ${v.text.toString().trimEnd()}")
                v is ImageView && label.isNotEmpty() && v.drawable != null -> println("  [$label] (image)")
            }
        }
        val file = File("target/screens/$n.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { drawScreen(root).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.path}")
    }

    /**
     * The service's screenshot under native graphics: Robolectric's takeScreenshot hands over a
     * buffer that Bitmap can't wrap, so the wrap is the screen the runner shows, as a phone's is.
     */
    @Implements(value = Bitmap::class, minSdk = 26, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    class ScreenshotShadow : ShadowNativeBitmap() {
        companion object {
            var screen: View? = null

            @JvmStatic
            @Implementation
            fun wrapHardwareBuffer(buffer: HardwareBuffer, colorSpace: ColorSpace?): Bitmap = drawScreen(screen!!)
        }
    }
}

private fun drawScreen(root: View): Bitmap =
    Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        .also { root.draw(Canvas(it)) }
