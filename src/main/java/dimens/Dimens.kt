package dimens

import app.ui.util.DimensionUtils

/** This many dp in pixels of the display. */
val Int.dp: Int
    get() = DimensionUtils.dpToPx(this)
