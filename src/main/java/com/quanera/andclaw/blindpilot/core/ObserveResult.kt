/*
 * Reports one screen observation: status, package name, node count, the observed nodes and a
 * spoken summary.
 */
package com.quanera.andclaw.blindpilot.core

data class ObserveResult(
    val ok: Boolean,
    val errorCode: ErrorCode,
    val packageName: String?,
    val nodeCount: Int,
    val nodes: List<ObservedNode>,
    val spokenSummary: String,
) {
    companion object {
        /**
         * Result used when accessibility is off: no package, zero nodes and a fixed summary text.
         */
        fun disabled(): ObserveResult = ObserveResult(
            ok = false,
            errorCode = ErrorCode.ACCESSIBILITY_DISABLED,
            packageName = null,
            nodeCount = 0,
            nodes = emptyList(),
            spokenSummary = "无障碍服务未启用。",
        )
    }
}
