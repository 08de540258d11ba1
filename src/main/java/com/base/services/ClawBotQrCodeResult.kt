/*
 * Pairs a QR code value with its image content string.
 */
package com.base.services

data class ClawBotQrCodeResult(
    val qrcode: String,
    val qrcodeImgContent: String
)
