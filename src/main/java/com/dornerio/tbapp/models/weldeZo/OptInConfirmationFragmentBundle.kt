package com.dornerio.tbapp.models.weldeZo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Asks the student to opt in to WhatsApp updates: the screen asking, the category of updates, the
 * asset the message names, and whether the text is sent straight away.
 */
@Parcelize
data class OptInConfirmationFragmentBundle(
    var from: String = "",
    var screenType: String = "",
    var assetName: String? = null,
    var directlySendText: Boolean = false
) : Parcelable
