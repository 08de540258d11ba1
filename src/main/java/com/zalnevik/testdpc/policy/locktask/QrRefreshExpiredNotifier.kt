/*
 * Reports a QR expiry using the shared counter. The counter is read at call time, so the message
 * shows the current attempt number.
 */
package com.zalnevik.testdpc.policy.locktask

import kotlin.jvm.internal.Ref

/**
 * 二维码过期时提示正在刷新。
 * 仅在 qrRefreshCount.element < maxQrRefresh 时调用 showClawBotResult。
 */
internal class QrRefreshExpiredNotifier(
    private val qrRefreshCount: Ref.IntRef,
    private val maxQrRefresh: Int,
    private val activity: RemoteChannelSettingsActivity
) {
    fun check() {
        // At or past the limit nothing is shown; for example, a count of 2 with a max of 3 shows
        // "2/3".
        if (qrRefreshCount.element < maxQrRefresh) {
            activity.showClawBotResult(
                "二维码已过期，正在刷新…（第 ${qrRefreshCount.element}/$maxQrRefresh 次）",
                false
            )
        }
    }
}
