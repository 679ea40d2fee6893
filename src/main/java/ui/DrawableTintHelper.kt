package ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Tints a view's background drawable with a colour resource; a view without one is left alone. */
object DrawableTintHelper {

    @JvmStatic
    fun tintDrawable(context: Context, drawable: Drawable?, @ColorRes colorRes: Int) {
        drawable ?: return
        DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(context, colorRes))
    }
}
