/*
 * Keeps one WebSocket to the device endpoint for a paired phone and speaks its JSON protocol.
 * connect opens the socket, and onOpen sends a hello carrying the stored id and token. A hello_ok
 * reply marks the session ready and sets the CommandGuard generation. Inbound frames are parsed on
 * the OkHttp thread and handed to dispatch on the main thread. Failures and most closes schedule a
 * reconnect with a doubling delay, and the opened counter lets callbacks from a replaced socket be
 * ignored.
 */
package com.quanera.andclaw.blindpilot.transport

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.quanera.andclaw.blindpilot.core.CommandGuard
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * OkHttp WebSocket client for the device protocol. Handles the hello handshake,
 * ping, exponential-backoff reconnect, and routing of inbound command/task events
 * to [CommandHandler] / listener callbacks.
 */
class DeviceSocket(
    private val wsUrl: String,
    private val store: DeviceStore,
    private val guard: CommandGuard,
    private val handler: CommandHandler,
    private val listener: Listener,
) {
    /**
     * Callbacks made through notify or dispatch run on the main thread; onStatus called from send
     * or open runs on the caller's thread.
     */
    interface Listener {
        fun onStatus(message: String)                  // connection state for UI
        fun onPairingInvalid() {}                      // close code 4401
        fun onSpeak(text: String)
        fun onTaskDone(payload: JSONObject)
        fun onHelloOk()
    }

    private val main = Handler(Looper.getMainLooper())
    /**
     * A read timeout of 0 leaves an idle socket open indefinitely, while ping frames every 20
     * seconds keep it alive and expose dead links.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .pingInterval(20, TimeUnit.SECONDS)
        .build()

    @Volatile
    private var socket: WebSocket? = null
    @Volatile
    private var closed = false
    @Volatile
    private var backoffMs = 1000L
    // Counts the sockets opened; callbacks of an older one are ignored.
    @Volatile
    private var opened = 0
    private val seq = AtomicInteger(1)

    /**
     * This is true as soon as a socket object exists, which is before the handshake; sessionReady
     * turns true only after hello_ok.
     */
    val connected: Boolean get() = socket != null
    @Volatile
    var sessionReady: Boolean = false
        private set

    fun connect() {
        closed = false
        open()
    }

    /**
     * closed is set first so that the onClosed or onFailure that follows, and any reconnect
     * already posted, stop without reopening.
     */
    fun disconnect() {
        closed = true
        socket?.close(1000, "")
        socket = null
    }

    /**
     * With no socket the message is dropped and is never queued for a later connection.
     */
    fun send(obj: JSONObject) {
        val s = socket
        if (s == null) {
            listener.onStatus("")
            return
        }
        s.send(obj.toString())
    }

    fun startTask(userText: String) = send(
        JSONObject().put("type", "task_start").put("user_text", userText),
    )

    fun localStop() = send(JSONObject().put("type", "local_stop"))

    fun confirm(yes: Boolean) = send(
        JSONObject().put("type", "confirm").put("", yes).put("yes", yes),
    )

    /**
     * When the phone is unpaired no reconnect is scheduled, so only a new connect call starts
     * again.
     */
    private fun open() {
        if (closed) return
        if (!store.isPaired) {
            listener.onStatus("设备还没配对")
            return
        }
        val req = Request.Builder().url(wsUrl).build()
        // The counter is bumped before the socket is created, and its value is captured in current
        // so this listener can tell whether it still owns socket.
        val current = ++opened
        socket = client.newWebSocket(req, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // The backoff is reset here, so after a successful open the next outage starts
                // again at 1 second.
                sessionReady = false
                backoffMs = 1000L
                Log.i(TAG, "ws open")
                // hello handshake
                webSocket.send(
                    JSONObject()
                        .put("type", "hello")
                        .put("protocol_version", 1)
                        .put("device_id", store.deviceId)
                        .put("device_token", store.deviceToken)
                        .put("app_version", "0.3.4")
                        .toString(),
                )
                notify { listener.onStatus("已连上云端，正在握手") }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Frames that are not JSON are dropped without any status.
                val msg = try { JSONObject(text) } catch (e: Exception) { return }
                notify { dispatch(msg) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.w(TAG, "ws failure", t)
                // A failure from a socket that a newer open has replaced must not clear the
                // current socket or start a second reconnect.
                if (current != opened) return
                socket = null
                sessionReady = false
                notify { listener.onStatus("连接中断，正在重连") }
                scheduleReconnect()
            }

            // Answers the server's close, so that onClosed follows.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (current != opened) return
                socket = null
                sessionReady = false
                // Clearing the store makes isPaired false, so any later open stops before
                // connecting.
                if (code == 4401) {
                    // Pairing no longer valid: drop the stored identity, no reconnect.
                    store.clear()
                    notify {
                        listener.onStatus("配对失效，正在重新配对")
                        listener.onPairingInvalid()
                    }
                    return
                }
                scheduleReconnect()
            }
        })
    }

    /**
     * The delays run 1000, 2000, 4000, 8000, 16000 ms, then 32000 is capped to 30000 and stays
     * there. The captured opened value drops a posted retry if another open happened in the
     * meantime.
     */
    private fun scheduleReconnect() {
        if (closed) return
        val delay = backoffMs
        val current = opened
        backoffMs = (backoffMs * 2).coerceAtMost(30_000L)
        main.postDelayed({ if (!closed && current == opened) open() }, delay)
    }

    /** Server → device event dispatch (runs on main thread). */
    private fun dispatch(msg: JSONObject) {
        when (msg.optString("type")) {
            "hello_ok" -> {
                sessionReady = true
                // The generation falls back to 0 when hello_ok carries none.
                guard.onHello(msg.optLong("generation", 0L))
                listener.onStatus("")
                listener.onHelloOk()
            }
            "command" -> handler.handle(msg)
            "task_accepted" -> {
                guard.clearTask()
                // The generation is synced only when the server sends one, and the current value
                // is kept otherwise.
                if (msg.has("generation")) guard.syncGeneration(msg.optLong("generation"))
                listener.onStatus("")
            }
            "speak" -> listener.onSpeak(msg.optString("text"))
            "task_done" -> {
                guard.clearTask()
                listener.onTaskDone(msg)
            }
            "stop_ok" -> {
                // Server-confirmed stop: sync the generation and report the state;
                // it is not routed to CommandHandler.
                guard.syncGeneration(msg.optLong("generation", guard.generation))
                listener.onStatus("云端已停止当前任务")
            }
            "cancel_ok", "confirm_ok", "ack", "pong" -> Unit
            "error" -> listener.onStatus("" + msg.optString("error_code"))
            else -> Log.i(TAG, "ignored ${msg.optString("type")}")
        }
    }

    /**
     * AtomicInteger gives each ping a distinct seq, starting at 1, even when callers are on
     * different threads.
     */
    fun ping() = send(JSONObject().put("type", "ping").put("seq", seq.getAndIncrement()))

    private fun notify(block: () -> Unit) = main.post(block)

    companion object {
        private const val TAG = "FreusSocket"

        /** Derives the device WebSocket endpoint from the HTTP base URL. */
        fun wsUrlFromHttp(httpUrl: String): String {
            // Whitespace and trailing slashes are removed first. An https base becomes wss and an
            // http base becomes ws, while any other string is kept as it is, and then
            // /v1/device/ws is appended.
            val base = httpUrl.trim().trimEnd('/')
            val withWs = when {
                base.startsWith("https://") -> "wss://" + base.removePrefix("https://")
                base.startsWith("http://") -> "ws://" + base.removePrefix("http://")
                else -> base
            }
            return "$withWs/v1/device/ws"
        }
    }
}
