/*
 * RecyclerView holder that shows a SimpleCardWithIcon's title and subtitle and opens CAActivity
 * when the card is tapped. Instances come from the companion create, which inflates the item
 * layout through DataBinding. bind must run on every reuse to reset both texts and replace the
 * click listener.
 */
package studycard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.studybinding.ItemSimpleCardWithIconBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithIcon

class SimpleCardViewHolder(
    private val binding: ItemSimpleCardWithIconBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: SimpleCardWithIcon) {
        binding.titleText.text = data.title
        binding.subTitleText.text = data.subTitle
        binding.cardLayout.setOnClickListener {
            // Passing this holder lets the companion function reach its private binding to get a
            // Context.
            onCardClick(this, it)
        }
    }

    companion object {
        /**
         * Inflates without attaching to viewGroup, because RecyclerView adds the holder's view to
         * the parent itself.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): SimpleCardViewHolder = SimpleCardViewHolder(
            binding = DataBindingUtil.inflate<ItemSimpleCardWithIconBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            ),
            fragmentManager = fragmentManager
        )

        /**
         * Layout resource used by create, readable without an instance.
         */
        val layoutId = R.layout.item_simple_card_with_icon

        private fun onCardClick(viewHolder: SimpleCardViewHolder, view: View) {
            // The binding root's context is the one CAActivity.start receives.
            viewHolder.binding.root.context.apply {
                CAActivity.start(this, null)
            }
        }
    }
}
