/*
 * Stand-in for the blindpilot cloud server (it commands other machines, so it is not rebuilt):
 * pairing, transcription and the device WebSocket, on loopback, on mockwebserver3. Used by the
 * tests and the start command.
 */
package com.quanera.andclaw.stubs

import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import org.json.JSONObject

class CloudServer : Dispatcher(), AutoCloseable {
    class Device(val id: String, val token: String, val displayName: String, val publicKey: String) {
        @Volatile
        var generation = 0L
    }

    private val server = MockWebServer()
    private val codes = ConcurrentHashMap.newKeySet<String>()
    private val sockets = ConcurrentHashMap<String, WebSocket>()
    private val commandIds = AtomicInteger(1)
    val devices = ConcurrentHashMap<String, Device>()

    /** Every message the devices sent on their sockets, in order. */
    val received = CopyOnWriteArrayList<JSONObject>()

    /** The HTTP base URL the app points at. */
    val baseUrl: String get() = server.url("/").toString().trimEnd('/')

    fun start(): CloudServer = apply {
        server.dispatcher = this
        server.start()
    }

    override fun close() = server.close()

    fun connected(deviceId: String): Boolean = sockets.containsKey(deviceId)

    /** Pushes a command to a connected device; returns its command_id. */
    fun sendCommand(deviceId: String, action: String, args: JSONObject = JSONObject(), generation: Long? = null): String {
        val device = devices.getValue(deviceId)
        val id = "c${commandIds.getAndIncrement()}"
        send(
            deviceId,
            JSONObject().put("type", "command").put("command_id", id).put("action", action)
                .put("args", args).put("generation", generation ?: device.generation),
        )
        return id
    }

    /** Sends any server event (speak, task_done, error...) to a connected device. */
    fun send(deviceId: String, event: JSONObject) {
        sockets.getValue(deviceId).send(event.toString())
    }

    /** Drops a device's connection without a close handshake. */
    fun dropConnection(deviceId: String) {
        (sockets.remove(deviceId) as RealWebSocket).failWebSocket(java.io.IOException("dropped"), null, false)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val body = request.body?.utf8()?.takeIf { it.isNotBlank() }?.let(::JSONObject) ?: JSONObject()
        return when (request.url.encodedPath) {
            "/v1/pair/start" -> {
                val code = (100000..999999).random().toString()
                codes += code
                json(JSONObject().put("pairing_code", code))
            }
            "/v1/pair/complete" -> {
                if (!codes.remove(body.optString("pairing_code"))) {
                    return json(JSONObject().put("error", "unknown pairing code"), 404)
                }
                val device = Device(
                    "dev-" + UUID.randomUUID().toString().take(8), UUID.randomUUID().toString(),
                    body.optString("display_name"), body.optString("public_key"),
                )
                devices[device.id] = device
                json(JSONObject().put("device_id", device.id).put("device_token", device.token))
            }
            "/v1/device/transcribe" -> transcribe(request, body)
            "/v1/device/ws" -> MockResponse.Builder().webSocketUpgrade(DeviceSession()).build()
            else -> json(JSONObject().put("error", "not found"), 404)
        }
    }

    private fun known(id: String?, token: String?): Device? = devices[id]?.takeIf { it.token == token }

    /**
     * No speech recognizer here: the text is computed from the audio itself, its length in
     * seconds, and is empty for silence.
     */
    private fun transcribe(request: RecordedRequest, body: JSONObject): MockResponse {
        known(request.headers["X-Device-Id"], request.headers["X-Device-Token"])
            ?: return json(JSONObject().put("error", "unknown device"), 401)
        val wav = Base64.getDecoder().decode(body.optString("audio_wav_b64"))
        if (wav.size < 44) return json(JSONObject().put("error", "bad audio"), 400)
        val pcm = wav.copyOfRange(44, wav.size)
        val rate = body.optInt("sample_rate", 16_000)
        val text = if (pcm.all { it == 0.toByte() }) "" else "语音 %.1f 秒".format(pcm.size / 2.0 / rate)
        return json(JSONObject().put("text", text))
    }

    private fun json(obj: JSONObject, code: Int = 200) =
        MockResponse.Builder().code(code).addHeader("Content-Type", "application/json").body(obj.toString()).build()

    private inner class DeviceSession : WebSocketListener() {
        private var device: Device? = null

        override fun onMessage(webSocket: WebSocket, text: String) {
            val msg = JSONObject(text)
            received += msg
            if (msg.optString("type") == "hello") {
                val d = known(msg.optString("device_id"), msg.optString("device_token"))
                if (d == null) {
                    webSocket.close(4401, "pairing invalid")
                    return
                }
                device = d
                sockets[d.id] = webSocket
                webSocket.send(JSONObject().put("type", "hello_ok").put("generation", d.generation).toString())
                return
            }
            val d = device ?: return
            val reply = when (msg.optString("type")) {
                "task_start" -> JSONObject().put("type", "task_accepted")
                    .put("task_id", "t" + commandIds.getAndIncrement()).put("generation", d.generation)
                "local_stop" -> {
                    d.generation += 1
                    JSONObject().put("type", "stop_ok").put("generation", d.generation)
                }
                "confirm" -> JSONObject().put("type", "confirm_ok")
                "ping" -> JSONObject().put("type", "pong").put("seq", msg.optInt("seq"))
                else -> null
            }
            reply?.let { webSocket.send(it.toString()) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = forget(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) = forget(webSocket)

        private fun forget(webSocket: WebSocket) {
            device?.let { sockets.remove(it.id, webSocket) }
        }
    }
}
