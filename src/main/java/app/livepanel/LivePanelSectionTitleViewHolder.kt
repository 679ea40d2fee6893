package app.livepanel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType

/** The heading above a live panel (e.g. the live quizzes). */
class LivePanelSectionTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.live_test_section_title)

    fun bind(item: LivePanelSectionTitleViewType) {
        title.setText(item.title)
    }

    companion object {
        /** isFullWidth: the heading spans the list (the quizzes list); the row always takes the parent's width. */
        fun create(inflater: LayoutInflater, parent: ViewGroup, isFullWidth: Boolean): LivePanelSectionTitleViewHolder =
            LivePanelSectionTitleViewHolder(inflater.inflate(R.layout.item_live_test_section_heading, parent, false))
    }
}
