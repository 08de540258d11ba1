/*
 * Finds a wake phrase in an utterance and splits off the command. The text is compacted by
 * dropping whitespace and listed characters and lowercasing. The best hit from the list is then
 * cut out, and what remains is trimmed into the command. With no hit, only a two-character prefix
 * check can still count as a wake.
 */
package com.quanera.andclaw.blindpilot.core

object WakePhrases {
    // The canonical wake word.
    val PRIMARY = ""

    private val WAKES = listOf(
        "", "",
        "", "", "", "",
        "", "", "", "",
        "", "", "", "", "",
        "",
    )

    fun parse(text: String): WakeParse {
        val compact = normalize(text)
        if (compact.isEmpty()) return WakeParse(heardWake = false, command = "")

        var bestIndex = -1
        var bestLength = 0
        // If two hits both start at index 0 with lengths 2 and 4, the length-4 hit wins and
        // becomes the removed span.
        for (wake in WAKES) {
            val index = compact.indexOf(wake)
            if (index < 0) continue
            // Prefer the earliest match; among the same start prefer the longest.
            if (bestIndex < 0 || index < bestIndex ||
                (index == bestIndex && wake.length > bestLength)
            ) {
                bestIndex = index
                bestLength = wake.length
            }
        }

        if (bestIndex < 0) {
            // Fall back to a two-character prefix match.
            if (compact.startsWith("")) {
                bestIndex = 0
                bestLength = 2
            } else {
                return WakeParse(heardWake = false, command = compact)
            }
        }

        // The span is removed wherever it sits, so any text before and after the wake is joined
        // into one command.
        val command = trimJunk(compact.removeRange(bestIndex, bestIndex + bestLength))
        return WakeParse(heardWake = true, command = command)
    }

    fun normalize(text: String): String =
        buildString(text.length) {
            for (ch in text) {
                if (ch.isWhitespace() || "".contains(ch)) continue
                append(ch.lowercaseChar())
            }
        }

    private fun trimJunk(text: String): String =
        text.trim().trimStart(*charArrayOf())
}
