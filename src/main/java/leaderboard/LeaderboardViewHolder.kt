/*
 * Shows one class's leaderboard inside a recycler row, with an "All Time" tab and a "Last 7 Days"
 * tab, each backed by its own adapter, item list, paging offset and expanded/fetched flags. bind()
 * resets this state when the item asks for it, does one-time view setup, seeds the lists from the
 * item, and wires the tabs and clicks. Tab selection calls showAllTimeLeaderboard or
 * showCurrentLeaderboard, which collapse the chosen tab to its first ten rows. The expand and
 * load-more controls go through toggleLeaderboard, which either re-shows cached rows or calls
 * loadLeaderboardPage. loadLeaderboardPage shows shimmer rows, fetches the next page on an IO
 * thread and appends it on the main thread.
 */
package leaderboard

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSelectDashboardLeaderboardRvBindingImpl as LeaderboardBinding
import app.ui.util.setThrottledClickListener
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.R
import com.dornerio.tbapp.resource_module.R as ResourceModuleR
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemList
import com.dornerio.tbapp.repo.repositories.SelvoLiaSelectDashboardRepo
import dashboard.recycler.LeaderboardAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LeaderboardViewHolder(val binding: LeaderboardBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutResId = R.layout.item_select_dashboard_leaderboard_rv
        /**
         * Inflates the row with attachToParent false, because RecyclerView attaches the item view
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): LeaderboardViewHolder {
            val binding = DataBindingUtil.inflate<LeaderboardBinding>(inflater, layoutResId, parent, false)
            return LeaderboardViewHolder(binding)
        }
    }

    /**
     * Both adapters are created once, in the first bind; the isInitialized check on allTimeAdapter
     * is what marks that setup as done.
     */
    private lateinit var allTimeAdapter: LeaderboardAdapter
    private lateinit var lastSevenDaysAdapter: LeaderboardAdapter
    private var allTimeExpanded: Boolean = false
    private var lastSevenDaysExpanded: Boolean = false
    /**
     * Tracks which tab is showing, so the shared expand control and toggleLeaderboard act on the
     * right list; true means the All Time tab.
     */
    private var allTimeSelected : Boolean = true
    /**
     * Next server offset for each tab. bind first seeds it to the seeded list size minus one, and
     * each successful page adds the page size.
     */
    private var allTimeOffset =0
    private var lastSevenDaysOffset =0
    /**
     * Rows requested per fetch; bind resets this to 30 whenever the item's settingAdapter flag is
     * set.
     */
    private var allTimePageSize=30
    private var lastSevenDaysPageSize=30

    /**
     * Set after a page request for that tab succeeds. While true, a plain expand re-shows cached
     * rows instead of fetching again.
     */
    private var lastSevenDaysFetched : Boolean = false
    private var allTimeFetched :Boolean =false
    private var allTimeItems = mutableListOf<Any>()
    private var lastSevenDaysItems = mutableListOf<Any>()

    /**
     * Set by a reset; causes the next bind to seed both lists and offsets from the item.
     */
    private var needsInitialBind = true

    /**
     * Holds the in-flight page requests so bind can cancel them when the holder is reused for
     * another item.
     */
    private val disposables = CompositeDisposable()
    private var boundItem: ClassLeaderboardItemList? = null

    /**
     * Built from the view's resources at construction; the first bind replaces it with a new
     * instance.
     */
    private var repository = SelvoLiaSelectDashboardRepo(itemView.resources)

    /**
     * Called on every bind, so the listeners capture the current item. The expand arrow and its
     * label toggle (clickedOnLoadMore false), while both load-more links always fetch the next
     * page for the selected tab (true).
     */
    private fun setupLoadMoreClicks(item: ClassLeaderboardItemList) {
        binding.exploreLeaderboardIv.setThrottledClickListener {
            toggleLeaderboard(item,false)
        }
        binding.exploreLeaderboardTv.setThrottledClickListener {
           toggleLeaderboard(item,false)

        }
        binding.lastSevenDaysLeaderboardLoadMore.setThrottledClickListener{
            toggleLeaderboard(item,true)

        }
        binding.allTimeLeaderboardLoadMore.setThrottledClickListener{
           toggleLeaderboard(item,true)
        }

    }

    /**
     * Shared logic for the All Time branch (first) and the Last 7 Days branch (second). When the
     * tab is expanded and the click is not load-more, it collapses to the first ten rows.
     * Otherwise it expands: cached rows are re-shown if that tab was already fetched, or the next
     * page is requested. A load-more click always takes the expand path and always fetches,
     * because !clickedOnLoadMore fails both checks.
     */
    private fun toggleLeaderboard(item: ClassLeaderboardItemList, clickedOnLoadMore : Boolean) {

        if(allTimeSelected){
            if(allTimeExpanded && !clickedOnLoadMore){
                if(allTimeOffset<item.leaderboardLength){
                    binding.allTimeLeaderboardLoadMore.isVisible=true
                }else{
                    binding.allTimeLeaderboardLoadMore.isVisible=false
                }
                // Both load-more links end up hidden after a collapse, whatever the check above
                // chose.
                binding.allTimeLeaderboardLoadMore.isVisible=false
                binding.lastSevenDaysLeaderboardLoadMore.isVisible=false
                if(allTimeItems.isNotEmpty()){
                    // Takes at most ten rows. For example, 25 cached rows show 10, and 7 cached
                    // rows show all 7.
                    val temp= if(allTimeItems.size<10){
                        allTimeItems.size
                    }else 10
                    allTimeAdapter.submitList(allTimeItems.subList(0, temp))
                    allTimeAdapter.notifyDataSetChanged()
                }

                allTimeExpanded=false
                // A rotation of 90 degrees is the collapsed arrow and 270 the expanded one; the
                // label text switches with it.
                binding.exploreLeaderboardIv.rotation=90.0f
                binding.exploreLeaderboardTv.text=itemView.context.getString(ResourceModuleR.string.expand_leaderboard)
            }else{

                allTimeExpanded=true
                if(allTimeFetched && !clickedOnLoadMore){
                    if(allTimeItems.isNotEmpty()){
                        allTimeAdapter.submitList(allTimeItems)
                        allTimeAdapter.notifyDataSetChanged()
                    }
                    // The link stays visible only while the offset is below the total. For
                    // example, offset 39 with a total of 50 shows it, and offset 69 hides it.
                    if(allTimeOffset<item.leaderboardLength){
                        binding.allTimeLeaderboardLoadMore.isVisible=true
                    }else{
                        binding.allTimeLeaderboardLoadMore.isVisible=false
                    }
                }else{
                    // A first expand, or any load-more click, lands here. The expanded flag is
                    // already true, so the next plain click collapses.
                    loadLeaderboardPage(item.classId, "leaderboard",allTimeOffset,allTimePageSize,item)
                }
                binding.exploreLeaderboardIv.rotation=270.0f
                binding.exploreLeaderboardTv.text=itemView.context.getString(ResourceModuleR.string.collapse_leaderboard)

            }
        }
        else{

            if(lastSevenDaysExpanded && !clickedOnLoadMore){

                // Same collapse as the All Time branch, but measured against
                // currentLeaderboardLength and using the Last 7 Days views.
                if(lastSevenDaysOffset<item.currentLeaderboardLength){
                    binding.lastSevenDaysLeaderboardLoadMore.isVisible=true
                }else{
                    binding.lastSevenDaysLeaderboardLoadMore.isVisible=false
                }
                binding.allTimeLeaderboardLoadMore.isVisible=false
                binding.lastSevenDaysLeaderboardLoadMore.isVisible=false
                binding.exploreLeaderboardIv.rotation=90.0f
                if(lastSevenDaysItems.isNotEmpty()) {
                    val temp= if(lastSevenDaysItems.size<10){
                        lastSevenDaysItems.size
                    }else 10
                    lastSevenDaysAdapter.submitList(lastSevenDaysItems.subList(0,temp))
                    lastSevenDaysAdapter.notifyDataSetChanged()
                }
                lastSevenDaysExpanded=false
                binding.exploreLeaderboardTv.text=itemView.context.getString(ResourceModuleR.string.expand_leaderboard)


            }else{
                binding.exploreLeaderboardIv.rotation=270.0f
                // Re-shows cached Last 7 Days rows only when a page was already fetched and this
                // is not a load-more click.
                if(lastSevenDaysFetched && !clickedOnLoadMore){

                    if( lastSevenDaysItems.isNotEmpty())
                    { lastSevenDaysAdapter.submitList(lastSevenDaysItems)
                        lastSevenDaysAdapter.notifyDataSetChanged()
                    }
                    if(lastSevenDaysOffset<item.currentLeaderboardLength){
                        binding.lastSevenDaysLeaderboardLoadMore.isVisible=true
                    }else{
                        binding.lastSevenDaysLeaderboardLoadMore.isVisible=false
                    }
                }else{
                    loadLeaderboardPage(item.classId, "currentLeaders",lastSevenDaysOffset,lastSevenDaysPageSize,item)
                }
                lastSevenDaysExpanded=true
                binding.exploreLeaderboardTv.text=itemView.context.getString(ResourceModuleR.string.collapse_leaderboard)

            }

        }
    }

    /**
     * Switches to the Last 7 Days tab. Both expanded flags are cleared, so either tab starts
     * collapsed. The arrow is reset only if All Time was expanded, because that is the only case
     * where it could sit at 270 here.
     */
    private fun showCurrentLeaderboard(item: ClassLeaderboardItemList) {
        allTimeSelected=false
        if(allTimeExpanded){
            binding.exploreLeaderboardIv.rotation=90.0f
        }
        lastSevenDaysExpanded=false
        allTimeExpanded=false
        binding.exploreLeaderboardTv.text=itemView.context.getString(ResourceModuleR.string.expand_leaderboard)
        // The count shows the Last 7 Days total, not the number of rows loaded.
        binding.aspirantsCountTv.text = "${itemView.context.getString(ResourceModuleR.string.aspirants)} (${item.currentLeaderboardLength})"
        binding.lastSevenDaysLeaderboardRv.isVisible=true
        binding.allTimeLeaderboardRv.isGone=true
        // Drops any All Time shimmer rows left from a request still in flight, so they don't show
        // under the other tab.
        binding.allTimeShimmerContainer.removeAllViews()
        binding.allTimeShimmerContainer.isInvisible=true
        binding.allTimeLeaderboardLoadMore.isVisible=false
        binding.lastSevenDaysLeaderboardLoadMore.isVisible=false

        // With 10 or fewer entries, everything fits in the collapsed view, so the whole list is
        // shown and the expand control is hidden. With 11 or more, only the first ten are
        // submitted.
        if (item.currentLeaderboardLength < 11) {
            lastSevenDaysAdapter.submitList(lastSevenDaysItems)
            lastSevenDaysAdapter.notifyDataSetChanged()
            binding.exploreLeaderboardIv.isGone = true
            binding.exploreLeaderboardTv.isGone = true

        } else {
            lastSevenDaysAdapter.submitList(lastSevenDaysItems.take(10))
            lastSevenDaysAdapter.notifyDataSetChanged()
            binding.exploreLeaderboardIv.isGone = false
            binding.exploreLeaderboardTv.isGone = false
        }


    }

    /**
     * Mirror of showCurrentLeaderboard for the All Time tab. It resets the arrow only if Last 7
     * Days was expanded and shows the All Time total in the count.
     */
    private fun showAllTimeLeaderboard(item: ClassLeaderboardItemList) {
        allTimeSelected=true
        if(lastSevenDaysExpanded){
            binding.exploreLeaderboardIv.rotation=90.0f
        }
        lastSevenDaysExpanded=false
        allTimeExpanded=false
        binding.exploreLeaderboardTv.text=itemView.context.getString(ResourceModuleR.string.expand_leaderboard)
        binding.aspirantsCountTv.text = "${itemView.context.getString(ResourceModuleR.string.aspirants)} (${item.leaderboardLength})"
        binding.lastSevenDaysLeaderboardRv.isVisible=false
        binding.allTimeLeaderboardRv.isVisible=true
        binding.lastSevenDaysShimmerContainer.removeAllViews()
        binding.lastSevenDaysShimmerContainer.isInvisible=true
        binding.allTimeLeaderboardLoadMore.isVisible=false
        binding.lastSevenDaysLeaderboardLoadMore.isVisible=false

        if (item.leaderboardLength < 11) {
            allTimeAdapter.submitList(allTimeItems)
            allTimeAdapter.notifyDataSetChanged()
            binding.exploreLeaderboardIv.isGone = true
            binding.exploreLeaderboardTv.isGone = true

        } else {
            // Copies the first ten rows into a new list, so the adapter doesn't hold a view onto
            // allTimeItems.
            allTimeAdapter.submitList(allTimeItems.subList(0,10).toMutableList())
            allTimeAdapter.notifyDataSetChanged()
            binding.exploreLeaderboardIv.isGone = false
            binding.exploreLeaderboardTv.isGone = false
        }

    }

    /**
     * Each tap shows the tooltip and posts a hide 7000 ms later. Since this runs on every bind,
     * the listener is replaced each time.
     */
    private fun showTestScoreInfo() {
        binding.testScoreInfoIv.setThrottledClickListener {
            binding.testScoreInfoTooltip.isVisible = true
            binding.testScoreInfoTooltip.postDelayed({
                binding.testScoreInfoTooltip.isVisible = false
            }, 7000)
        }
    }
    /**
     * The Disposable returned by subscribe is kept in disposables, so binding another item can
     * cancel a request still in flight.
     */
    @SuppressLint("CheckResult")
    private fun loadLeaderboardPage(classId: String,type : String,offset:Int,pageSize:Int,item: ClassLeaderboardItemList) {
        // Handles the Last 7 Days type first and the All Time type in the else branch. Each branch
        // uses its own offset, page size, list, adapter and views.
        if (type == "currentLeaders") {
            binding.lastSevenDaysShimmerContainer.isVisible = true
             // Shimmer rows are capped at the item's default count or the rows still remaining,
             // whichever is smaller. For example, a total of 50 at offset 39 with a default of 5
             // gives 5, and a total of 50 at offset 47 gives 3. A zero or negative remainder makes
             // the range empty, so no rows are added.
             val shimmerLayoutCount =  if (item.currentLeaderboardLength - lastSevenDaysOffset > item.defaultShimmerLoadingItemCount) {
                 item.defaultShimmerLoadingItemCount
             } else {
                 (item.currentLeaderboardLength - lastSevenDaysOffset)
             }

            // Placeholder rows shown while the next page loads
            (1..shimmerLayoutCount).forEach {
                val shimmerItemView= LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_select_dashboard_leaderboard_item_shimmer_loading, (binding.lastSevenDaysShimmerContainer), false)
                binding.lastSevenDaysShimmerContainer.addView(shimmerItemView)
            }

            // The request reads the tab's offset and page-size fields, then is observed on the
            // main thread so the callbacks can touch views.
            disposables.add(repository.getClassLeaderboard(
                classId,
                type,
                lastSevenDaysOffset,lastSevenDaysPageSize
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val result = repository.mapLeaderboardItems(it, type)

                      if (result.isNotEmpty()) {
                         // Appends to the same list the adapter already holds and resubmits it.
                         // notifyDataSetChanged forces a redraw, since the list object passed to
                         // submitList is unchanged.
                         lastSevenDaysItems.addAll(result)
                        lastSevenDaysAdapter.submitList(lastSevenDaysItems)
                        lastSevenDaysAdapter.notifyDataSetChanged()
                    }
                    lastSevenDaysFetched = true
                    binding.lastSevenDaysShimmerContainer.removeAllViews()
                    binding.lastSevenDaysShimmerContainer.isInvisible = true
                    // The offset advances by a full page even when the server returned fewer rows.
                    lastSevenDaysOffset+= lastSevenDaysPageSize
                    // The link shows only past the first ten rows and below the total. For
                    // example, a seeded offset of 9 becomes 39 after one page, so it shows for a
                    // total of 50.
                    if(lastSevenDaysOffset<item.currentLeaderboardLength && lastSevenDaysOffset>9){
                        binding.lastSevenDaysLeaderboardLoadMore.isVisible=true
                        binding.lastSevenDaysLeaderboardLoadMore.paintFlags =  binding.lastSevenDaysLeaderboardLoadMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }else{
                        binding.lastSevenDaysLeaderboardLoadMore.isVisible=false
                    }

                }, {
                    // On error only the shimmer is cleared. The offset and fetched flag stay as
                    // they were, so the next expand retries the same page.
                    binding.lastSevenDaysShimmerContainer.removeAllViews()
                    binding.lastSevenDaysShimmerContainer.isInvisible = true
                }))


        }

        else{
            binding.allTimeShimmerContainer.isVisible = true
            // Same shimmer sizing as above, against leaderboardLength and allTimeOffset.
            val shimmerLayoutCount =  if (item.leaderboardLength - allTimeOffset > item.defaultShimmerLoadingItemCount) {
                item.defaultShimmerLoadingItemCount
            } else {
                (item.leaderboardLength - allTimeOffset)
            }

            (1..shimmerLayoutCount).forEach {
                val shimmerItemView= LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_select_dashboard_leaderboard_item_shimmer_loading, (binding.allTimeShimmerContainer), false)
                binding.allTimeShimmerContainer.addView(shimmerItemView)
            }

            disposables.add(repository.getClassLeaderboard(
                classId,
                type,
                allTimeOffset,allTimePageSize
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val result = repository.mapLeaderboardItems(it, type)
                    if (result.isNotEmpty()) {
                        // Pages accumulate in allTimeItems, which the collapse path later trims to
                        // ten for display without discarding the cached rows.
                        allTimeItems.addAll(result)
                        allTimeAdapter.submitList(allTimeItems)
                        allTimeAdapter.notifyDataSetChanged()
                    }
                    allTimeFetched = true
                    binding.allTimeShimmerContainer.removeAllViews()
                    binding.allTimeShimmerContainer.isInvisible = true

                    // Advances the All Time offset by one page size whether or not rows came back.
                    allTimeOffset+=allTimePageSize
                    if(allTimeOffset<item.leaderboardLength && allTimeOffset>9){
                        binding.allTimeLeaderboardLoadMore.isVisible=true
                        binding.allTimeLeaderboardLoadMore.paintFlags =  binding.allTimeLeaderboardLoadMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }else{
                        binding.allTimeLeaderboardLoadMore.isVisible=false
                    }

                }, {
                    binding.allTimeShimmerContainer.removeAllViews()
                    binding.allTimeShimmerContainer.isInvisible = true
                }))

        }
    }


    /**
     * Entry point from the adapter, and it may run many times on one holder with the same or
     * different items. The order matters: cancel stale work, reset if asked, do one-time setup,
     * then seed the lists and rewire the listeners with the current item.
     */
    fun bind(item: ClassLeaderboardItemList) {
        showTestScoreInfo()

        // The identity check means rebinding the same item keeps its requests running, while a
        // different item cancels them and clears their shimmer rows. Otherwise a late response
        // could append rows into the new item's lists.
        if (boundItem != null && boundItem !== item) {
            disposables.clear()
            binding.allTimeShimmerContainer.removeAllViews()
            binding.allTimeShimmerContainer.isInvisible = true
            binding.lastSevenDaysShimmerContainer.removeAllViews()
            binding.lastSevenDaysShimmerContainer.isInvisible = true
        }
        boundItem = item

        // The item's flag is consumed here, so the full reset happens once each time it is set to
        // true.
        if (item.settingAdapter) {
            item.settingAdapter = false
            allTimeExpanded = false
            lastSevenDaysExpanded = false
            allTimeSelected=true

            allTimeOffset =0
            lastSevenDaysOffset =0
            allTimePageSize=30
            lastSevenDaysPageSize=30

            allTimeFetched = false
            lastSevenDaysFetched = false

            allTimeItems = mutableListOf()
            lastSevenDaysItems = mutableListOf()

            needsInitialBind = true
            binding.allTimeLeaderboardLoadMore.isVisible = false
            binding.lastSevenDaysLeaderboardLoadMore.isVisible = false
            binding.exploreLeaderboardIv.rotation=90.0f
            binding.exploreLeaderboardTv.text=itemView.context.getString(ResourceModuleR.string.expand_leaderboard)
        }

        // One-time setup for this holder: layout managers, the two tabs, tab-bar visibility,
        // adapters and the repository.
        if (!::allTimeAdapter.isInitialized) {
            binding.allTimeLeaderboardRv.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
            binding.lastSevenDaysLeaderboardRv.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)


            // The tab order must match onTabSelected, where position 0 means All Time and any
            // other position means Last 7 Days.
            binding.leaderboardTabLayout.addTab(binding.leaderboardTabLayout.newTab().setText("All Time"))
            binding.leaderboardTabLayout.addTab(binding.leaderboardTabLayout.newTab().setText("Last 7 Days"))
            // A remote config flag decides whether the tab bar is shown at all. The tabs are added
            // either way.
            if(RemoteConfigHelper.getInstance().shouldShowLastSevenDaysSelectLeaderboard()){
                binding.leaderboardTabsContainer.isVisible = true
            }
            else{
                binding.leaderboardTabsContainer.isVisible = false
            }

            allTimeAdapter = LeaderboardAdapter()
            lastSevenDaysAdapter = LeaderboardAdapter()
            binding.allTimeLeaderboardRv.adapter = allTimeAdapter
            binding.lastSevenDaysLeaderboardRv.adapter = lastSevenDaysAdapter
            // All Time is the default tab, so the Last 7 Days list starts hidden.
            binding.lastSevenDaysLeaderboardRv.isVisible=false
            repository = SelvoLiaSelectDashboardRepo(itemView.resources)
        }

        setupLoadMoreClicks(item)

        // Seeds from the rows already carried by the item. For example, 10 preloaded rows give an
        // offset of 9, so the first fetch asks the server from offset 9.
        if (needsInitialBind) {
            if (item.leaderboardLength<11) {
               binding.exploreLeaderboardIv.isGone = true
               binding.exploreLeaderboardTv.isGone = true
            } else {
               binding.exploreLeaderboardIv.isGone = false
               binding.exploreLeaderboardTv.isGone = false
            }
            binding.aspirantsCountTv.text = "${itemView.context.getString(ResourceModuleR.string.aspirants)} (${item.leaderboardLength})"
            needsInitialBind = false
            lastSevenDaysOffset= item.currentLeaderboard.size-1
            allTimeOffset= item.leaderboard.size-1
            // The item's own list objects are used, not copies, so pages appended later also land
            // in item.leaderboard and item.currentLeaderboard.
            allTimeItems = item.leaderboard as MutableList<Any>
            lastSevenDaysItems = item.currentLeaderboard as MutableList<Any>

        }

            // Both full lists are resubmitted on every bind, whichever tab is showing.
            allTimeAdapter.submitList(allTimeItems)
            lastSevenDaysAdapter.submitList(lastSevenDaysItems)


        // Old listeners are removed first, so each bind leaves exactly one listener, bound to the
        // current item.
        binding.leaderboardTabLayout.clearOnTabSelectedListeners()
        binding.leaderboardTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {

                if(tab.position==0) {
                    showAllTimeLeaderboard(item)
                }
                else {
                    showCurrentLeaderboard(item)
                }

            }
        })
    }



}
