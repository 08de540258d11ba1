/*
 * Pairs the phone through two blocking JSON POSTs: one requests a pairing code, and the other
 * sends that code with a display name and public key to get a device id and token. Any non-2xx
 * status, missing field or bad JSON throws, so callers must catch it and must not call this on the
 * main thread. The caller is left to store the result.
 */
package com.quanera.andclaw.blindpilot.transport

import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Calls the pairing HTTP API to bind this phone to an account:
 *   POST /v1/pair/start    → pairing_code
 *   POST /v1/pair/complete → device_id + device_token
 */
class PairingClient(
    private val baseUrl: String,
    private val http: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build(),
) {
    data class Pairing(val deviceId: String, val deviceToken: String)

    /** Full pair: start → complete. Returns the new device identity. */
    fun pairSelf(displayName: String, publicKey: String): Pairing {
        /**
         * The start request has an empty JSON body.
         */
        val start = postJson("/v1/pair/start", JSONObject())
        val code = start.optString("pairing_code")
        /**
         * error throws IllegalStateException, so the second request is never sent without a code.
         */
        if (code.isBlank()) error("pairing start missing code")

        val complete = postJson(
            "/v1/pair/complete",
            JSONObject()
                .put("pairing_code", code)
                .put("display_name", displayName)
                .put("public_key", publicKey),
        )
        /**
         * optString yields an empty string for a missing field, and the blank check below turns
         * that into an exception.
         */
        val deviceId = complete.optString("device_id")
        val token = complete.optString("device_token")
        if (deviceId.isBlank() || token.isBlank()) error("pairing complete missing device")
        return Pairing(deviceId, token)
    }

    /**
     * execute blocks the calling thread, and use closes the response on every path, including the
     * throw on a non-2xx status.
     */
    private fun postJson(path: String, body: JSONObject): JSONObject {
        val req = Request.Builder()
            .url(baseUrl.trimEnd('/') + path)
            .post(body.toString().toRequestBody(JSON.toMediaType()))
            .build()
        http.newCall(req).execute().use { resp ->
            val text = resp.body?.string().orEmpty()
            if (!resp.isSuccessful) error("HTTP ${resp.code}")
            // A body that is empty or not JSON makes the JSONObject constructor throw
            // JSONException.
            return JSONObject(text)
        }
    }

    companion object {
        private const val JSON = "application/json; charset=utf-8"
    }
}
