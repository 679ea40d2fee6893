package com.dornerio.tbapp.models

import android.content.Context
import androidx.annotation.StringRes

/** A full-width button row of a course list; its label is the string [ctaResId]. */
data class BlueButtonViewType(@StringRes val ctaResId: Int) {

    fun getCta(context: Context): String = context.getString(ctaResId)
}
