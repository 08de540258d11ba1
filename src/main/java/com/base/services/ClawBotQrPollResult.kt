/*
 * Pairs a poll phase with an auth state that may be null.
 */
package com.base.services

data class ClawBotQrPollResult(
    val phase: ClawBotQrPollPhase,
    val authState: ClawBotAuthState?
)
