/*
 * Takes one screenshot through the accessibility service when the local gate allows it, and
 * reports only the image's size and byte count through the callback. Each branch calls onDone once
 * and then stops. The pixel data is released before the success report is sent.
 */
package com.quanera.andclaw.blindpilot.accessibility

import android.graphics.Bitmap
import android.os.Build
import com.quanera.andclaw.AgentAccessibilityService
import com.quanera.andclaw.blindpilot.core.ActionName
import com.quanera.andclaw.blindpilot.core.ActionResult
import com.quanera.andclaw.blindpilot.core.ErrorCode
import com.quanera.andclaw.blindpilot.core.LocalActionGate

/**
 * Captures a screenshot on request (Android 11+), keeps it in memory only,
 * and never persists it. On API <30 the capture is reported as unavailable.
 */
class ScreenshotCapture(
    private val service: AgentAccessibilityService,
    private val gate: LocalActionGate,
) {
    fun capture(onDone: (ActionResult) -> Unit) {
        // A non-null code from the gate means capture is blocked locally, and that code is
        // reported unchanged.
        gate.accept()?.let { code ->
            onDone(ActionResult.fail(ActionName.SCREENSHOT, code, "本地已停止"))
            return
        }
        // Android 11 is API 30, the first level where the service can capture a screenshot.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            onDone(ActionResult.fail(ActionName.SCREENSHOT, ErrorCode.SCREENSHOT_UNAVAILABLE, "截屏需要 Android 11+"))
            return
        }
        service.captureScreenshot { bitmap ->
            if (bitmap == null) {
                onDone(ActionResult.fail(ActionName.SCREENSHOT, ErrorCode.SCREENSHOT_UNAVAILABLE, "截屏失败"))
            } else {
                // A hardware bitmap is copied into a software ARGB_8888 bitmap and the original is
                // recycled. The copy can come back null, which the next check reports.
                val inMemory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config == Bitmap.Config.HARDWARE) {
                    val copy = bitmap.copy(Bitmap.Config.ARGB_8888, false)
                    bitmap.recycle()
                    copy
                } else {
                    bitmap
                }
                if (inMemory == null) {
                    onDone(ActionResult.fail(ActionName.SCREENSHOT, ErrorCode.SCREENSHOT_UNAVAILABLE, "无法读取截屏缓冲区"))
                    // This returns from the callback lambda only, not from capture.
                    return@captureScreenshot
                }
                // These values are read before recycle because a recycled bitmap can no longer be
                // used. For example, 1080x2400 at 4 bytes per pixel gives 10,368,000 bytes.
                val sizeBytes = inMemory.byteCount
                val w = inMemory.width
                val h = inMemory.height
                // Metadata-only result; the pixels are never written to disk and
                // the bitmap is recycled immediately.
                inMemory.recycle()
                onDone(ActionResult.ok(ActionName.SCREENSHOT, "截屏成功 ${w}x$h，仅内存，未保存", screenshotBytes = sizeBytes))
            }
        }
    }
}
