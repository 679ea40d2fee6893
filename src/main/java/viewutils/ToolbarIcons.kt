package viewutils

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

/** Sets the toolbar's navigation icon and returns its button, for the caller's click listener. */
fun setNavigationIcon(toolbar: Toolbar, iconRes: Int): View {
    toolbar.navigationIcon = ContextCompat.getDrawable(toolbar.context, iconRes)
    return (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
        .firstOrNull { it is android.widget.ImageButton } ?: toolbar
}
