/*
 * Builds a two-page filter screen: onCreateView inflates the binding, and onViewCreated runs init,
 * which sets up the toolbar, pager, tabs, buttons and view model in that order. The pager holds
 * two DoubtFilterFragment pages whose positions match a parallel list of tab titles. A page-change
 * callback tells each page whether it is the one that applies its filter. The view model's stored
 * filter type picks the page shown first. On apply, the ticked subjects and chapters from both
 * pages are gathered into selectedFilters.
 */
package app.doubt.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.doubt.R as DoubtR
import app.doubt.databinding.GlobalDoubtFilterFragmentBinding
import app.pager.FilterPagerAdapter
import de.greenrobot.event.EventBus
import app.doubt.filter.DoubtFilterFragment as GlobalFilterFragment
import app.doubt.answer.DoubtsRepositoryProvider
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem

/**
 * Hosts two filter pages, "subject" then "other", in a ViewPager2. Apply and clear are posted on
 * EventBus rather than returned to a caller.
 */
class GlobalDoubtFilterFragment : BaseFragment() {

    private lateinit var binding: GlobalDoubtFilterFragmentBinding
    private lateinit var adapter: FilterPagerAdapter
    var selectedFilters: ArrayList<Any> = arrayListOf()
    private val fragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>()
    /**
     * Created on first access, which happens in observeViewModel, with the analysis use case
     * passed as the provider's factory; scoped to this fragment, so the same instance is reused
     * while the fragment lives.
     */
    private val viewModel: GlobalFilterViewModel by lazy {
        ViewModelProvider(
            this,
            DoubtsRepositoryProvider.createAnalysisUseCase()
        ).get(GlobalFilterViewModel::class.java)
    }

    /**
     * Order matters: setupToolbar reads view, and the adapter and titles must exist before
     * observeViewModel can switch pages.
     */
    private fun init() {
        setupToolbar()
        initAdapter()
        setupListeners()
        observeViewModel()
    }

    private fun initAdapter() {
        adapter = FilterPagerAdapter(childFragmentManager, lifecycle, createFragments())
        // Titles are filled before the mediator attaches, since configureTab indexes tabTitles by
        // position.
        createTabTitles()
        binding.pager.adapter = adapter
        // With only two pages, a limit of 2 keeps both page views created while either one is
        // shown.
        binding.pager.offscreenPageLimit = 2
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            this@GlobalDoubtFilterFragment.configureTab(tab, position)
        }.attach()

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each page other than the shown one gets false, and selectedFilters takes that
                // page's list. Example: selecting position 1 sets page 0 to false and stores page
                // 0's list, then sets page 1 to true.
                0.until(adapter.itemCount).forEach {
                    if (position == it) {
                        (adapter.getItem(it) as GlobalFilterFragment).setApplyFilter(
                            true
                        )
                    } else {
                        (adapter.getItem(it) as GlobalFilterFragment).setApplyFilter(
                            false
                        )
                        selectedFilters = (adapter.getItem(it) as GlobalFilterFragment).getDoubtList()
                    }
                }
            }
        })
    }

    /**
     * Clears first so a rebuilt view does not stack duplicate pages; this order fixes positions 0
     * and 1, which observeViewModel relies on.
     */
    private fun createFragments(): List<Fragment> {
        fragments.clear()
        fragments.add(GlobalFilterFragment.newInstance("subject"))
        fragments.add(GlobalFilterFragment.newInstance("other"))
        return fragments
    }

    private fun createTabTitles(): List<String> {
        tabTitles.clear()
        tabTitles.add(getString(R.string.title_subjects))
        tabTitles.add(getString(R.string.title_others))
        return tabTitles
    }

    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int
    ) {
        // position comes from the mediator and ranges over the adapter's two items, matching the
        // two titles added in createTabTitles.
        tab.text = tabTitles[position]
    }

    private fun observeViewModel() {
        // A value set before observe still reaches the observer once it is active, because
        // LiveData delivers its latest value to new observers.
        viewModel.loadFilterTypes()
        viewModel.filterTypes.observe(viewLifecycleOwner, {
            // Only the exact string "subject" opens page 0; any other value opens page 1.
            when (it) {
                "subject" -> binding.pager.currentItem = 0
                else -> binding.pager.currentItem = 1
            }
        })
    }

    private fun setupToolbar() {
        // Looks the toolbar up through view, so this works only after onCreateView has returned; a
        // missing toolbar or child view simply skips that part.
        view?.findViewById<Toolbar>(DoubtR.id.toolbar_actionbar)?.apply {
            elevation = 1F
            findViewById<TextView>(DoubtR.id.title_tv)?.text = "Filters"
            findViewById<ImageView>(DoubtR.id.back_bt)?.apply {
                setOnClickListener {
                    onBackClicked(it)
                }
                setImageResource(R.drawable.ic_close_svg_design)
            }
        }
    }

    private fun onBackClicked(it: View) {
        activity?.onBackPressed()
    }

    private fun setupListeners() {
        binding.bottomBar.applyButton.setOnClickListener {
            onApplyClicked(it)
        }
        binding.bottomBar.clearButton.setOnClickListener {
            onClearClicked(it)
        }
        // Disables user input and consumes every touch so the pages cannot be swiped
        binding.pager.isUserInputEnabled = false
        binding.pager.setOnTouchListener { _, _ ->
            true
        }
    }

    private fun onClearClicked(it: View) {
        // Posts an event with no tags; none of this fragment's own fields are reset here.
        EventBus.getDefault()
            .post(DoubtFilterEvent("on_clear_filter_clicked"))
    }

    /**
     * Rebuilds selectedFilters on each click, replacing what the page-change callback stored.
     * Example: a selected subject with chapters A (ticked) and B (not ticked) yields [subject, A];
     * an unselected subject with only A ticked yields [A].
     */
    private fun onApplyClicked(it: View) {
        // The subjects and chapters ticked on both pages.
        selectedFilters = ArrayList((0 until adapter.itemCount).flatMap { (adapter.getItem(it) as GlobalFilterFragment).getDoubtList() }
            .filterIsInstance<DoubtSubjectItem>()
            .flatMap { subject -> listOfNotNull(subject.takeIf { it.isSelected }) + subject.children.orEmpty().filter { it.isSelected } })
        EventBus.getDefault()
            .post(DoubtFilterEvent("on_apply_filter", tags = selectedFilters))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            DoubtR.layout.global_doubt_filter_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here rather than in onCreateView because setupToolbar needs view, which is
        // set only after onCreateView returns.
        init()
    }

    companion object {
        /**
         * Arguments are set to an empty Bundle; nothing in this class reads from it.
         */
        fun newInstance() = GlobalDoubtFilterFragment().apply { arguments = Bundle() }
    }
}
