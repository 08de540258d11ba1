/*
 * Constants supplying the fallback service base URL and bot type.
 */
package com.base.services

object ClawBotDefaults {
    const val DEFAULT_BASE_URL = "https://ilinkai.weixin.qq.com"
    const val DEFAULT_BOT_TYPE = "3"
}
