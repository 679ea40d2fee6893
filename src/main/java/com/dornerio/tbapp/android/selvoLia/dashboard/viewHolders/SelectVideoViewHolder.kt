/*
 * Fills one recorded-video row from an unpurchased module item, using the same fields as the
 * live-class row. create inflates the video row layout, and bind sets the texts and passes a tap
 * to the listener with the item's module bundle.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType

/**
 * A recorded video of a Select course among today's classes: its subject, title, instructor and date; a tap opens the module.
 */
class SelectVideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val subjectTv: TextView = view.findViewById(R.id.select_subject_tv)
    private val titleTv: TextView = view.findViewById(R.id.select_module_title_tv)
    private val instructorTv: TextView = view.findViewById(R.id.select_instructor_tv)
    private val dateTv: TextView = view.findViewById(R.id.select_date_tv)

    fun bind(item: UnpurchasedModuleItemViewType, clickListener: CourseModuleListener) {
        subjectTv.text = item.subjectName
        titleTv.text = item.moduleTitle
        instructorTv.text = item.instructoName
        // Hidden when there is no instructor name, so the row closes up around the missing line.
        instructorTv.visibility = if (item.instructoName.isNullOrEmpty()) View.GONE else View.VISIBLE
        dateTv.text = item.date
        // Replaced on each bind, because the holder is reused for other items as the list scrolls.
        itemView.setOnClickListener {
            clickListener.onModuleClicked(item.todayLiveClasspurchasedCourseModuleBundle)
        }
    }

    companion object {
        /**
         * Despite its name, this points at the video row layout, which is the one create inflates.
         */
        val TODAY_LIVE_CLASSES = R.layout.item_select_video

        fun create(inflater: LayoutInflater, parent: ViewGroup): SelectVideoViewHolder =
            SelectVideoViewHolder(inflater.inflate(TODAY_LIVE_CLASSES, parent, false))
    }
}
