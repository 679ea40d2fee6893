/*
 * Hosts a horizontal RecyclerView inside a row of an outer list. It feeds that list from plain
 * lists, lesson or super-group payloads, a Pager, or a ready PagingData. bind sorts the input by
 * type, and submitItems builds the inner CategoryAdapter and its retry footer on first use. It can
 * also link a shimmer to the refresh load state, and then submitData pushes the content in. Pager
 * input is observed as LiveData with the holder itself as the Observer, so onChanged relays each
 * new PagingData to the adapter. Adapter state lives in the holder and survives rebinds.
 */
package app.masterclass.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.masterclass.adapter.CategoryAdapter
import app.masterclass.databinding.HorizontalRecyclerBinding
import app.ui.spacing.ItemSpacingDecoration
import app.network.api.MasterclassListener
import app.pyp.loadstate.RetryLoadStateAdapter
import app.ui.util.ViewUtils.Companion.setVisible
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroupModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

class MasterclassHorizontalViewHolder(
    private var context: Context,
    private val binding: HorizontalRecyclerBinding,
    private val vmListener: MasterclassListener,
    private var group: MCSuperGroup?,
    private val lifecycle1: Lifecycle,
    private val showTitle: Boolean,
    private val title: String?,
    private val subtitle: String?
) : RecyclerView.ViewHolder(binding.root), Observer<PagingData<out Any>> {

    /**
     * Lesson payloads always take the live-and-batches path, which clears the adapter before
     * submitting. Generic and super-group payloads with a null list return without touching the
     * adapter. Any other type is ignored.
     */
    fun bind(item: Any, isLoadAtEndCourseCards: Boolean = false, isLiveAndBatches: Boolean = false) {
        when (item) {
            is LessonsModel.Data -> {
                submitItems(item.lessons.toMutableList(), isLoadAtEndCourseCards, true)
            }
            is GenericModel<*> -> {
                submitItems(item.mutableList ?: return, isLoadAtEndCourseCards)
            }
            is MCSuperGroupModel.Data -> {
                submitItems(item.superGroups ?: return, isLoadAtEndCourseCards)
            }
            is Pager<*, *> -> {
                submitItems(item, isLoadAtEndCourseCards)
            }
            is PagingData<*> -> {
                submitItems(item, isLoadAtEndCourseCards, isLiveAndBatches)
            }
        }
    }

    /**
     * The adapter and recycler setup run once per holder, and later binds reuse them. The
     * load-state listener is added once, on the first call with isLoadAtEndCourseCards true.
     */
    fun submitItems(item: Any, isLoadAtEndCourseCards: Boolean, isLiveAndBatches: Boolean = false) {
        if (!::horizontalAdapter.isInitialized) {
            setupRecycler(isLoadAtEndCourseCards)
        }
        observeLoadState(isLoadAtEndCourseCards)
        submitData(item, isLiveAndBatches)
    }

    lateinit var horizontalAdapter: CategoryAdapter

    /**
     * Kept so that a later Pager bind can detach this holder from the previous LiveData before
     * observing the new one.
     */
    private var observedLiveData: LiveData<PagingData<Any>>? = null

    private var loadStateListenerAdded = false

    @Suppress("UNCHECKED_CAST")
    private fun submitData(item: Any, isLiveAndBatches: Boolean) {
        when (item) {
            is List<*> -> {
                // Submitting an empty PagingData first clears what the adapter shows before the
                // new list goes in.
                if (isLiveAndBatches) horizontalAdapter.submitData(lifecycle1, PagingData.empty())
                val pagingData = PagingData.from(item as List<Any>)
                horizontalAdapter.submitData(lifecycle1, pagingData)
            }
            is Pager<*, *> -> {
                // A Pager is observed only while the adapter has no items. Once it holds items, a
                // rebind just redraws them and leaves the current subscription in place.
                if (horizontalAdapter.itemCount == 0) {
                    observedLiveData?.removeObserver(this)
                    val liveData = (item as Pager<Any, Any>).liveData
                    observedLiveData = liveData
                    // The context must be an AppCompatActivity, or this cast throws. The
                    // observation follows the activity's lifecycle, not lifecycle1.
                    liveData.observe(context as AppCompatActivity, this)
                } else {
                    horizontalAdapter.notifyDataSetChanged()
                }
            }
            is PagingData<*> -> {
                // Each PagingData bind first submits an empty one, so the new data replaces the
                // old content.
                horizontalAdapter.submitData(lifecycle1, PagingData.empty())
                horizontalAdapter.submitData(lifecycle1, item as PagingData<Any>)
            }
        }
    }

    private fun setupRecycler(isLoadAtEndCourseCards: Boolean) {
        binding.recycler.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            horizontalAdapter = CategoryAdapter(context, vmListener, group, showTitle, title, subtitle)
            this.adapter = horizontalAdapter
            // With no item animator, notifyItemChanged and data swaps redraw in place without
            // change animations.
            this.itemAnimator = null
            addItemDecoration(ItemSpacingDecoration(context))
            // LinearSnapHelper is attached only for the load-at-end course cards, so a fling
            // settles with one card centred.
            if (isLoadAtEndCourseCards)
                LinearSnapHelper().attachToRecyclerView(binding.recycler)
            // The recycler's adapter is replaced by the inner adapter joined with a retry footer.
            // horizontalAdapter still refers to the inner adapter, and the footer's retry calls
            // retry on it to reload the failed load.
            this.adapter = horizontalAdapter.withLoadStateFooter(
                RetryLoadStateAdapter(retry = {
                    horizontalAdapter.retry()
                })
            )
        }
    }

    private fun setShimmer(it: Boolean) {
        binding.shimmerLayout.run {
            setVisible(it)
            if (it) startShimmer() else stopShimmer()
        }
    }

    /**
     * The shimmer follows only the refresh state: it is visible while loading and hidden once the
     * refresh finishes or fails. The loadStateListenerAdded flag stops a second listener from
     * being added on later binds.
     */
    private fun observeLoadState(isLoadAtEndCourseCards: Boolean) {
        if (isLoadAtEndCourseCards && !loadStateListenerAdded) {
            loadStateListenerAdded = true
            horizontalAdapter.addLoadStateListener { combinedLoadStates ->
                when (val refresh: LoadState = combinedLoadStates.refresh) {
                    is LoadState.Loading -> setShimmer(true)
                    is LoadState.NotLoading -> setShimmer(false)
                    is LoadState.Error -> setShimmer(false)
                }
            }
        }
    }

    /**
     * Looks the lesson up by equality in the adapter's current snapshot and redraws that position
     * if it is found. A null lesson, or one that is not in the snapshot, does nothing.
     */
    fun updateLesson(it: Lesson?) {
        if (it == null) return
        horizontalAdapter.snapshot()?.apply {
            if (items.isNotEmpty()) {
                val indexOf = items.indexOf(it)
                if (indexOf >= 0) {
                    horizontalAdapter.snapshot().items.toMutableList()[indexOf] = it
                    horizontalAdapter.notifyItemChanged(indexOf)
                }
            }
        }
    }

    /**
     * setupRecycler reads this field when it builds the adapter, so a value set before the first
     * submit is the one the adapter receives.
     */
    fun setGroup(group: MCSuperGroup?) {
        this.group = group
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(newData: PagingData<out Any>) {
        horizontalAdapter.submitData(lifecycle1, newData as PagingData<Any>)
    }

    companion object factory {

        @get:JvmName("layoutIdValue")
        val layoutId: Int get() = getLayoutId()

        /** The course dashboard's name for the same value. */
        val viewType: Int get() = getLayoutId()

        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.item_horizontal_recycler
        }

        /**
         * expanded becomes showTitle, and the source title and subtitle are passed through to the
         * inner adapter.
         */
        @SuppressLint("WrongConstant")
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            vmListener: MasterclassListener,
            group: MCSuperGroup? = null,
            lifecycle: Lifecycle,
            expanded: Boolean = false,
            sourceTitle: String? = null,
            sourceSubtitle: String? = null
        ): MasterclassHorizontalViewHolder {
            val binding =
                DataBindingUtil.inflate<HorizontalRecyclerBinding>(inflater, getLayoutId(), parent, false)
            return MasterclassHorizontalViewHolder(
                context,
                binding, vmListener, group, lifecycle, expanded, sourceTitle, sourceSubtitle
            )
        }
    }
}
