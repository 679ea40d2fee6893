/*
 * Renders a mock-test summary card: a logo, an HTML heading and subheading, a list of main-content
 * rows and a collapsible list of sub-content rows. bind fills the header, rebuilds both row
 * containers from the data, and wires the arrow to toggleVisibility in the companion.
 * toggleVisibility flips the sub-content container between GONE and VISIBLE and rotates the arrow.
 * Rows are inflated into the holder's own containers on each bind, so rebinding a recycled holder
 * clears its old rows first.
 */
package app.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemMockTestsWhatWillYouGetBinding
import app.databinding2.ItemWhatsIncludeSubContentBinding
import app.databinding2.LayoutMockTestWhatWillYouGetContentBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.pageScreen.MainContent
import com.dornerio.tbapp.models.pageScreen.MockTest
import com.dornerio.tbapp.models.pageScreen.SubContent
import util.extensions.setHtmlText

class MockTestWhatWillYouGetViewHolder(
    private var context: Context,
    private val binding: ItemMockTestsWhatWillYouGetBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: MockTest) {

        // Glide is tied to the context given at construction, while rows are inflated with
        // itemView.context.
        Glide.with(context).load(data.logo).into(binding.testLogo)

        // The heading and subheading are set only for non-null values, so a null leaves the
        // previous text in a recycled holder.
        data.examCount?.let { binding.testSubheading.setHtmlText(it) }
        data.testCount?.let { binding.testHeading.setHtmlText(it) }
        addMainContents(data.mainContents)
        addSubContents(data.subContent)

        // The listener is replaced on each bind and captures this holder.
        binding.dropDownArrow.setOnClickListener {
            toggleVisibility(this, it)
        }

    }

    /**
     * Does nothing for a null list. Otherwise the existing rows are removed and one row is
     * inflated and bound for each item.
     */
    private fun addMainContents(contents: List<MainContent>?) {
        contents?.let {
            binding.mainContentLayout.removeAllViews()
            // With three items, the check sees childCount 0, 1 and 2 after removeAllViews, so each
            // item gets its own row.
            for(i in contents) {
                // Rows are added only until every content has one
                if (binding.mainContentLayout.childCount != contents.size) {
                    // The row is inflated with attachToParent false and then added by addView
                    // below, so it takes its layout params from the container.
                    val mockTestsWhatWillYouGetContentBinding = DataBindingUtil.inflate<LayoutMockTestWhatWillYouGetContentBinding>(
                        LayoutInflater.from(itemView.context),
                        R.layout.layout_mock_test_what_will_you_get_content,
                        binding.mainContentLayout,
                        false
                    )


                    i?.logo.let {
                        Glide.with(context).load(it).into(mockTestsWhatWillYouGetContentBinding.contentLogo)
                    }
                    i?.value?.let { mockTestsWhatWillYouGetContentBinding.whatsIncludeTv.setHtmlText(it) }

                    binding.mainContentLayout.addView(mockTestsWhatWillYouGetContentBinding.root)
                }
            }
        }


    }

    private fun addSubContents(contents: List<SubContent>?) {
        contents?.let {
            // This is the same rebuild as addMainContents. A null list leaves the old rows in
            // place, an empty list clears them, and otherwise one item_whats_include_sub_content
            // row is added per item.
            binding.subContentLayout.removeAllViews()
            for(i in contents) {
                if (binding.subContentLayout.childCount != contents.size) {
                    val mockTestsWhatWillYouGetContentBinding = DataBindingUtil.inflate<ItemWhatsIncludeSubContentBinding>(
                        LayoutInflater.from(itemView.context),
                        R.layout.item_whats_include_sub_content,
                        binding.subContentLayout,
                        false
                    )

                    i?.logo.let {
                        Glide.with(context).load(it).into(mockTestsWhatWillYouGetContentBinding.subContentLogo)
                    }
                    i?.value?.let { mockTestsWhatWillYouGetContentBinding.dropDownText.setHtmlText(it) }

                    binding.subContentLayout.addView(mockTestsWhatWillYouGetContentBinding.root)

                }
            }
        }

    }

    companion object Factory {

        fun create(
            context: Context,
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): MockTestWhatWillYouGetViewHolder {
            val binding = DataBindingUtil.inflate<ItemMockTestsWhatWillYouGetBinding>(
                layoutInflater,
                R.layout.item_mock_tests_what_will_you_get,
                parent,
                false
            )
            return MockTestWhatWillYouGetViewHolder(context, binding)
        }

        /**
         * The only state read is the sub-content container's visibility, and its collapsed value
         * is GONE. Expanding sets the rotation to 360, which looks the same as 0, and fades alpha
         * toward 1. Collapsing sets the rotation to 180 and fades alpha toward 0. Any visibility
         * other than GONE, such as INVISIBLE, counts as expanded, so the next tap collapses.
         */
        private fun toggleVisibility(holder: MockTestWhatWillYouGetViewHolder, view: View) {
            if (holder.binding.subContentLayout.visibility == View.GONE) {
                holder.binding.dropDownArrow.rotation = 360F
                holder.binding.subContentLayout.animate().alpha(1F)
                holder.binding.subContentLayout.visibility = View.VISIBLE

            } else {
                holder.binding.dropDownArrow.rotation = 180F
                holder.binding.subContentLayout.animate().alpha(0F)
                holder.binding.subContentLayout.visibility = View.GONE

            }
        }
    }

}
