package com.quanera.andclaw.blindpilot.core

/**
 * Chinese classifiers for stop phrases and simple affirmations.
 */
object StopPhrases {

    private val PHRASES = listOf("停止", "取消", "别动", "停下来")

    /** True when the transcript is (or contains) an interruption / stop command. */
    fun isStop(text: String): Boolean {
        val t = text.trim()
        // Substring match, so a longer sentence such as "不要取消" also counts as a stop.
        return PHRASES.any { t.contains(it) }
    }

    /** True for a simple affirmation that contains no stop phrase. */
    fun isYes(text: String): Boolean {
        // Trailing full- and half-width punctuation is stripped, so "好的。" still matches exactly.
        val t = text.trim().trimEnd('。', '.', '！', '!', '？', '?')
        if (isStop(t)) return false
        return t in setOf("确定", "好的", "好", "是", "确认", "可以", "行", "对")
    }
}
