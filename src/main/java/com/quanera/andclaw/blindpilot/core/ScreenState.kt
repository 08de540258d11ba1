/*
 * Holds one observed screen and turns it into a string-keyed map of plain values. The caller
 * chooses between a short and a detailed form for each node.
 */
package com.quanera.andclaw.blindpilot.core

/** A structured representation of the current screen. */
data class ScreenState(
    val mode: ObserveMode,
    val screenId: String,
    val packageName: String?,
    val activity: String?,
    val keyboardVisible: Boolean,
    val nodes: List<ObservedNode>,
    val hash: String,
    val spokenSummary: String,
) {
    /**
     * Keys use snake_case, and mode is written as its enum name. spokenSummary is not included in
     * the map.
     */
    fun toMap(includeBounds: Boolean): Map<String, Any?> = mapOf(
        "mode" to mode.name,
        "screen_id" to screenId,
        "package" to packageName,
        "activity" to activity,
        "keyboard_visible" to keyboardVisible,
        "hash" to hash,
        "nodes" to nodes.map { n ->
            buildMap<String, Any?> {
                // Every node field is written even when it is null, so each node map has the same
                // keys.
                put("id", n.id)
                put("role", n.role)
                put("text", n.text)
                put("content_description", n.contentDescription)
                put("resource_id", n.resourceId)
                put("clickable", n.clickable)
                put("editable", n.editable)
                put("scrollable", n.scrollable)
                put("checked", n.checked)
                put("selected", n.selected)
                put("password", n.password)
                // With includeBounds false, each node has eleven entries. Setting it to true adds
                // four more: bounds, enabled, focused and class_name.
                if (includeBounds) {
                    // The rect is written as a nested map of its four edges.
                    put("bounds", mapOf(
                        "left" to n.bounds.left,
                        "top" to n.bounds.top,
                        "right" to n.bounds.right,
                        "bottom" to n.bounds.bottom,
                    ))
                    put("enabled", n.enabled)
                    put("focused", n.focused)
                    put("class_name", n.className)
                }
            }
        },
    )
}
