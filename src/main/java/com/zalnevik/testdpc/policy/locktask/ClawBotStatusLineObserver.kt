package com.zalnevik.testdpc.policy.locktask

import kotlinx.coroutines.flow.combine

/**
 * 订阅 clawBotStatus 和 clawBotLoginStatus 合并流，更新 tvClawBotStatus 和登录按钮文案。
 *
 * @param activity RemoteChannelSettingsActivity 实例
 */
internal class ClawBotStatusLineObserver(private val activity: RemoteChannelSettingsActivity) {

    /** 协程入口，持续收集合并流 */
    suspend fun observe() {
        // combine waits until both flows have emitted once. After that, a change in either one
        // re-emits using the other's latest value.
        combine(
            activity.remoteBridge.clawBotStatus,
            activity.remoteBridge.clawBotLoginStatus
        ) { bridge, login ->
            ClawBotStatusPairer()(bridge, login)
        }.collect(ClawBotStatusCollector(activity))
    }
}
