/*
 * Reads a refresh counter shared by reference, without changing it, to decide how a login timeout
 * is reported.
 */
package com.zalnevik.testdpc.policy.locktask

import kotlin.jvm.internal.Ref

/**
 * 登录超时通知。
 * 若已达最大刷新次数则隐藏二维码并提示失败；否则提示等待超时、正在刷新。
 */
internal class LoginTimeoutNotifier(
    private val qrRefreshCount: Ref.IntRef,
    private val maxQrRefresh: Int,
    private val activity: RemoteChannelSettingsActivity
) {
    fun check() {
        // With a max of 3, a count of 3 hides the QR code and passes true; a count of 2 only
        // announces the refresh and passes false.
        if (qrRefreshCount.element >= maxQrRefresh) {
            activity.hideQrCode()
            activity.showClawBotResult("登录超时，请重新扫码", true)
        } else {
            activity.showClawBotResult("等待超时，正在刷新二维码…", false)
        }
    }
}
