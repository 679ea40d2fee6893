/*
 * Inflates the data-bound layout for a single RecyclerView row and wraps it in a holder; the
 * holder has no bind step, so the row shows only what the layout itself defines.
 */
package syrilin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CantFindGoalBinding
import com.dornerio.tbapp.tb_super.R

class CantFindGoalViewHolder(
        private val binding: CantFindGoalBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val LAYOUT_RES = R.layout.item_cant_find_your_goal
        fun create(inflater: LayoutInflater, parent: ViewGroup): CantFindGoalViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return CantFindGoalViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false))
        }

        fun getLayoutId(): Int {
            return LAYOUT_RES
        }
    }
}
