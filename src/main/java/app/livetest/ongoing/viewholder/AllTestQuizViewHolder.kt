package app.livetest.ongoing.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.livetest.ongoing.LivePanelClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.AllTestQuiz

/**
 * The live tests list's heading of all tests or all quizzes: a tap asks the listener for the tests
 * of its type. On the list's first load the heading fades in.
 */
class AllTestQuizViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.title)

    fun bind(listener: LivePanelClickListener, item: AllTestQuiz, animation: Boolean) {
        title.text = item.title
        itemView.setOnClickListener { listener.onTitleClicked(item.type) }
        if (animation) {
            itemView.alpha = 0f
            itemView.animate().alpha(1f).setDuration(FADE_MS).start()
        } else {
            itemView.alpha = 1f
        }
    }

    companion object {
        private const val FADE_MS = 300L

        fun create(inflater: LayoutInflater, parent: ViewGroup): AllTestQuizViewHolder =
            AllTestQuizViewHolder(inflater.inflate(R.layout.all_test_quizzes_item, parent, false))
    }
}
