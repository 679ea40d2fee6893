package com.dornerio.tbapp.doubt.common

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * A confirm dialog of the doubt screens: title, message, an ok button that tells the listener and
 * a cancel button that only closes it.
 */
class CustomAlertDialog(
    context: Context,
    extras: CustomAlertDialogExtras,
    private val listener: Listener
) : AlertDialog(context) {

    init {
        setTitle(extras.title)
        setMessage(extras.message)
        setButton(DialogInterface.BUTTON_POSITIVE, extras.okText) { _, _ -> listener.onPositiveButtonClicked() }
        setButton(DialogInterface.BUTTON_NEGATIVE, extras.cancelText) { dialog, _ -> dialog.dismiss() }
    }

    data class CustomAlertDialogExtras(
        val title: String,
        val message: String,
        val okText: String,
        val cancelText: String
    )

    /** The ok button; the add-doubt form answers it as onExitConfirmed (leaving its doubt). */
    interface Listener {
        fun onPositiveButtonClicked() = onExitConfirmed()
        fun onExitConfirmed() {}
    }
}
