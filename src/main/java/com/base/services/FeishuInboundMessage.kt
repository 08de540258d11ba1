/*
 * Carries one inbound Feishu message's identifiers, sender, text, creation time and optional
 * parent message reference.
 */
package com.base.services

data class FeishuInboundMessage(
    val eventId: String,
    val messageId: String,
    val chatId: String,
    val chatType: String,
    val senderId: String,
    val senderType: String,
    val text: String,
    val createTime: Long = 0L,
    val parentMessageId: String? = null
)
