package com.dornerio.tbapp.models.weldeZo

/**
 * What a screen does after a reminder is set: show the WhatsApp opt-in popup, for which asset
 * (lesson or class name), or send the text directly.
 */
data class WhatsappTextTriple(
    val shouldShowPopUp: Boolean,
    val assetName: String?,
    val directlySendText: Boolean
)
