package app.utils

import android.content.Context
import app.ui.util.DimensionUtils

/** dp to pixels on the context's screen. */
fun dpToPx(context: Context, dp: Float): Int = DimensionUtils.dpToPx(context, dp)
