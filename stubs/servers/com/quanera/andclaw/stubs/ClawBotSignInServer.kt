/*
 * Stand-in for the ClawBot sign-in server (a sign-in service, not rebuilt), on loopback, on
 * mockwebserver3. It issues login QR codes that expire after their time, and reports a scan and a
 * confirmation (with a new bot token) when its caller says so. Used by the tests and the start
 * command, reached by pointing the ClawBot base-URL setting at [baseUrl].
 */
package com.quanera.andclaw.stubs

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import org.json.JSONObject

class ClawBotSignInServer(private val expiryMillis: Long = 60_000) : Dispatcher(), AutoCloseable {
    private class Code(val issuedAt: Long) {
        @Volatile
        var status = "wait"

        @Volatile
        var token: String? = null
    }

    private val server = MockWebServer()
    private val codes = ConcurrentHashMap<String, Code>()

    /** Every code issued, in order. */
    val issued = CopyOnWriteArrayList<String>()

    val baseUrl: String get() = server.url("/").toString().trimEnd('/')

    fun start(): ClawBotSignInServer = apply {
        server.dispatcher = this
        server.start()
    }

    override fun close() = server.close()

    fun scan(qrcode: String) {
        codes.getValue(qrcode).status = "scanned"
    }

    /** Confirms the login of [qrcode]; returns the bot token it will report. */
    fun confirm(qrcode: String): String {
        val code = codes.getValue(qrcode)
        code.token = "bot-" + UUID.randomUUID()
        code.status = "confirmed"
        return code.token!!
    }

    override fun dispatch(request: RecordedRequest): MockResponse = when (request.url.encodedPath) {
        "/v1/login/qrcode" -> {
            val bot = JSONObject(request.body?.utf8() ?: "{}").optString("bot_type")
            if (bot.isEmpty()) {
                reply(JSONObject().put("error", "bot_type missing"), 400)
            } else {
                val id = UUID.randomUUID().toString().take(12)
                codes[id] = Code(System.currentTimeMillis())
                issued += id
                reply(JSONObject().put("qrcode", id).put("qrcode_img_content", "$baseUrl/login?qrcode=$id"))
            }
        }
        "/v1/login/qrcode/status" -> {
            val code = codes[request.url.queryParameter("qrcode")]
            when {
                code == null -> reply(JSONObject().put("error", "unknown qrcode"), 404)
                code.status != "confirmed" && System.currentTimeMillis() - code.issuedAt >= expiryMillis ->
                    reply(JSONObject().put("status", "expired"))
                code.status == "confirmed" -> reply(
                    JSONObject().put("status", "confirmed").put("bot_token", code.token)
                        .put("account_id", "acct-1").put("user_id", "user-1").put("base_url", baseUrl),
                )
                else -> reply(JSONObject().put("status", code.status))
            }
        }
        else -> reply(JSONObject().put("error", "not found"), 404)
    }

    private fun reply(body: JSONObject, code: Int = 200) =
        MockResponse.Builder().code(code).addHeader("Content-Type", "application/json").body(body.toString()).build()
}
