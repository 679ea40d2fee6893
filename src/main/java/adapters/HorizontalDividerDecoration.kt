package adapters

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/** A divider of the given drawable between the rows of a vertical list. */
class HorizontalDividerDecoration(context: Context, drawableRes: Int) : DividerItemDecoration(context, VERTICAL) {
    init {
        ContextCompat.getDrawable(context, drawableRes)?.let { setDrawable(it) }
    }
}
