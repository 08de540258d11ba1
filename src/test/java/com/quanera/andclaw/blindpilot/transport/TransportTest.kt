package com.quanera.andclaw.blindpilot.transport

import android.util.Base64
import com.quanera.andclaw.awaitMain
import com.quanera.andclaw.blindpilot.core.CommandGuard
import com.quanera.andclaw.stubs.CloudServer
import com.quanera.andclaw.stubs.KeystoreStandIn
import com.quanera.andclaw.wav
import java.security.KeyFactory
import java.security.interfaces.ECPublicKey
import java.security.spec.X509EncodedKeySpec
import java.time.Duration
import java.util.concurrent.TimeUnit
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TransportTest {
    private val cloud = CloudServer().start()
    private val store = DeviceStore(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = cloud.close()

    private fun pair() {
        KeystoreStandIn.install()
        val key = DeviceKey.publicSpkiBase64()
        val p = PairingClient(cloud.baseUrl).pairSelf("Pixel", key)
        store.save(p.deviceId, p.deviceToken, key)
    }

    private fun failure(block: () -> Unit): String? = assertThrows(IllegalStateException::class.java, block).message

    /** A server of the test's own that answers each request with the given code and body. */
    private fun answering(vararg replies: Pair<Int, String>) = MockWebServer().apply {
        replies.forEach { (code, body) -> enqueue(MockResponse.Builder().code(code).body(body).build()) }
        start()
    }

    @Test
    fun deviceKeyIsStableEcSpki() {
        KeystoreStandIn.install()
        val first = DeviceKey.publicSpkiBase64()
        assertEquals(first, DeviceKey.publicSpkiBase64())
        val key = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.decode(first, Base64.DEFAULT)))
        assertEquals(256, (key as ECPublicKey).params.order.bitLength())
    }

    @Test
    fun pairingBindsTheDeviceAndFailsOnBadAnswers() {
        assertFalse(store.isPaired)
        pair()
        assertTrue(store.isPaired)
        val device = cloud.devices.getValue(store.deviceId)
        assertEquals("Pixel", device.displayName)
        assertEquals(store.publicKey, device.publicKey)
        PairingClient(cloud.baseUrl + "/").pairSelf("Tablet", "k")
        assertEquals(2, cloud.devices.size)

        answering(500 to "{}").use { assertEquals("HTTP 500", failure { PairingClient(it.url("/").toString()).pairSelf("P", "k") }) }
        answering(200 to "{}").use {
            assertEquals("pairing start missing code", failure { PairingClient(it.url("/").toString()).pairSelf("P", "k") })
        }
        answering(200 to """{"pairing_code":"1"}""", 200 to "{}").use {
            assertEquals("pairing complete missing device", failure { PairingClient(it.url("/").toString()).pairSelf("P", "k") })
        }
    }

    @Test
    fun transcribeAnswersAndItsErrors() {
        assertEquals("设备还没配对", failure { TranscribeClient(cloud.baseUrl, store).transcribe(wav(8000)) })
        pair()
        val client = TranscribeClient(cloud.baseUrl, store)
        assertEquals("语音 0.5 秒", client.transcribe(wav(8000)))
        assertEquals("没听清", failure { client.transcribe(wav(8000, silent = true)) })
        assertEquals("录音太短", failure { client.transcribe(ByteArray(43)) })
        store.save(store.deviceId, "wrong", store.publicKey)
        assertEquals("配对失效", failure { client.transcribe(wav(100)) })
        answering(429 to "{}", 500 to "{}").use {
            val own = TranscribeClient(it.url("/").toString(), store)
            assertEquals("听写太勤", failure { own.transcribe(wav(100)) })
            assertEquals("听写失败", failure { own.transcribe(wav(100)) })
        }
    }

    private class Recorder : DeviceSocket.Listener {
        val statuses = mutableListOf<String>()
        var hellos = 0
        var pairingInvalid = false
        override fun onStatus(message: String) { statuses += message }
        override fun onPairingInvalid() { pairingInvalid = true }
        override fun onSpeak(text: String) = Unit
        override fun onTaskDone(payload: JSONObject) = Unit
        override fun onHelloOk() { hellos++ }
    }

    @Test
    fun socketSessionRoundTrips() {
        pair()
        val guard = CommandGuard()
        val commands = mutableListOf<JSONObject>()
        val recorder = Recorder()
        val socket = DeviceSocket(DeviceSocket.wsUrlFromHttp(cloud.baseUrl), store, guard, { commands += it }, recorder)
        socket.connect()
        awaitMain { recorder.hellos == 1 }
        assertTrue(socket.sessionReady)
        val hello = cloud.received.first()
        assertEquals("hello", hello.getString("type"))
        assertEquals(store.deviceToken, hello.getString("device_token"))

        socket.startTask("打开设置")
        socket.localStop()
        awaitMain { guard.generation == 1L }
        assertEquals("云端已停止当前任务", recorder.statuses.last())
        socket.confirm(true)
        socket.ping()
        awaitMain { cloud.received.size == 5 }
        assertEquals(listOf("hello", "task_start", "local_stop", "confirm", "ping"), cloud.received.map { it.getString("type") })
        assertEquals("打开设置", cloud.received[1].getString("user_text"))
        assertTrue(cloud.received[3].getBoolean("yes"))

        val id = cloud.sendCommand(store.deviceId, "OBSERVE")
        awaitMain { commands.isNotEmpty() }
        assertEquals(id, commands.single().getString("command_id"))

        // A dropped connection is reopened after the backoff.
        cloud.dropConnection(store.deviceId)
        awaitMain { recorder.hellos == 2 }
        assertTrue(recorder.statuses.contains("连接中断，正在重连"))

        // Disconnect and connect again: the old socket's late close leaves the new one alone.
        socket.disconnect()
        socket.connect()
        awaitMain { recorder.hellos == 3 }
        Thread.sleep(300)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        Thread.sleep(300)
        assertEquals(3, cloud.received.count { it.getString("type") == "hello" })
        socket.disconnect()
    }

    @Test
    fun unknownDeviceIsClosedWith4401AndForgotten() {
        store.save("dev-unknown", "token", "key")
        val recorder = Recorder()
        val socket = DeviceSocket(DeviceSocket.wsUrlFromHttp(cloud.baseUrl), store, CommandGuard(), {}, recorder)
        socket.connect()
        awaitMain { recorder.pairingInvalid }
        assertFalse(store.isPaired)
        assertFalse(socket.connected)
        assertNull(cloud.devices["dev-unknown"])
        assertEquals("ws://x:1/v1/device/ws", DeviceSocket.wsUrlFromHttp("http://x:1/"))
        assertEquals("wss://x/v1/device/ws", DeviceSocket.wsUrlFromHttp("https://x"))
    }
}
