/*
 * Names the device actions whose outcome an ActionResult records.
 */
package com.quanera.andclaw.blindpilot.core

enum class ActionName {
    OBSERVE, CLICK, LONG_CLICK, SET_TEXT, SCROLL, SWIPE, BACK, HOME, OPEN_APP, WAIT, SCREENSHOT,
}
