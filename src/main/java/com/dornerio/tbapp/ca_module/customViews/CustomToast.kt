package com.dornerio.tbapp.ca_module.customViews

import android.content.Context
import android.widget.Toast

/** A short message over the current-affairs screens. */
class CustomToast {
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
