package com.quanera.andclaw.blindpilot.core

/**
 * Decides locally whether an action advanced the UI by comparing structural
 * signals (hash, package) of the screen states before and after the action.
 */
object LocalVerifier {
    fun verify(before: ScreenState?, after: ScreenState, actionType: String): Verification {
        // A null before counts as changed, so a first observation always verifies.
        val changed = before == null || before.hash != after.hash
        // With a null before, this is true unless after.packageName is also null.
        val packageChanged = before?.packageName != after.packageName
        // HOME ignores a package change: only a hash difference counts. Types outside the list
        // need either kind of change.
        val expectedMet = when (actionType) {
            "OBSERVE", "WAIT", "ASK_USER", "DONE", "ABORT" -> true
            "OPEN_APP" -> packageChanged || changed
            "BACK" -> changed || packageChanged
            "HOME" -> changed
            else -> changed || packageChanged
        }
        return Verification(
            screenChanged = changed,
            newScreenId = after.screenId,
            packageChanged = packageChanged,
            expectedMet = expectedMet,
        )
    }
}
