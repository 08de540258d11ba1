package com.zalnevik.testdpc.policy.locktask

/**
 * 订阅 feishuStatus 流并更新 tvFeishuStatus 文本。
 *
 * @param activity RemoteChannelSettingsActivity 实例
 */
internal class FeishuStatusLineObserver(private val activity: RemoteChannelSettingsActivity) {

    /** 协程入口，StateFlow 的收集不会正常结束 */
    suspend fun observe() {
        // This returns only if the flow completes. Otherwise the caller's scope has to cancel it.
        activity.remoteBridge.feishuStatus.collect(FeishuStatusCollector(activity))
    }
}
