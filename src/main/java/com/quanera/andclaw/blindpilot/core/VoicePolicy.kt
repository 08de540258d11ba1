package com.quanera.andclaw.blindpilot.core

object VoicePolicy {

    /**
     * @param spoken          recognized phrase
     * @param alwaysOn        always-on listening is enabled (wake words required)
     * @param awaitingCommand we just spoke a prompt and are waiting for the command
     * @param awaitingConfirm a risky action is pending confirmation
     */
    fun decide(
        spoken: String,
        alwaysOn: Boolean,
        awaitingCommand: Boolean,
        awaitingConfirm: Boolean,
    ): VoiceDecision {
        val text = spoken.trim()
        if (text.isEmpty()) return VoiceDecision.Ignore

        // Stop is honored in every state; yes only while a confirmation is pending.
        if (StopPhrases.isStop(text)) return VoiceDecision.Stop(text)
        if (awaitingConfirm && StopPhrases.isYes(text)) return VoiceDecision.ConfirmYes(text)

        val parsed = WakePhrases.parse(text)

        // We prompted on an earlier wake and are now waiting for the command.
        if (awaitingCommand) {
            val command = when {
                parsed.command.isNotEmpty() -> parsed.command // user re-said the wake word + followed
                !parsed.heardWake -> text                     // bare utterance: the command itself
                else -> ""                                    // bare wake word, still waiting
            }
            return if (command.isEmpty()) VoiceDecision.PromptForCommand
            else VoiceDecision.Command(command)
        }

        if (!alwaysOn) {
            // Manual listening: the utterance is already the command.
            return VoiceDecision.Command(text)
        }

        if (!parsed.heardWake) return VoiceDecision.Ignore

        return if (parsed.command.isEmpty()) VoiceDecision.PromptForCommand
        else VoiceDecision.Command(parsed.command)
    }
}
