/*
 * Keeps the paired identity (id, token and public key) in private SharedPreferences. Each getter
 * reads the preferences fresh and returns blank when a value is absent, and DeviceSocket checks
 * isPaired before connecting. isPaired needs both the id and the token but not the public key.
 */
package com.quanera.andclaw.blindpilot.transport

import android.content.Context
import android.content.SharedPreferences

/** Persists the paired-device identity returned by /v1/pair/complete. */
class DeviceStore(context: Context) {
    private val prefs = context.applicationContext
        .getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    val deviceId: String get() = prefs.getString(KEY_ID, "") ?: ""
    val deviceToken: String get() = prefs.getString(KEY_TOKEN, "") ?: ""
    val publicKey: String get() = prefs.getString(KEY_PUB, "") ?: ""
    val isPaired: Boolean get() = deviceId.isNotBlank() && deviceToken.isNotBlank()

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so the
     * getters see the new identity right away.
     */
    fun save(deviceId: String, deviceToken: String, publicKey: String) {
        prefs.edit()
            .putString(KEY_ID, deviceId)
            .putString(KEY_TOKEN, deviceToken)
            .putString(KEY_PUB, publicKey)
            .apply()
    }

    /**
     * Removes every key in this preferences file, which makes isPaired false.
     */
    fun clear() = prefs.edit().clear().apply()

    companion object {
        private const val PREFS = "freus_device"
        private const val KEY_ID = "device_id"
        private const val KEY_TOKEN = "device_token"
        private const val KEY_PUB = "public_key"
    }
}
