package com.quanera.andclaw.blindpilot.core

/**
 * Routing decision for a finished utterance.
 */
sealed class VoiceDecision {
    /** Stop request. */
    data class Stop(val spoken: String) : VoiceDecision()
    /** Answer the pending action-confirmation. */
    data class ConfirmYes(val spoken: String) : VoiceDecision()
    /** Ask the user to say the command (wake heard, no inline command). */
    object PromptForCommand : VoiceDecision()
    /** Run a command. */
    data class Command(val text: String) : VoiceDecision()
    /** Nothing to act on: empty utterance, or always-on with no wake word. */
    object Ignore : VoiceDecision()
}
