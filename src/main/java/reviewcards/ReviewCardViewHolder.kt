package reviewcards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.tb_super.R

/**
 * A review card row of a purchased goal's dashboard.
 * Its layout id is its view type, by which DashboardItemDecoration spaces it.
 */
class ReviewCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        fun viewType(): Int = R.layout.item_review_card
    }
}
