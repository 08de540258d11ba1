/*
 * Carries the outcome of one action: a success flag, an ErrorCode, the action and a message, plus
 * optional details.
 */
package com.quanera.andclaw.blindpilot.core

data class ActionResult(
    val ok: Boolean,
    val errorCode: ErrorCode,
    val action: ActionName,
    val message: String,
    val usedGestureFallback: Boolean = false,
    val screenshotBytes: Int? = null,
    val launchedPackage: String? = null,
) {
    companion object {
        /**
         * Builds a success result whose errorCode is always OK; the fallback flag, screenshot size
         * and launched package default to false or null.
         */
        fun ok(
            action: ActionName,
            message: String,
            usedGestureFallback: Boolean = false,
            screenshotBytes: Int? = null,
            launchedPackage: String? = null,
        ): ActionResult = ActionResult(
            ok = true,
            errorCode = ErrorCode.OK,
            action = action,
            message = message,
            usedGestureFallback = usedGestureFallback,
            screenshotBytes = screenshotBytes,
            launchedPackage = launchedPackage,
        )

        /**
         * Builds a failure with the given code; the optional fields keep their defaults, so it
         * reports no gesture fallback, screenshot bytes or launched package.
         */
        fun fail(action: ActionName, errorCode: ErrorCode, message: String): ActionResult =
            ActionResult(ok = false, errorCode = errorCode, action = action, message = message)
    }
}
