/*
 * Acts as the combine transform. It pairs the latest bridge and login values unchanged, so the
 * collector can destructure them.
 */
package com.zalnevik.testdpc.policy.locktask

import com.base.services.BridgeStatus
import com.base.services.ClawBotLoginStatus

/**
 * combine 的转换函数，将 clawBotStatus 与 clawBotLoginStatus 的最新值组合为 Pair。
 */
internal class ClawBotStatusPairer {
    suspend operator fun invoke(
        bridge: BridgeStatus,
        login: ClawBotLoginStatus
    ): Pair<BridgeStatus, ClawBotLoginStatus> = bridge to login
}
