/*
 * Lists the four states a bridge connection can report.
 */
package com.base.services

enum class BridgeStatus {
    NOT_CONFIGURED, STOPPED, CONNECTED, DISCONNECTED
}
