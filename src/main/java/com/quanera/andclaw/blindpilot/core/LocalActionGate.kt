package com.quanera.andclaw.blindpilot.core

/**
 * Local hard stop for actions. Stopping or resuming bumps the generation, so
 * commands issued for an older generation are rejected as stale.
 */
class LocalActionGate {
    @Volatile
    var generation: Long = 0
        private set

    @Volatile
    var stopped: Boolean = false
        private set

    @Volatile
    var lastReason: String? = null
        private set

    fun stop(reason: String = "local_emergency_stop") {
        stopped = true
        generation += 1
        lastReason = reason
    }

    fun resume() {
        stopped = false
        // Resuming also bumps generation, so commands issued before the stop stay stale
        // afterwards.
        generation += 1
        lastReason = null
    }

    /**
     * Null means accepted. The stop check comes first, so a stopped gate reports TASK_CANCELLED
     * even for a stale generation. A null expectedGeneration skips the staleness check.
     */
    fun accept(expectedGeneration: Long? = null): ErrorCode? {
        if (stopped) return ErrorCode.TASK_CANCELLED
        if (expectedGeneration != null && expectedGeneration != generation) return ErrorCode.STALE_COMMAND
        return null
    }
}
