package com.quanera.andclaw.blindpilot.core

data class WakeParse(
    /** Whether a wake phrase was present in the utterance. */
    val heardWake: Boolean,
    /** Normalized command text (after the wake phrase when one was heard), may be empty. */
    val command: String,
)
