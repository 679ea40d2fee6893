/*
 * A recycler row for an empty answers list; the row is built through the factory, and binding it
 * changes nothing.
 */
package appreciation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.viewType.NoAnswerItemViewType

/** The "no answers yet" row; its text is in the layout. */
class NoAnswerViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {

    fun bind(item: NoAnswerItemViewType) {
    }

    companion object Factory {
        /**
         * The false flag leaves attaching the row to the RecyclerView, which adds it itself.
         */
        fun create(viewGroup: ViewGroup, inflater: LayoutInflater): NoAnswerViewHolder =
            NoAnswerViewHolder(inflater.inflate(R.layout.item_no_answer, viewGroup, false))
    }
}
