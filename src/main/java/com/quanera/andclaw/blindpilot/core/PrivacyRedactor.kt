package com.quanera.andclaw.blindpilot.core

/** Decides which nodes are secret, what role a node plays, and redacts secret text. */
object PrivacyRedactor {
    const val REDACTED = "[PROTECTED]"

    private val SECRET_MARKS = listOf("password", "passwd", "pwd", "secret", "cvv")

    /** A password field, or a node whose class or resource name marks it secret. */
    fun isSecretNode(isPassword: Boolean, className: String?, viewResourceName: String?): Boolean {
        if (isPassword) return true
        val names = "${className.orEmpty()} ${viewResourceName.orEmpty()}".lowercase()
        return SECRET_MARKS.any { names.contains(it) }
    }

    fun roleFor(
        className: String?,
        clickable: Boolean,
        editable: Boolean,
        password: Boolean,
        checkable: Boolean,
    ): String {
        val cls = className.orEmpty()
        return when {
            password -> "password_field"
            editable || cls.endsWith("EditText") -> "text_field"
            checkable && cls.contains("Switch") -> "switch"
            checkable -> "checkbox"
            cls.endsWith("Button") || clickable -> "button"
            cls.contains("Image") -> "image"
            cls.contains("RecyclerView") || cls.contains("ListView") ||
                cls.contains("ScrollView") || cls.contains("GridView") -> "list"
            else -> "text"
        }
    }

    /** A secret node's text is replaced whole, as ScreenReader replaces its description. */
    fun redactText(text: CharSequence?, secret: Boolean): String? =
        if (secret) REDACTED else text?.toString()
}
