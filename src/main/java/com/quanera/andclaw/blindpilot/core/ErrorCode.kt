/*
 * Outcome codes shared by ActionResult and ObserveResult; LocalActionGate returns TASK_CANCELLED
 * or STALE_COMMAND when it refuses a command.
 */
package com.quanera.andclaw.blindpilot.core

enum class ErrorCode {
    OK,
    ACCESSIBILITY_DISABLED,
    NODE_NOT_FOUND,
    NODE_NOT_CLICKABLE,
    ACTION_NOT_SUPPORTED,
    SCREEN_CHANGED,
    TIMEOUT,
    TASK_CANCELLED,
    USER_DENIED,
    BLOCKED_BY_POLICY,
    SECRET_FIELD,
    INVALID_PACKAGE,
    APP_NOT_FOUND,
    SCREENSHOT_UNAVAILABLE,
    STALE_COMMAND,
    INTERNAL_ERROR,
}
