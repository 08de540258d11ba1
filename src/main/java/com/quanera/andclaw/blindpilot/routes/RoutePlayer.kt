/*
 * Holds routes only in memory. rememberJson parses a JSON array and hands it to remember, and a
 * later route for the same key replaces the earlier one.
 */
package com.quanera.andclaw.blindpilot.routes

import org.json.JSONArray
import org.json.JSONObject

/**
 * Remembers recorded routes (ordered step lists) keyed by their trimmed, lowercased intent.
 */
class RoutePlayer {
    private val routes = mutableMapOf<String, List<JSONObject>>()

    fun remember(intent: String, steps: List<JSONObject>) {
        val key = intent.trim().lowercase()
        if (key.isNotEmpty() && steps.isNotEmpty()) {
            // Each step is copied through its JSON text, so later edits to the caller's objects
            // leave the stored route unchanged.
            routes[key] = steps.map { JSONObject(it.toString()) }
        }
    }

    fun rememberJson(intent: String, stepsJson: String) {
        val arr = JSONArray(stepsJson)
        val steps = (0 until arr.length()).map { arr.getJSONObject(it) }
        remember(intent, steps)
    }

    fun match(intent: String): List<JSONObject>? {
        // This returns the stored objects themselves, or null when no route matches.
        return routes[intent.trim().lowercase()]
    }

}
