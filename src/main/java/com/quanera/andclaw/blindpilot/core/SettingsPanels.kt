package com.quanera.andclaw.blindpilot.core

/**
 * Well-known system settings panels, identified by their settings actions.
 * A tiny whitelist — arbitrary URIs or anything else is refused rather than guessed.
 */
object SettingsPanels {

    data class Panel(val action: String, val label: String)

    const val ACTION_BLUETOOTH = "android.settings.BLUETOOTH_SETTINGS"
    const val ACTION_WIFI = "android.settings.WIFI_SETTINGS"
    const val ACTION_SETTINGS = "android.settings.SETTINGS"

    /** Resolve a spoken/typed target ("蓝牙" / "bluetooth" / "Bluetooth") to a panel,
     * or null if it is not a known panel (so it is not executed on a guess). */
    fun resolve(raw: String): Panel? {
        // Lowercasing lets "Bluetooth" or "WIFI" match the lowercase keywords. Chinese text is
        // unaffected.
        val key = raw.trim().lowercase()
        if (key.isEmpty()) return null
        // Refuse anything that looks like an arbitrary URI / deep link.
        if (looksLikeUri(key)) return null
        // Branches are tried in order, so input naming both, like "wifi 蓝牙", resolves to
        // Bluetooth.
        return when {
            key.contains("蓝牙") || key.contains("bluetooth") -> Panel(
                ACTION_BLUETOOTH, "蓝牙设置",
            )
            key == "wifi" || key == "wlan" || key.contains("无线网") ||
                key.contains("wlan") || key.contains("wifi") -> Panel(
                ACTION_WIFI, "WLAN 设置",
            )
            // General settings needs an exact phrase, so "open settings" returns null.
            key == "设置" || key == "系统设置" || key == "打开设置" ||
                key == "settings" -> Panel(ACTION_SETTINGS, "系统设置")
            else -> null
        }
    }

    private fun looksLikeUri(value: String): Boolean =
        value.contains("://") || value.startsWith("intent:") ||
            value.startsWith("tel:") || value.startsWith("sms:") ||
            value.startsWith("mailto:") || value.startsWith("geo:") ||
            value.startsWith("content:") || value.startsWith("file:")
}
