package app.livetest.ongoing.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.livetest.ongoing.NoTestQuiz
import com.dornerio.tbapp.ui.R

/** The live tests list's row that says a type or category has no live tests now. */
class NoTestQuizViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val message: TextView = view.findViewById(R.id.message)

    fun bind(item: NoTestQuiz) {
        message.text = item.message
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): NoTestQuizViewHolder =
            NoTestQuizViewHolder(inflater.inflate(R.layout.no_quiz_test_item, parent, false))
    }
}
