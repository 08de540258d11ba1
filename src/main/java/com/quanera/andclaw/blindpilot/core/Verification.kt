/*
 * Records whether re-observing after an action found changes, and exports the four results as a
 * map.
 */
package com.quanera.andclaw.blindpilot.core

/** Result of re-observing after an action. */
data class Verification(
    val screenChanged: Boolean,
    val newScreenId: String,
    val packageChanged: Boolean,
    val expectedMet: Boolean,
) {
    /**
     * The map uses snake_case keys that mirror the four fields one to one.
     */
    fun toMap(): Map<String, Any> = mapOf(
        "screen_changed" to screenChanged,
        "new_screen_id" to newScreenId,
        "package_changed" to packageChanged,
        "expected_met" to expectedMet,
    )
}
