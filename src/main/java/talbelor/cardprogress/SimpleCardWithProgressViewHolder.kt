/*
 * Binds a study-list card's title, subtitle and progress bar from a SimpleCardWithProgress each
 * time RecyclerView reuses the holder, and posts a ChapterPageBundle through ChannelRegistry when
 * the card is tapped. The factory inflates the layout that holds the three views looked up here.
 */
package talbelor.cardprogress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import channels.ChannelRegistry
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress

/**
 * A study-list card with the student's progress (a percentage); a tap opens the chapter page.
 */
class SimpleCardWithProgressViewHolder(
    itemView: View,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(itemView) {
    private val titleText: TextView = itemView.findViewById(R.id.title_text)
    private val subTitleText: TextView = itemView.findViewById(R.id.sub_title_text)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)

    fun bind(
        item: SimpleCardWithProgress,
        from: String? = null,
        showProgress: Boolean = true,
        hidePrice: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null,
        isSyriLin: Boolean = false
    ) {
        titleText.text = item.title
        subTitleText.text = item.subtitle
        // The progress is set even when the bar is hidden; ProgressBar clamps it to 0..max, so
        // with the default max of 100 a value of 40 fills 40 percent.
        progressBar.progress = item.progress
        // GONE removes the bar's space. Both branches are needed because a reused holder may still
        // carry the hidden state of an earlier bind.
        progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
        itemView.setOnClickListener { ChannelRegistry.post(Pair(itemView.context, ChapterPageBundle())) }
    }

    companion object factory {
        fun getLayoutId(): Int = R.layout.item_simple_card_with_progress

        /**
         * The row is inflated with attachToRoot false, so RecyclerView attaches it itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager?): SimpleCardWithProgressViewHolder =
            SimpleCardWithProgressViewHolder(inflater.inflate(getLayoutId(), parent, false), fragmentManager)
    }
}
