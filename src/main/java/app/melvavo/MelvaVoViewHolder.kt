/*
 * Binds one sectional-analysis card made of two horizontal lists, a chip row and a paged content
 * row, and keeps them in step through the view model. Each adapter and layout manager is created
 * once per holder, while the data's lists are resubmitted on every bind. When the content list
 * comes to rest, its first visible position goes to viewModel.onProgress. The progress observer
 * then marks the chip at that index selected and smooth-scrolls both lists to that position.
 * Observers and the scroll listener are kept in fields so a rebind removes the old ones before
 * adding new ones.
 */
package app.melvavo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.prefs.AppPrefs
import app.ui.binding.MelvaVoBinding
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionalAnalysisSectionDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.MelvaVoData
import com.dornerio.tbapp.test.analysis2.cutoffDropDown.TestAnalysisCutOffDropDownFragment
import test.analysis.TestAnalysis2ViewModel
import java.text.DecimalFormat

class MelvaVoViewHolder(private val binding: MelvaVoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Layout manager for the chip row, created in the same one-time branch as the chip adapter.
     */
    private var chipLayoutManager: SmoothScrollLayoutManager? = null
    /**
     * Category observers added by bindScoreItems, kept so the next bind can remove them from
     * viewModel.selectedCategory; otherwise a recycled holder would keep observers that capture
     * items from earlier data.
     */
    private val categoryObservers = mutableListOf<Observer<String>>()
    /**
     * Previous progress observer, removed before a new one is registered so only the latest bind's
     * data reacts to progress.
     */
    private var progressObserver: Observer<Int>? = null
    /**
     * Previous scroll listener on the content list, removed on rebind so only one listener reports
     * progress.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * The isInitialized checks on these lateinit adapters make setup run once per holder; reading
     * either before its setup method runs throws UninitializedPropertyAccessException.
     */
    lateinit var melvaVoChipAdapter: MelvaVoChipAdapter
    lateinit var melvaVoAdapter: MelvaVoAdapter
    /**
     * Read by the scroll listener to find the first visible content item; stays null until
     * setupSectionalList has run.
     */
    var smoothScrollLayoutManager: SmoothScrollLayoutManager? = null
        private set

    companion object {
        private val LAYOUT_ID: Int = com.dornerio.tbapp.test.R.layout.item_sectional_summary_analysis

        /**
         * Inflates with attachToParent false because RecyclerView attaches the item view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): MelvaVoViewHolder {
            val binding = DataBindingUtil.inflate<MelvaVoBinding>(
                inflater,
                getLayoutId(),
                parent,
                false
            )
            return MelvaVoViewHolder(binding)
        }

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }
    }

    private fun hideCutOff() {
        // INVISIBLE rather than GONE keeps the box's space, so the card layout does not shift when
        // there is no cut-off.
        binding.cutOffContainer.visibility = View.INVISIBLE
    }

    private fun setupChipList(
        data: MelvaVoData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle
    ) {
        // Initialize the adapter if it's not already initialized
        if (!::melvaVoChipAdapter.isInitialized) {
            melvaVoChipAdapter =
                MelvaVoChipAdapter(itemView.context, viewModel)
            chipLayoutManager =
                SmoothScrollLayoutManager(binding.chipRv.context, LinearLayoutManager.HORIZONTAL, false)
            binding.chipRv.layoutManager = chipLayoutManager
            binding.chipRv.adapter = melvaVoChipAdapter

            // Snap the sectional list to whole items
            val snapHelper = PagerSnapHelper()
            // The snap helper goes on the content list, so each fling settles on one whole
            // section. It sits in the one-time branch because attaching a second PagerSnapHelper
            // to a RecyclerView that already has a fling listener throws IllegalStateException.
            snapHelper.attachToRecyclerView(binding.sectionalRv)
        }

        // Submit the list of chips to the adapter
        melvaVoChipAdapter.submitList(data.listOfSectionalChipItem)
    }

    private fun setupSectionalList(
        data: MelvaVoData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle
    ) {
        // Initialize the adapter if it's not already initialized
        if (!::melvaVoAdapter.isInitialized) {
            // The adapter receives the lifecycle owner and lifecycle, which this holder itself
            // uses only for its own observers.
            melvaVoAdapter = MelvaVoAdapter(
                itemView.context,
                lifecycleOwner,
                viewModel,
                lifecycle
            )
            smoothScrollLayoutManager =
                SmoothScrollLayoutManager(
                    binding.sectionalRv.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            binding.sectionalRv.layoutManager = smoothScrollLayoutManager
            binding.sectionalRv.adapter = melvaVoAdapter
        }

        // Submit the list of items to the adapter
        melvaVoAdapter.submitList(data.listOfItems)
    }

    private fun showCutOffDropDown(
        viewModel: TestAnalysis2ViewModel,
        defaultCategory: String,
        lifecycle: Lifecycle,
        view: View
    ) = with(binding) {
        // A new dropdown is built on each tap with the category currently shown, then displayed
        // against the view passed in.
        val cutOffDropDownFragment = TestAnalysisCutOffDropDownFragment(
            viewModel,
            defaultCategory,
            lifecycle,
            ContextCompat.getColor(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.color.pale_grey
            ),
            false
        )

        cutOffDropDownFragment.show(view)
    }

    private fun bindCutOffRange(
        item: SectionalAnalysisItem,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
        defaultCategory: String
    ) {
        val df = DecimalFormat("0.#")

        // A null or empty list hides the cut-off box. Otherwise the box is shown only when some
        // entry's category equals the given one. If none matches, visibility and text stay as an
        // earlier call left them.
        if (item.cutOffRangeItemList.isNullOrEmpty().not()) {

            item.cutOffRangeItemList?.forEach { cutOffRangeItem ->
                if (cutOffRangeItem.category == defaultCategory) {
                    binding.cutOffContainer.visibility = View.VISIBLE
                    binding.cutOffCategoryTv.text = defaultCategory
                    binding.dropDownIv.visibility = View.VISIBLE
                    // The click listener captures this call's category, so the dropdown opens with
                    // the category most recently shown.
                    binding.cutOffContainer.setOnClickListener {
                        showCutOffDropDown(viewModel, defaultCategory, lifecycle, binding.dropDownIv)
                    }
                }
            }

        } else {
            hideCutOff()
        }
    }

    private fun bindScoreItems(
        data: MelvaVoData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle
    ) {
        // Old category observers are removed first so a rebind does not stack observers on
        // selectedCategory.
        categoryObservers.forEach { viewModel.selectedCategory.removeObserver(it) }
        categoryObservers.clear()
        data.listOfItems.forEach { item ->
            if (item is SectionalAnalysisItem) {
                // Only score-type items get a cut-off row and a category observer.
                if (item.type == "type_score") {

                    // With no stored category, "General" is used for the first render.
                    val defaultCategory = AppPrefs.getCategory() ?: "General"

                    bindCutOffRange(
                        item,
                        viewModel,
                        lifecycle,
                        defaultCategory
                    )

                    // Once the owner is started, LiveData delivers its current value to a newly
                    // added observer. If selectedCategory already holds a value, this callback
                    // then runs at once and can replace the label just set from preferences.
                    categoryObservers += Observer<String> { category ->
                        bindCutOffRange(
                            item,
                            viewModel,
                            lifecycle,
                            category
                        )

                        // Writes the chosen category into the item's score sections so their
                        // details carry the same category as the label.
                        updateDefaultCategory(item, category)
                    }.also { viewModel.selectedCategory.observe(lifecycleOwner, it) }

                }
            }
        }
    }

    private fun updateDefaultCategory(item: SectionalAnalysisItem, category: String?) {
        // A null or empty category leaves every section unchanged.
        if (!category.isNullOrEmpty()) {
            item.sectionsItem.forEach { sectionItem ->
                if (sectionItem is SectionalAnalysisSectionDetailsItem && sectionItem.type == "type_score") {
                    sectionItem.defaultCategory = category
                }
            }
        }
    }

    private fun observeSelectedChip(
        data: MelvaVoData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle
    ) {
        progressObserver?.let { viewModel.progress.removeObserver(it) }
        // Example: with three chips and progress emitting 2, the flags become false, false, true
        // and both lists scroll to index 2. The same index is used for both lists, so chip i
        // matches content item i.
        progressObserver = Observer<Int> { position ->
            // Update the selected state of each chip item
            data.listOfSectionalChipItem.forEachIndexed { index, chipItem ->
                chipItem.isSelected = position == index
            }

            // Submit the updated list of chips to the adapter
            melvaVoChipAdapter.submitList(data.listOfSectionalChipItem)
            // submitList receives the same list instance it already holds, and ListAdapter ignores
            // an identical list. This call forces the changed isSelected flags to redraw.
            melvaVoChipAdapter.notifyDataSetChanged()

            // Scroll the chip list to the selected position
            binding.chipRv.smoothScrollToPosition(position)

            // Scroll the content list to the selected position
            binding.sectionalRv.smoothScrollToPosition(position)
        }.also { viewModel.progress.observe(lifecycleOwner, it) }
    }

    private fun setupScrollListener(
        data: MelvaVoData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle
    ) {
        // Add OnScrollListener to the RecyclerView
        scrollListener?.let { binding.sectionalRv.removeOnScrollListener(it) }
        // Anonymous listener stored in scrollListener so the next bind can detach it.
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only on IDLE gives one progress update per settled scroll rather than
                // one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager: LinearLayoutManager? = smoothScrollLayoutManager
                    if (layoutManager != null) {
                        // After snapping this is the section the list settled on. On an empty list
                        // the value is RecyclerView.NO_POSITION (-1), which is passed on as is.
                        viewModel.onProgress(layoutManager.findFirstVisibleItemPosition())
                    }
                }
            }
        }.also { binding.sectionalRv.addOnScrollListener(it) }
    }

    fun bind(
        item: MelvaVoData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle
    ) {
        // Order matters: the sectional list comes first so smoothScrollLayoutManager exists for
        // the scroll listener, and the chip adapter is created before observeSelectedChip reads
        // the lateinit melvaVoChipAdapter, which would otherwise throw if progress emits.
        setupSectionalList(item, lifecycleOwner, viewModel, lifecycle)
        setupChipList(item, lifecycleOwner, viewModel, lifecycle)
        bindScoreItems(item, lifecycleOwner, viewModel, lifecycle)
        setupScrollListener(item, lifecycleOwner, viewModel, lifecycle)
        observeSelectedChip(item, lifecycleOwner, viewModel, lifecycle)
    }

}
