package com.quanera.andclaw

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.Rect
import android.hardware.HardwareBuffer
import android.view.accessibility.AccessibilityNodeInfo
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityNodeInfo
import org.robolectric.shadows.ShadowAccessibilityService
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLegacyBitmap
import org.robolectric.shadows.ShadowLooper

/* The host's parts that Robolectric lacks, given to tests through its own shadows. */

fun a11yNode(
    className: String,
    text: String? = null,
    viewId: String? = null,
    top: Int = 0,
    setup: AccessibilityNodeInfo.() -> Unit = {},
): AccessibilityNodeInfo = AccessibilityNodeInfo.obtain().apply {
    this.className = className
    this.text = text
    packageName = "com.example"
    viewIdResourceName = viewId
    setBoundsInScreen(Rect(0, top, 400, top + 100))
    isEnabled = true
    setup()
}

fun AccessibilityNodeInfo.children(vararg kids: AccessibilityNodeInfo) = apply {
    kids.forEach { Shadow.extract<ShadowAccessibilityNodeInfo>(this).addChild(it) }
}

/** A window with a button, a password field, plain text, and a scrollable list holding a row. */
fun sampleWindow(): AccessibilityNodeInfo = a11yNode("android.widget.FrameLayout").children(
    a11yNode("android.widget.Button", "OK", "com.example:id/ok") { isClickable = true },
    a11yNode("android.widget.EditText", "hunter2", "com.example:id/password", 100) {
        isEditable = true
        isPassword = true
    },
    a11yNode("android.widget.TextView", "Hello", top = 200),
    a11yNode("androidx.recyclerview.widget.RecyclerView", top = 300) { isScrollable = true }
        .children(a11yNode("android.widget.TextView", "Row 1", top = 300)),
)

fun runningService(root: AccessibilityNodeInfo?): AgentAccessibilityService {
    val service = Robolectric.setupService(AgentAccessibilityService::class.java)
    Shadow.extract<ShadowAccessibilityService>(service).setRootInActiveWindow(root)
    return service
}

/** Robolectric can't wrap a hardware buffer in a Bitmap; this gives a software one of its size. */
@Implements(Bitmap::class)
class HardwareBitmapShadow : ShadowLegacyBitmap() {
    companion object {
        @JvmStatic
        @Implementation
        fun wrapHardwareBuffer(buffer: HardwareBuffer, colorSpace: ColorSpace?): Bitmap =
            Bitmap.createBitmap(buffer.width, buffer.height, Bitmap.Config.ARGB_8888)
    }
}

/**
 * Runs the main looper, its clock [stepMs] a step, until [done] holds, letting OkHttp's threads
 * work in between.
 */
fun awaitMain(timeoutMs: Long = 10_000, stepMs: Long = 100, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS)
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** A 16 kHz mono 16-bit WAV of [samples] samples, silent or a square wave. */
fun wav(samples: Int, silent: Boolean = false): ByteArray {
    val pcm = ByteArray(samples * 2) { i -> if (silent || i % 64 < 32) 0 else 0x40 }
    return ByteArray(44) + pcm
}

/**
 * Grants the microphone, as its user does at the system's prompt, and makes the samples of [wav]
 * (16 kHz mono 16-bit) its sound, silence after them.
 */
fun useMicrophone(wav: ByteArray) {
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    val pcm = wav.copyOfRange(44, wav.size)
    var heard = 0
    ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            for (i in offsetInBytes until offsetInBytes + sizeInBytes) audioData[i] = pcm.getOrElse(heard++) { 0 }
            return sizeInBytes
        }
    })
}

/** Installs an app with a launcher activity [pkg].Main; returns that activity. */
fun installLauncher(pkg: String): ComponentName = ComponentName(pkg, "$pkg.Main").also {
    Shadows.shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
        addActivityIfNotPresent(it)
        addIntentFilterForActivity(it, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }
}
