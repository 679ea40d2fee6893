package com.dornerio.tbapp.models.galveVan.components.subject

import androidx.annotation.Keep

/**
 * One subject cell of the study landing's subject grid: the subject's id, title, logo and
 * background colour, and how many columns its page has. A placeholder fills an empty cell of the
 * last page.
 */
@Keep
data class GridCardWithBorderData(
    val subId: String = "",
    val subTitle: String = "",
    val logoLink: String = "",
    val bgColor: String = "",
    val columns: Int = 0,
    val isPlaceHolder: Boolean = false,
) {
    var examName: String = ""
    var parentType: String = ""
}
