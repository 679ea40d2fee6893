package app.livepanel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quicknav.QuickNavClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType

/** The heading above a live panel (e.g. the live quizzes). */
class LivePanelSectionTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.live_test_section_title)

    fun bind(item: LivePanelSectionTitleViewType) {
        title.setText(item.title)
    }

    /** The test series explore page's form: its view model goes with the heading, which has no link to hand it. */
    @Suppress("UNUSED_PARAMETER")
    fun bind(item: LivePanelSectionTitleViewType, listener: QuickNavClickListener) = bind(item)

    companion object {
        /** isFullWidth: the heading spans the list (the quizzes list); the row always takes the parent's width. */
        fun create(inflater: LayoutInflater, parent: ViewGroup, isFullWidth: Boolean = false): LivePanelSectionTitleViewHolder =
            LivePanelSectionTitleViewHolder(inflater.inflate(R.layout.item_live_test_section_heading, parent, false))
    }
}
