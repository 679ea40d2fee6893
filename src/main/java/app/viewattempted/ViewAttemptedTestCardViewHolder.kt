package app.viewattempted

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/**
 * The card that leads to all attempted tests or quizzes. Its layout id is its view type, by which
 * DashboardItemDecoration spaces it.
 */
class ViewAttemptedTestCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        fun viewType(): Int = R.layout.item_view_attempted_test_card
    }
}
