/*
 * Holds one observed element as an immutable value: identity and labels, interaction flags,
 * Bounds, state and depth.
 */
package com.quanera.andclaw.blindpilot.core

/**
 * Omitted state defaults to enabled, unselected, unfocused and depth zero, while checked stays
 * null, which is distinct from false.
 */
data class ObservedNode(
    val index: Int,
    val id: String,
    val role: String,
    val text: String?,
    val contentDescription: String?,
    val resourceId: String?,
    val className: String?,
    val packageName: String?,

    val clickable: Boolean,
    val longClickable: Boolean,
    val editable: Boolean,
    val scrollable: Boolean,
    val password: Boolean,

    val bounds: Bounds,

    val selected: Boolean = false,
    val checked: Boolean? = null,
    val enabled: Boolean = true,
    val focused: Boolean = false,

    val depth: Int = 0
)
