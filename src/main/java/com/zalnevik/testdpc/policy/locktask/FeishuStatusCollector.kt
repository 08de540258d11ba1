/*
 * Writes each emitted Feishu bridge status into the activity's status text view, formatted by the
 * activity's own helper.
 */
package com.zalnevik.testdpc.policy.locktask

import com.base.services.BridgeStatus

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集 feishuStatus，将格式化后的状态写入 tvFeishuStatus。
 */
internal class FeishuStatusCollector(
    private val activity: RemoteChannelSettingsActivity
) : FlowCollector<BridgeStatus> {

    override suspend fun emit(value: BridgeStatus) {
        // Each emission replaces the previous text.
        activity.binding.tvFeishuStatus.text = activity.formatFeishuStatusLine(value)
    }
}
