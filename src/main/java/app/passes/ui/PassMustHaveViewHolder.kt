package app.passes.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/**
 * The passes page's "why a pass is a must-have" row (PassMustHaveClass): the reasons, one line each.
 */
class PassMustHaveViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind() = (itemView as ViewGroup).showPassPoints(R.array.pass_must_have_points)

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PassMustHaveViewHolder =
            PassMustHaveViewHolder(inflater.inflate(R.layout.testbook_pass_must_have_layout, viewGroup, false))
    }
}

/** Fills the column with one ticked line for each of the array's points (again on each bind). */
internal fun ViewGroup.showPassPoints(@ArrayRes points: Int) {
    removeAllViews()
    val padding = (6 * resources.displayMetrics.density).toInt()
    resources.getStringArray(points).forEach { point ->
        addView(TextView(context).apply {
            text = point
            textSize = 14f
            compoundDrawablePadding = padding * 2
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_check_circle, 0, 0, 0)
            setPadding(0, padding, 0, padding)
        }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
