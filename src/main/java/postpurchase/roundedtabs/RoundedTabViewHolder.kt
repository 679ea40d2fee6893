/*
 * Shows a RecyclerView row that holds a rounded TabLayout above a ViewPager2 of TestSeriesFragment
 * pages, one page for each of the R.string.test_series and R.string.pyp keys present in the bound
 * model's dataList. bind stores the model. bindTabs then shows or hides the tab card, builds a
 * fresh pager adapter, swaps the tab-selection listener and attaches a new TabLayoutMediator that
 * titles the tabs. The listener and mediator are kept in fields, so a later bind on a recycled
 * holder removes or detaches the old ones before it installs new ones.
 */
package postpurchase.roundedtabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.tb_super.R
import databinding.ItemRoundedTabBinding
import app.analytics.events.AnalyticsEventBuilder3
import events.AnalyticsEvent10
import download3.DateFormatter
import app.prefs.AppPrefs
import adapters.SearchTabsAdapter
import tabmodel.RoundedTabModel

class RoundedTabViewHolder(val binding: ItemRoundedTabBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutResId: Int
        get() {
            return R.layout.item_rounded_tab
        }

        /**
         * attachToParent is false, so RecyclerView adds the view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): RoundedTabViewHolder {
            val binding = DataBindingUtil.inflate<ItemRoundedTabBinding>(
                inflater,
                layoutResId,
                parent,
                false
            )
            return RoundedTabViewHolder(binding)
        }

    }

    private var tabAdapter : SearchTabsAdapter? = null
    private var tabSelectedListener : TabLayout.OnTabSelectedListener? = null
    private var tabMediator : TabLayoutMediator? = null
    /**
     * Set by bind and read by setupFragments, bindTabs and updateTabTitle; reading it before the
     * first bind throws UninitializedPropertyAccessException.
     */
    lateinit var roundedTabModel : RoundedTabModel


    private fun setupFragments(isSuper : Boolean, goalId: String?, goalTitle: String?) {
        // Set up the ViewPager2 and SearchTabsAdapter

        val activity = itemView.context as AppCompatActivity
        // The cast above throws ClassCastException unless the item view's context is an
        // AppCompatActivity; the pages are then owned by that activity's fragment manager and
        // lifecycle.
        val fragmentManager = activity.supportFragmentManager
        val lifeCycle = activity.lifecycle
        tabAdapter = SearchTabsAdapter(fragmentManager, lifeCycle)
        binding.viewpager.adapter = tabAdapter

        val testSeriesTabArgs = createTabArgs(R.string.test_series,isSuper, goalId, goalTitle)
        val pypTabArgs = createTabArgs(R.string.pyp,isSuper, goalId, goalTitle)



        // Pages are added test series first and then pyp, each only when its key is present.
        if (roundedTabModel.dataList.containsKey(R.string.test_series)) {
            val fragment = TestSeriesFragment.newInstance(testSeriesTabArgs)
            tabAdapter?.addFragment(fragment)
        }
        if (roundedTabModel.dataList.containsKey(R.string.pyp)) {
            val fragment = TestSeriesFragment.newInstance(pypTabArgs)
            tabAdapter?.addFragment(fragment)
        }
        // Each call replaces the listener added to the TabLayout by the previous call.
        addTabSelectionListener(isSuper)

    }

    private fun createTabArgs(pypOrTest : Int,isSuper: Boolean,  goalId: String?, goalTitle: String?) : Bundle{
        return Bundle().apply{
            putInt(TestSeriesFragment.pypOrTestKey, pypOrTest)
            putBoolean(TestSeriesFragment.isSuperKey, isSuper)
            putString(TestSeriesFragment.goalIdKey, goalId)
            putString(TestSeriesFragment.goalTitleKey, goalTitle)
        }
    }

    private fun bindTabs(isSuper: Boolean, goalId: String?, goalTitle: String?) {
        // Visibility counts every entry in dataList, but pages come only from the two known keys;
        // e.g. one entry hides the card and two entries show it.
        binding.tabCard.visibility =
            if (roundedTabModel.dataList.values.size <= 1) View.GONE else View.VISIBLE


        setupFragments(isSuper, goalId, goalTitle)
        // The mediator is attached after setupFragments because TabLayoutMediator.attach requires
        // the ViewPager2 to already have an adapter.
        attachMediator(binding.studyPlanTl, binding.viewpager)
    }

    private fun attachMediator(layout: TabLayout, pager: ViewPager2) {
        val listener = { tab: TabLayout.Tab, pos: Int ->
            updateTabTitle(tab, pos)
        }
        // The previous mediator is detached first so it stops driving the same TabLayout once the
        // new one attaches and rebuilds the tabs from the new adapter.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(layout, pager, listener).also { it.attach() }
    }

    private fun updateTabTitle(tab: TabLayout.Tab, position: Int) {
        // Titles follow the order the pages were added.
        val listTitle =
            listOf(R.string.test_series, R.string.pyp).filter { roundedTabModel.dataList.containsKey(it) }
        // e.g. with only the pyp key, listTitle is [pyp], so tab 0 shows the pyp string; positions
        // outside the list keep their current text.
        if (position >= 0 && position < listTitle.size) {
            tab.text = itemView.context.getString(listTitle.getOrNull(position)?:R.string.test_series)
        }
    }

    private fun addTabSelectionListener(isSuper : Boolean) {
        // The old listener is removed even when isSuper is false, so a non-super bind leaves no
        // analytics listener behind.
        tabSelectedListener?.let { binding.studyPlanTl.removeOnTabSelectedListener(it) }
        tabSelectedListener = null
        if(isSuper) {
            tabSelectedListener = object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Only the first two positions are tracked, which matches the at most two
                    // pages that setupFragments can add.
                    if (tab.position < 2) {
                        val eventBuilder = AnalyticsEventBuilder3()
                        // Uses the goal from AppPrefs rather than the goalId passed to bind.
                        eventBuilder.setExamTitle(AppPrefs.getSelectedGoalId())
                        eventBuilder.setEventName("ExploreAllMockCategoryChanged")
                        eventBuilder.setScreenName(Analytics.getCurrentScreenName())
                        eventBuilder.setExamName(
                            DateFormatter.GoalTitleHelper.getGoalTitle(AppPrefs.getSelectedGoalId())
                        )
                        Analytics.track(
                            AnalyticsEvent10(eventBuilder),
                            binding.root.context
                        )
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            }.also { binding.studyPlanTl.addOnTabSelectedListener(it) }
        }
    }
    fun bind(roundedTabModel: RoundedTabModel, isSuper: Boolean, goalId: String?, goalTitle: String?) {

        this.roundedTabModel = roundedTabModel
        bindTabs(isSuper, goalId, goalTitle)


    }

}
