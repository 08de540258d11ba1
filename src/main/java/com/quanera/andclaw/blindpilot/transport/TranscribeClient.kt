/*
 * Uploads a recorded WAV clip as base64 JSON to the device transcribe endpoint and returns the
 * trimmed transcript. The one method checks pairing and clip length, builds a POST carrying the
 * stored device credentials, runs it synchronously, maps error statuses to exceptions, then parses
 * the reply.
 */
package com.quanera.andclaw.blindpilot.transport

import android.util.Base64
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * 把录音 WAV 上传 `POST /v1/device/transcribe`,拿到转写后的 `text`。用 device-id / device-token 鉴权。
 *
 * **线程**:[transcribe] 阻塞执行 HTTP,**必须**在后台线程里调用。配对、录音长度和服务端应答的
 * 失败抛 [IllegalStateException],网络异常抛 IOException。
 */
class TranscribeClient(
    private val baseUrl: String,
    private val store: DeviceStore,
    private val http: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(45, TimeUnit.SECONDS)
        .writeTimeout(45, TimeUnit.SECONDS)
        .build(),
) {

    /** 上传 [wav] 字节,返回 ASR 转写文本。非 2xx / 网络异常 / 空文本一律抛错。 */
    fun transcribe(wav: ByteArray): String {
        check(store.isPaired) { "设备还没配对" }
        check(wav.size >= 44) { "录音太短" } // 连 WAV 头都不够,没采到语音
        // The sample rate is always sent as 16000 and is not read from the WAV header.
        val body = JSONObject()
            .put("audio_wav_b64", Base64.encodeToString(wav, Base64.NO_WRAP))
            .put("sample_rate", 16_000)

        val req = Request.Builder()
            .url("${baseUrl.trimEnd('/')}/v1/device/transcribe")
            .header("X-Device-Id", store.deviceId)
            .header("X-Device-Token", store.deviceToken)
            .post(body.toString().toRequestBody(JSON))
            .build()

        // use closes the response on every path, including the error() throws below.
        http.newCall(req).execute().use { resp ->
            val text = resp.body.string()
            // 401 and 429 are checked before the general non-2xx case so they keep their own
            // messages; any 2xx falls through to parsing.
            when {
                resp.code == 401 -> error("配对失效")
                resp.code == 429 -> error("听写太勤")
                !resp.isSuccessful -> error("听写失败")
            }
            // optString gives an empty string when "text" is missing, so such a reply ends as 没听清,
            // while a non-JSON body throws JSONException.
            val transcribed = JSONObject(text).optString("text").trim()
            if (transcribed.isEmpty()) error("没听清")
            return transcribed
        }
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
