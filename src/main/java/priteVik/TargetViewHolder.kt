/*
 * Builds the suggested-target row and fills it for one target. create inflates the row layout, and
 * viewType returns that same layout id, so an adapter can use the layout as its view type and
 * build this holder for it. bind then writes the title and hooks both buttons to the listener,
 * passing true for enroll and false for not interested.
 */
package priteVik

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetResponseData

/**
 * A suggested target: its name, and buttons that enroll in it or mark it not interesting.
 */
class TargetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val nameTv: TextView = view.findViewById(R.id.target_name_tv)
    private val enrollBtn: View = view.findViewById(R.id.enroll_btn)
    private val notInterestedBtn: View = view.findViewById(R.id.not_interested_btn)

    fun bind(target: TargetResponseData, clickListener: TargetClickListener) {
        // A null title shows blank and reaches the listener as an empty string.
        val name = target.title ?: ""
        nameTv.text = name
        // Each bind replaces both click handlers, so a recycled row reports only the target bound
        // last. A null id is sent as an empty string.
        enrollBtn.setOnClickListener { clickListener.onTargetToggled(true, target.id ?: "", name) }
        notInterestedBtn.setOnClickListener { clickListener.onTargetToggled(false, target.id ?: "", name) }
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_enroll_test_target

        fun viewType(): Int = LAYOUT_RES

        /**
         * attachToRoot is false because the parent only supplies layout params; RecyclerView
         * attaches the row itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): TargetViewHolder =
            TargetViewHolder(inflater.inflate(LAYOUT_RES, parent, false))
    }
}
