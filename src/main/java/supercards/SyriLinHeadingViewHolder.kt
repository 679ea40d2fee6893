package supercards

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import binding.ItemSyriLinScreenHeadingBinding
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.tb_super.R

/**
 * A section heading of the goal lists: the heading's string resource, or its text when it was
 * built from text (title -1).
 */
class SyriLinHeadingViewHolder(private val binding: ItemSyriLinScreenHeadingBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SyriLinScreenHeading) {
        (binding.root as TextView).text =
            if (item.title != -1) binding.root.context.getString(item.title) else item.text.orEmpty()
    }

    companion object factory {
        /** The layout id, also used as the adapters' view type. */
        val viewType = R.layout.item_super_landing_screen_heading

        fun getLayoutId(): Int = viewType

        @get:JvmName("layoutIdValue")
        val layoutId: Int get() = viewType

        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinHeadingViewHolder =
            SyriLinHeadingViewHolder(DataBindingUtil.inflate(inflater, viewType, parent, false))
    }
}
