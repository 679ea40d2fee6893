package telsato.plans.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import rennelio.GoalSubscriptionViewModel

/** The pass sheet's loading row (items.LoadingItem): a spinner while the plans load. */
class StaticItemViewHolder(view: FrameLayout) : RecyclerView.ViewHolder(view) {

    /** The row shows the same spinner whatever the item. */
    fun bind() = Unit

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, actions: GoalSubscriptionViewModel?): StaticItemViewHolder {
            val row = FrameLayout(inflater.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(ProgressBar(inflater.context), FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            return StaticItemViewHolder(row)
        }
    }
}
