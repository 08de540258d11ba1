/*
 * Turns observed nodes into one spoken sentence. It gives the package name, or a placeholder when
 * it is null, then the total node count, then at most MAX_SPOKEN role-and-label items. A trailing
 * marker is added when some nodes were left out.
 */
package com.quanera.andclaw.blindpilot.core

/** Builds the spoken summary of an observed screen. */
object ObserveFormatter {
    private const val MAX_SPOKEN = 12

    private val ROLE_NAMES = mapOf(
        "button" to "按钮",
        "text_field" to "输入框",
        "password_field" to "密码框",
        "checkbox" to "复选框",
        "switch" to "开关",
        "image" to "图片",
        "list" to "列表",
        "text" to "文本",
    )

    fun spokenSummary(packageName: String?, nodes: List<ObservedNode>): String {
        if (nodes.isEmpty()) return "当前屏幕没有可读取的内容。"
        // The label takes text first and contentDescription only when text is null, so a blank
        // non-null text drops the label entirely. An unmapped role is spoken raw. Example: with 15
        // nodes, 12 items are listed, the count still says 15, and the marker follows.
        val items = nodes.take(MAX_SPOKEN).joinToString("，") { n ->
            val label = (n.text ?: n.contentDescription)?.takeIf { it.isNotBlank() }
            (ROLE_NAMES[n.role] ?: n.role) + (label?.let { "「$it」" } ?: "")
        }
        val more = if (nodes.size > MAX_SPOKEN) "等" else ""
        return "当前应用 ${packageName ?: "未知"}，共 ${nodes.size} 个元素：$items$more。"
    }
}
