package com.quanera.andclaw.blindpilot.transport

import org.json.JSONObject

/** Runs one "command" message from the server; DeviceSocket hands each to it on the main thread. */
fun interface CommandHandler {
    fun handle(msg: JSONObject)
}
