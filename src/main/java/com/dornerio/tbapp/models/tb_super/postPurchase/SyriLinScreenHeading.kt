package com.dornerio.tbapp.models.tb_super.postPurchase

import androidx.annotation.Keep
import androidx.annotation.StringRes

/**
 * A heading of the goal landing lists: a string resource (title), or, built from text, that text
 * with title -1. Clicks on a heading are told apart by the resource it holds.
 */
@Keep
data class SyriLinScreenHeading(@StringRes val title: Int, val text: String? = null) {
    constructor(text: String) : this(-1, text)
}
