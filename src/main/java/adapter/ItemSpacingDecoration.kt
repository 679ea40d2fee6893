package adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

/** The gap under each row of the select page's list (a wider one on the skill page). */
class ItemSpacingDecoration(context: Context, isSkillCourse: Boolean) : RecyclerView.ItemDecoration() {
    private val gap = DimensionUtils.dpToPx(context, if (isSkillCourse) 12f else 8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = gap
    }
}
