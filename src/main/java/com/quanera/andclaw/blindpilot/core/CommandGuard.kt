package com.quanera.andclaw.blindpilot.core

/**
 * The device's view of the server's command generation and of the task that commands belong to.
 * The server bumps its generation on a stop, so a command of an older generation is stale.
 */
class CommandGuard {
    @Volatile
    var generation: Long = 0
        private set

    @Volatile
    var taskId: String? = null
        private set

    fun onHello(generation: Long) {
        this.generation = generation
        clearTask()
    }

    fun clearTask() {
        taskId = null
    }

    fun syncGeneration(generation: Long) {
        this.generation = generation
    }

    /** Null means accepted: the command's task becomes the current one. */
    fun accept(commandGeneration: Long, taskId: String?): ErrorCode? {
        if (commandGeneration < generation) return ErrorCode.STALE_COMMAND
        syncGeneration(commandGeneration)
        this.taskId = taskId
        return null
    }
}
