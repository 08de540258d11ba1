package com.base.services

import kotlinx.coroutines.flow.StateFlow

/** The remote channels' bridge: their statuses, and the ClawBot QR login. */
interface IRemoteBridgeService {
    val clawBotStatus: StateFlow<BridgeStatus>
    val clawBotLoginStatus: StateFlow<ClawBotLoginStatus>
    val feishuStatus: StateFlow<BridgeStatus>

    /** Asks the sign-in server for a new login QR code. */
    suspend fun getClawBotQrCode(): ClawBotQrCodeResult

    /** Asks the sign-in server where the login of [qrcode] stands. */
    suspend fun pollClawBotQrCode(qrcode: String): ClawBotQrPollResult
}
