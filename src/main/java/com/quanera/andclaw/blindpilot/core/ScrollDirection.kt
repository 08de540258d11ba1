package com.quanera.andclaw.blindpilot.core

/** Scroll direction. */
enum class ScrollDirection { UP, DOWN, LEFT, RIGHT }
