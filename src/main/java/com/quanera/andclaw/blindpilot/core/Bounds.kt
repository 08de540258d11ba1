package com.quanera.andclaw.blindpilot.core

/** A node's rectangle on screen, in pixels. */
data class Bounds(val left: Int, val top: Int, val right: Int, val bottom: Int)
