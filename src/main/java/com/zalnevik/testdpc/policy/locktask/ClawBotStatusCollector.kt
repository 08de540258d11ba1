/*
 * Receives each combined bridge/login status pair and writes it into the activity's views. Every
 * emission updates the status line and the login button text together.
 */
package com.zalnevik.testdpc.policy.locktask

import com.base.services.BridgeStatus
import com.base.services.ClawBotLoginStatus

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集 combine 后的状态对，更新 tvClawBotStatus 与登录按钮文案。
 */
internal class ClawBotStatusCollector(
    private val activity: RemoteChannelSettingsActivity
) : FlowCollector<Pair<BridgeStatus, ClawBotLoginStatus>> {

    override suspend fun emit(value: Pair<BridgeStatus, ClawBotLoginStatus>) {
        val (bridge, login) = value
        with(activity) {
            // The status line needs both values, but the button text depends only on the login
            // status.
            binding.tvClawBotStatus.text = formatClawBotStatusLine(bridge, login)
            updateClawBotLoginButtonText(login)
        }
    }
}
