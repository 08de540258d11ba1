/*
 * Lists seven login states, covering the QR code steps and connection outcomes.
 */
package com.base.services

enum class ClawBotLoginStatus {
    NOT_CONFIGURED,
    LOGIN_REQUIRED,
    QR_READY,
    WAITING_CONFIRM,
    CONNECTED,
    DISCONNECTED,
    STOPPED
}
