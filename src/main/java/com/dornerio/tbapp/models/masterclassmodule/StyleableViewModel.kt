package com.dornerio.tbapp.models.masterclassmodule

import android.view.Gravity

/**
 * A row described by the server rather than by a layout of its own: which kind of view shows it,
 * its text (a string key, with {count} and {name} filled from lessonCount and appendString) and
 * style keys, image, gravity and margins (0 means the default).
 */
data class StyleableViewModel(
    val view: UiType = UiType.TEXT_VIEW,
    val stringId: String? = null,
    val styleId: String? = null,
    val gravity: Int = Gravity.START,
    val lessonCount: Int = 0,
    val appendString: String = "",
    val imgRes: String? = null,
    val imageUrl: String? = null,
    val productId: String? = null,
    val showVerticalHighlighter: Boolean = false,
    val margins: Margins = Margins()
) {
    data class Margins(
        val topMils: Int = 0,
        val bottomMils: Int = 0,
        val leftMils: Int = 0,
        val rightMils: Int = 0
    )
}
