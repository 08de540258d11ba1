package com.quanera.andclaw

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.quanera.andclaw.blindpilot.CommandExecutor
import com.quanera.andclaw.blindpilot.accessibility.ScreenReader
import com.quanera.andclaw.blindpilot.core.CommandGuard
import com.quanera.andclaw.blindpilot.core.LocalActionGate
import com.quanera.andclaw.blindpilot.core.SettingsPanels
import com.quanera.andclaw.blindpilot.core.VoiceDecision
import com.quanera.andclaw.blindpilot.core.VoicePolicy
import com.quanera.andclaw.blindpilot.transport.DeviceKey
import com.quanera.andclaw.blindpilot.transport.DeviceSocket
import com.quanera.andclaw.blindpilot.transport.DeviceStore
import com.quanera.andclaw.blindpilot.transport.PairingClient
import com.quanera.andclaw.blindpilot.transport.TranscribeClient
import com.quanera.andclaw.databinding.ActivityBlindpilotHarnessBinding
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.concurrent.thread
import org.json.JSONObject

/** The blindpilot harness: each button runs one job through the real classes. */
class BlindPilotHarnessActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBlindpilotHarnessBinding
    private val gate = LocalActionGate()
    private val guard = CommandGuard()
    private lateinit var store: DeviceStore
    private lateinit var executor: CommandExecutor
    private var socket: DeviceSocket? = null
    private var tts: TextToSpeech? = null
    private var awaitingCommand = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlindpilotHarnessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        store = DeviceStore(this)
        executor = CommandExecutor(applicationContext, gate, guard) { socket?.send(it) }
        tts = TextToSpeech(this) {}
        binding.tvStatus.setText(R.string.bp_status_idle)

        with(binding) {
            btnObserve.setOnClickListener { observe() }
            btnClick.setOnClickListener { askIndex { run("CLICK", target(it)) } }
            btnLongClick.setOnClickListener { askIndex { run("LONG_CLICK", target(it)) } }
            btnSetText.setOnClickListener {
                askIndex { index ->
                    ask(R.string.bp_text_hint, R.string.bp_text_hint) { text -> run("SET_TEXT", target(index).put("text", text)) }
                }
            }
            btnScrollUp.setOnClickListener { run("SCROLL", JSONObject().put("direction", "UP")) }
            btnScrollDown.setOnClickListener { run("SCROLL", JSONObject().put("direction", "DOWN")) }
            btnSwipeUp.setOnClickListener { run("SWIPE", JSONObject().put("direction", "UP")) }
            btnBack.setOnClickListener { run("BACK") }
            btnHome.setOnClickListener { run("HOME") }
            btnOpenApp.setOnClickListener {
                ask(R.string.bp_app_hint, R.string.bp_app_hint) { run("OPEN_APP", JSONObject().put("target", it)) }
            }
            btnOpenSettings.setOnClickListener {
                ask(R.string.bp_open_settings_desc, R.string.bp_open_settings_desc) { name ->
                    if (SettingsPanels.resolve(name) == null) status("不认识的设置项：$name")
                    else run("OPEN_APP", JSONObject().put("target", name))
                }
            }
            btnScreenshot.setOnClickListener {
                status(getString(R.string.bp_screenshot_working))
                run("SCREENSHOT")
            }
            btnStop.setOnClickListener {
                gate.stop()
                socket?.localStop()
                status(getString(R.string.bp_stopped))
            }
            btnResume.setOnClickListener {
                gate.resume()
                status(getString(R.string.bp_resumed))
            }
            btnCloudSettings.setOnClickListener {
                ask(R.string.bp_cloud_settings_desc, R.string.bp_need_cloud, baseUrl()) {
                    prefs().edit().putString(KEY_BASE_URL, it).apply()
                    status("云端地址：$it")
                }
            }
            btnCloudConnect.setOnClickListener { connect() }
            btnTypeTask.setOnClickListener {
                ask(R.string.bp_type_task_hint, R.string.bp_need_goal) { goal -> startTask(goal) }
            }
            btnVoice.setOnClickListener { voice() }
        }
    }

    override fun onDestroy() {
        socket?.disconnect()
        tts?.shutdown()
        super.onDestroy()
    }

    private fun prefs() = getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun baseUrl(): String = prefs().getString(KEY_BASE_URL, "").orEmpty()

    private fun target(index: String) = JSONObject().put("target", "n$index")

    private fun status(text: String) {
        binding.tvStatus.text = text
    }

    private fun log(text: String) {
        binding.tvLog.append(text + "\n")
    }

    private fun observe() {
        val service = AgentAccessibilityService.instance
            ?: return status(getString(R.string.bp_need_accessibility))
        val result = ScreenReader(service).observe()
        status(result.spokenSummary)
        result.nodes.forEach { n ->
            log("${n.index} ${n.id} ${n.role} ${n.text ?: n.contentDescription ?: ""}")
        }
    }

    /** Runs one screen action through the command executor and shows its answer. */
    private fun run(action: String, args: JSONObject = JSONObject()) {
        if (AgentAccessibilityService.instance == null) return status(getString(R.string.bp_need_accessibility))
        executor.execute(action, args, gate.accept()) { result ->
            status(result.optString("message"))
            log(result.toString())
        }
    }

    private fun askIndex(then: (String) -> Unit) = ask(R.string.bp_node_index_hint, R.string.bp_need_index) { index ->
        if (index.toIntOrNull() == null) status(getString(R.string.bp_need_index)) else then(index)
    }

    /** Asks for one line of text; empty input is refused with [emptyMessage]. */
    private fun ask(hint: Int, emptyMessage: Int, initial: String = "", then: (String) -> Unit) {
        val input = EditText(this).apply {
            setHint(hint)
            setText(initial)
        }
        AlertDialog.Builder(this)
            .setTitle(hint)
            .setView(input)
            .setPositiveButton("确定") { _, _ ->
                val text = input.text.toString().trim()
                if (text.isEmpty()) status(getString(emptyMessage)) else then(text)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun connect() {
        val base = baseUrl().ifEmpty { return status(getString(R.string.bp_need_cloud)) }
        status("正在连接云端…")
        thread {
            try {
                if (!store.isPaired) {
                    val key = DeviceKey.publicSpkiBase64()
                    val pairing = PairingClient(base).pairSelf(Build.MODEL, key)
                    store.save(pairing.deviceId, pairing.deviceToken, key)
                }
                runOnUiThread {
                    socket?.disconnect()
                    socket = DeviceSocket(DeviceSocket.wsUrlFromHttp(base), store, guard, executor, listener)
                        .also { it.connect() }
                }
            } catch (e: Exception) {
                runOnUiThread { status("配对失败：${e.message}") }
            }
        }
    }

    private val listener = object : DeviceSocket.Listener {
        override fun onStatus(message: String) {
            if (message.isNotEmpty()) status(message)
        }

        override fun onPairingInvalid() = log("配对失效，请重新连接云端")

        override fun onSpeak(text: String) {
            log("🔊 $text")
            tts?.speak(text, TextToSpeech.QUEUE_ADD, null, text)
        }

        override fun onTaskDone(payload: JSONObject) {
            status("任务完成")
            log(payload.toString())
        }

        override fun onHelloOk() = status("云端已就绪")
    }

    private fun startTask(goal: String) {
        val s = socket?.takeIf { it.sessionReady } ?: return status(getString(R.string.bp_need_cloud))
        s.startTask(goal)
        status("已发送任务：$goal")
    }

    private fun voice() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1)
            return status(getString(R.string.bp_need_mic))
        }
        val base = baseUrl().ifEmpty { return status(getString(R.string.bp_need_cloud)) }
        status("正在听…")
        thread {
            val heard = try {
                Result.success(TranscribeClient(base, store).transcribe(recordWav()))
            } catch (e: Exception) {
                Result.failure(e)
            }
            runOnUiThread {
                heard.onFailure { status("听写失败：${it.message}") }.onSuccess { onHeard(it) }
            }
        }
    }

    private fun onHeard(text: String) {
        log("🎤 $text")
        val decision = VoicePolicy.decide(text, alwaysOn = false, awaitingCommand = awaitingCommand, awaitingConfirm = false)
        awaitingCommand = false
        when (decision) {
            is VoiceDecision.Stop -> binding.btnStop.performClick()
            is VoiceDecision.ConfirmYes -> socket?.confirm(true)
            VoiceDecision.PromptForCommand -> {
                awaitingCommand = true
                status("请说出指令")
            }
            is VoiceDecision.Command -> startTask(decision.text)
            VoiceDecision.Ignore -> status(getString(R.string.bp_status_idle))
        }
    }

    /** Records RECORD_MS of 16 kHz mono 16-bit audio from the microphone as a WAV file. */
    @Suppress("MissingPermission")
    private fun recordWav(): ByteArray {
        val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, maxOf(minBuffer, 4096),
        )
        val pcm = ByteArrayOutputStream()
        val chunk = ByteArray(4096)
        val total = SAMPLE_RATE * 2 * RECORD_MS / 1000
        try {
            recorder.startRecording()
            while (pcm.size() < total) {
                val n = recorder.read(chunk, 0, minOf(chunk.size, total - pcm.size()))
                if (n <= 0) break
                pcm.write(chunk, 0, n)
            }
        } finally {
            recorder.stop()
            recorder.release()
        }
        val data = pcm.toByteArray()
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data.size)
        return header.array() + data
    }

    companion object {
        const val PREFS = "blindpilot"
        const val KEY_BASE_URL = "cloud_base_url"
        private const val SAMPLE_RATE = 16_000
        private const val RECORD_MS = 4_000
    }
}
