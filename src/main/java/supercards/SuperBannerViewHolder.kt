package supercards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.tb_super.R

/**
 * A banner row of a purchased goal's dashboard.
 * Its layout id is its view type, by which DashboardItemDecoration spaces it.
 */
class SuperBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        fun viewType(): Int = R.layout.item_super_banner
    }
}
