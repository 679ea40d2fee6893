package practicecards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.tb_super.R

/**
 * The heading over a purchased goal's practice cards.
 * Its layout id is its view type, by which DashboardItemDecoration spaces it.
 */
class PracticeHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        fun viewType(): Int = R.layout.item_practice_header
    }
}
