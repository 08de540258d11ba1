package com.base.services

/** What one poll of a ClawBot login QR code tells: still waiting, scanned, confirmed, or expired. */
enum class ClawBotQrPollPhase {
    WAIT, SCANNED, CONFIRMED, EXPIRED
}
