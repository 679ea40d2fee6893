/*
 * Binds a one-line title row. create inflates the layout with data binding, unattached to its
 * parent, and bind sets the title from the item's titleTbSelect string resource, resolved through
 * the row's own context.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.StartLearningBinding
import com.dornerio.tbapp.models.viewType.StartLearningTitleView
import com.dornerio.tbapp.select.R

class StartLearningViewHolder(private val binding: StartLearningBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: StartLearningTitleView) {
        binding.titleTv.text = binding.root.context.getString(item.titleTbSelect)
    }

    companion object {
        val layoutRes: Int = R.layout.item_start_learning
        /**
         * factory returns the companion object itself, giving another way to reach create and
         * layoutRes.
         */
        val factory get() = this

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): StartLearningViewHolder {
            val binding =
                DataBindingUtil.inflate<StartLearningBinding>(inflater, layoutRes, viewGroup, false)
            return StartLearningViewHolder(binding)
        }
    }
}
