package com.quanera.andclaw.blindpilot

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityNodeInfo
import com.quanera.andclaw.a11yNode
import com.quanera.andclaw.awaitMain
import com.quanera.andclaw.blindpilot.accessibility.ScreenReader
import com.quanera.andclaw.blindpilot.core.CommandGuard
import com.quanera.andclaw.blindpilot.core.LocalActionGate
import com.quanera.andclaw.blindpilot.transport.DeviceKey
import com.quanera.andclaw.blindpilot.transport.DeviceSocket
import com.quanera.andclaw.blindpilot.transport.DeviceStore
import com.quanera.andclaw.blindpilot.transport.PairingClient
import com.quanera.andclaw.children
import com.quanera.andclaw.installLauncher
import com.quanera.andclaw.runningService
import com.quanera.andclaw.sampleWindow
import com.quanera.andclaw.stubs.CloudServer
import com.quanera.andclaw.stubs.KeystoreStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityNodeInfo
import org.robolectric.shadows.ShadowAccessibilityService

@RunWith(RobolectricTestRunner::class)
class CommandExecutorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cloud = CloudServer().start()
    private val store = DeviceStore(app)
    private val gate = LocalActionGate()
    private val guard = CommandGuard()
    private val search = a11yNode("android.widget.EditText", "", "com.example:id/search", 400) { isEditable = true }
    private val service = runningService(sampleWindow().children(search))
    private lateinit var socket: DeviceSocket

    @Before
    fun connect() {
        KeystoreStandIn.install()
        val key = DeviceKey.publicSpkiBase64()
        val p = PairingClient(cloud.baseUrl).pairSelf("Pixel", key)
        store.save(p.deviceId, p.deviceToken, key)
        val executor = CommandExecutor(app, gate, guard) { socket.send(it) }
        socket = DeviceSocket(DeviceSocket.wsUrlFromHttp(cloud.baseUrl), store, guard, executor, object : DeviceSocket.Listener {
            override fun onStatus(message: String) = Unit
            override fun onSpeak(text: String) = Unit
            override fun onTaskDone(payload: JSONObject) = Unit
            override fun onHelloOk() = Unit
        })
        socket.connect()
        awaitMain { socket.sessionReady }
    }

    @After
    fun close() {
        socket.disconnect()
        cloud.close()
    }

    /** Pushes a command from the stand-in cloud and waits for the device's answer. */
    private fun run(action: String, args: JSONObject = JSONObject(), generation: Long? = null): JSONObject {
        val id = cloud.sendCommand(store.deviceId, action, args, generation)
        awaitMain { cloud.received.any { it.optString("command_id") == id } }
        return cloud.received.first { it.optString("command_id") == id }.also {
            assertEquals("command_result", it.getString("type"))
        }
    }

    private fun target(index: Int) = JSONObject().put("target", "n$index")

    private fun performed(node: AccessibilityNodeInfo) = Shadow.extract<ShadowAccessibilityNodeInfo>(node).performedActions

    @Test
    fun commandsRunOnTheScreenAndAnswer() {
        val observe = run("OBSERVE", JSONObject().put("mode", "FULL"))
        assertTrue(observe.getBoolean("ok"))
        assertTrue(observe.getJSONObject("verification").getBoolean("expected_met"))
        val screen = observe.getJSONObject("screen")
        assertEquals("com.example", screen.getString("package"))
        assertEquals(6, screen.getJSONArray("nodes").length())
        assertTrue(screen.getJSONArray("nodes").getJSONObject(0).has("bounds"))

        val okId = ScreenReader(service).observe().nodes[0].id
        val click = run("CLICK", JSONObject().put("target", okId))
        assertEquals("OK", click.getString("error_code"))
        assertEquals(listOf(AccessibilityNodeInfo.ACTION_CLICK), performed(ScreenReader(service).resolve(okId)!!.first))

        // Plain text can't take a click: a tap on its bounds stands in.
        val hello = ScreenReader(service).resolve("n2")!!.second
        val id = cloud.sendCommand(store.deviceId, "CLICK", target(2))
        val shadowService = Shadow.extract<ShadowAccessibilityService>(service)
        awaitMain { shadowService.gesturesDispatched.isNotEmpty() }
        val tap = shadowService.gesturesDispatched.single()
        tap.callback().onCompleted(tap.description())
        awaitMain { cloud.received.any { it.optString("command_id") == id } }
        assertTrue(cloud.received.last().getBoolean("used_gesture_fallback"))
        val stroke = tap.description().getStroke(0).path
        val at = android.graphics.RectF().also { stroke.computeBounds(it, true) }
        assertEquals(hello.bounds.left + hello.bounds.right, (at.centerX() * 2).toInt())

        assertTrue(run("SET_TEXT", target(5).put("text", "天气")).getBoolean("ok"))
        val setText = Shadow.extract<ShadowAccessibilityNodeInfo>(search).performedActionsWithArgs.single()
        assertEquals("天气", setText.second.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE))

        assertTrue(run("BACK").getBoolean("ok"))
        assertEquals(listOf(AccessibilityService.GLOBAL_ACTION_BACK), shadowService.globalActionsPerformed)

        val mail = installLauncher("com.example.mail")
        val open = run("OPEN_APP", JSONObject().put("target", "com.example.mail"))
        assertEquals("com.example.mail", open.getString("launched_package"))
        assertEquals(mail, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun refusalsAndFailuresCarryTheirCodes() {
        fun code(action: String, args: JSONObject = JSONObject(), generation: Long? = null) =
            run(action, args, generation).getString("error_code")
        assertEquals("NODE_NOT_FOUND", code("CLICK", JSONObject().put("target", "n42")))
        assertEquals("SECRET_FIELD", code("SET_TEXT", target(1).put("text", "x")))
        assertEquals("ACTION_NOT_SUPPORTED", code("SET_TEXT", target(0).put("text", "x")))
        assertEquals("APP_NOT_FOUND", code("OPEN_APP", JSONObject().put("target", "com.example.none")))
        assertEquals("INVALID_PACKAGE", code("OPEN_APP", JSONObject().put("target", "not a package")))
        assertEquals("ACTION_NOT_SUPPORTED", code("DANCE"))

        socket.localStop()
        awaitMain { guard.generation == 1L }
        assertEquals("STALE_COMMAND", code("OBSERVE", generation = 0))
        gate.stop()
        assertEquals("TASK_CANCELLED", code("OBSERVE"))
    }
}
