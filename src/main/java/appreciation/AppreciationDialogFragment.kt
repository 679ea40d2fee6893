/*
 * Shows a thank-you dialog after a user solves someone's doubt, with a random animation, a
 * personalised message and animated counts of answers and best answers. On view creation it stamps
 * a start time, reads the arguments, observes three view models, requests stats and loads either
 * global subjects or product subject filters depending on fromGlobal. Each load result is matched
 * against the id passed in arguments to pick the item that the apply button later uses. The apply
 * button posts a filter event on EventBus and dismisses the dialog. Dismissal sends a timing
 * analytics event.
 */
package appreciation

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import bindings.AppreciationLayoutBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.events.UserStatsResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository2
import com.dornerio.tbapp.repo.repositories.RewardRepo
import com.dornerio.tbapp.repo.repositories.SubjectRepository
import app.doubt.filter.DoubtFilterEvent
import app.doubt.filter.GlobalFilterViewModel
import de.greenrobot.event.EventBus
import doubt.moderation.ModerationEvent
import app.prefs.AppPrefs
import app.subjectfilter.SubjectFilterEvent
import app.subjectfilter.SubjectFilterViewModel
import events.DoubtAnalyticsEvent
import trackingdata.GlobalAnalyticsEvent
import trackingevents.DoubtEventWrapper
import trackingevents.GlobalEventWrapper
import app.viewmodelfactory.ViewModelProviderFactory

class AppreciationDialogFragment : DialogFragment() {
    private var selectedFilterName: String = ""
    private var productId: String = ""
    private var subjectId: String = ""
    private var fromGlobal: Boolean = false
    private var fromDashboard: Boolean = false
    /**
     * Stays null until matchSubjectFilter finds an item whose id equals subjectId; it is used only
     * on the non-global path.
     */
    private var selectedFilter: SubjectFilter? = null
    /**
     * Stays null until matchDoubtItem finds an item whose id equals filterId; it is used only on
     * the global path.
     */
    private var selectedDoubtItem: DoubtSubjectItem? = null
    private var fromSingleDoubt: Boolean = false
    private lateinit var binding: AppreciationLayoutBinding
    private var filterId: String = ""

    /**
     * Set in onViewCreated and onDismiss; their difference becomes the reported duration.
     */
    private var startTime: Long = 0L
    private var endTime: Long = 0L
    private var pageType = ""

    /**
     * Each delegate builds its view model lazily, scoped to this fragment, with a new repository
     * from the factory lambda.
     */
    private val statsViewModel by viewModels<UserStatsViewModel> {
        ViewModelProviderFactory(UserStatsViewModel::class) {
            UserStatsViewModel(RewardRepo())
        }
    }

    private val subjectViewModel by viewModels<GlobalFilterViewModel> {
        ViewModelProviderFactory(GlobalFilterViewModel::class) {
            GlobalFilterViewModel(DoubtRepository2())
        }
    }

    private val doubtViewModel by viewModels<SubjectFilterViewModel> {
        ViewModelProviderFactory(SubjectFilterViewModel::class) {
            SubjectFilterViewModel(
                SubjectRepository()
            )
        }
    }

    companion object Factory {
        fun newInstance(
            userName: String,
            filterId: String,
            fromGlobal: Boolean,
            selectedFilter: String?,
            productId: String?,
            subjectId: String?,
            fromDashboard: Boolean = false,
            fromSingleDoubt: Boolean = false,
            pageType: String = ""
        ): AppreciationDialogFragment {
            // Every argument is stored, including nulls for the nullable strings; readArguments
            // turns those null strings into "".
            val args = Bundle().apply {
                putString("userName", userName)
                putString("filterId", filterId)
                putBoolean("fromGlobal", fromGlobal)
                putString("selectedFilter", selectedFilter)
                putString("productId", productId)
                putString("subjectId", subjectId)
                putBoolean("fromDashboard", fromDashboard)
                putBoolean("fromSingleDoubt", fromSingleDoubt)
                putString("pageType", pageType)
            }

            return AppreciationDialogFragment().apply {
                this.arguments = args
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.appreciation_layout, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        endTime = System.currentTimeMillis()
        sendDoubtAnalytics()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Full width with wrap-content height, and a transparent window background so only the
            // inflated layout's own background shows.
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * The order matters: readArguments inside init must run before loadData, which branches on
     * fromGlobal and passes productId, and before any result arrives, because the matchers compare
     * against filterId and subjectId.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTime = System.currentTimeMillis()
        init()
        observeViewModels()
        fetchStats()
        loadData()
    }

    /**
     * Integer division gives whole seconds, so an open time of 4500 ms is reported as "4". The
     * subject is set from the global item or the subject filter, matching the fromGlobal branch,
     * and is left unset if no match was found.
     */
    private fun sendDoubtAnalytics() {
        val de = DoubtAnalyticsEvent().also {
            it.setUserId(AppPrefs.getUserId())
            it.setDuration(((endTime - startTime) / 1000).toString())

            if (fromDashboard) {
                it.setPageType("Dashboard")
            } else {
                it.setPageType(pageType)
            }

            if (fromGlobal) {
                selectedDoubtItem?.let { subject -> it.setSubject(subject.title.toString()) }
            } else {
                selectedFilter?.let { subject -> it.setSubject(subject.name) }
            }
        }

        Analytics.sendEvent(DoubtEventWrapper(de), context)
    }

    private fun sendGlobalAnalytics() {
        val ge = GlobalAnalyticsEvent().also {
            it.setUserId(AppPrefs.getUserId())
            it.setPageType("Global")
            // Reads the size of the subject list stored in the local database at the moment of
            // submitting.
            val count = AppDatabase.getDatabase().doubtSubjectDao().getDoubtSubjects().size
            it.setCount(count.toString())
        }

        Analytics.sendEvent(GlobalEventWrapper(ge), context)
    }

    private fun observeViewModels() {
        statsViewModel.resultLiveData.observe(viewLifecycleOwner) { onStatsResult(it) }
        subjectViewModel.subjectsLiveData.observe(viewLifecycleOwner) { onFilterResult(it) }
        // The cast lets onDoubtResult match on RequestResult with a star projection.
        doubtViewModel.subjectFilterResult.observe(viewLifecycleOwner) { onDoubtResult(it as RequestResult<*>) }
    }

    private fun onFilterResult(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Loading -> onFilterLoading()
            is RequestResult.Success -> onFilterSuccess(requestResult)
            is RequestResult.Error -> onFilterError()
        }
    }

    private fun onDoubtResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> onSubjectLoading()
            is RequestResult.Success -> onSubjectFiltersSuccess(requestResult)
            is RequestResult.Error -> onSubjectError(requestResult)
        }
    }

    private fun onSubjectLoading() {
    }

    private fun onSubjectFiltersSuccess(result: RequestResult.Success<*>) {
        val items = result.data
        if (items != null) {
            // Success data is assumed to be a list of SubjectFilter; null data leaves
            // selectedFilter unchanged.
            matchSubjectFilter(items as ArrayList<SubjectFilter>)
        }
    }

    private fun onSubjectError(result: RequestResult.Error<*>) {
    }

    private fun onFilterLoading() {
    }

    private fun onFilterSuccess(result: RequestResult.Success<Any>) {
        val items = result.data
        // Any data that is not a list is ignored. An empty list hides the apply button, so there
        // is nothing left to submit.
        if (items is ArrayList<*>) {
            // Without any subjects there is nothing to apply
            if (items.size == 0) {
                binding.applyFilterButton.visibility = View.GONE
            } else {
                matchDoubtItem(items as ArrayList<DoubtSubjectItem>)
            }
        }
    }

    private fun onFilterError() {
    }

    private fun onStatsResult(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Loading -> onStatsLoading()
            is RequestResult.Success -> showStats(requestResult)
            is RequestResult.Error -> onStatsError()
        }
    }

    private fun onStatsLoading() {
    }

    private fun showStats(result: RequestResult.Success<Any>) {
        // Each counter animates only when its field is non-null; a missing data block leaves both
        // text views as the layout set them.
        val data = result.data as UserStatsResponse
        data.data?.answerCount?.let { animateCounter(binding.doubtAnsweredValueTv, it.toInt()) }
        data.data?.bestAnswerCount?.let { animateCounter(binding.doubtBestAnswerValueTv, it.toInt()) }
    }

    private fun onStatsError() {
    }

    private fun animateCounter(valueTv: TextView, targetValue: Int) {
        // Counts up from 0 to the target over one second. A target of 0 makes the animation show 0
        // throughout.
        val animator = ValueAnimator.ofInt(0, targetValue)
        animator.duration = 1000
        animator.addUpdateListener {
            valueTv.text = it.animatedValue.toString()
        }
        animator.start()
    }

    private fun init() {
        setupAnimation()
        readArguments()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.closeButton.setOnClickListener { dialog?.dismiss() }

        // Each branch runs before dismiss. Dismissing then triggers onDismiss and the duration
        // analytics.
        binding.applyFilterButton.setOnClickListener {
            if (fromGlobal) {
                submitFilter()
            } else {
                applyFilter()
            }
            dialog?.dismiss()
        }
    }

    /**
     * When the dialog was opened from the dashboard, it sends global analytics instead of posting
     * a filter event. If it came from a single doubt, it finishes the host activity. In either
     * dashboard case it posts ModerationEvent("open_doubts"). When selectedDoubtItem is null, the
     * current selection is joined without adding to it.
     */
    private fun submitFilter() {
        selectedDoubtItem?.let { subjectViewModel.selectSubject(it) }
        subjectViewModel.updateSelectedFilters()
        val subjects = subjectViewModel.joinSelectedIds()

        if (!fromDashboard) {
            val event = DoubtFilterEvent("on_filter_applied", subjects)
            EventBus.getDefault().post(event)
        } else {
            sendGlobalAnalytics()

            if (fromSingleDoubt) {
                activity?.finish()
            }
            EventBus.getDefault().post(ModerationEvent("open_doubts"))
        }
    }

    private fun applyFilter() {
        // Posts whatever selectedFilter holds at click time, which is null if the subject filter
        // result has not arrived or no id matched.
        val event = SubjectFilterEvent("apply_filter", selectedFilter)
        EventBus.getDefault().post(event)
    }

    /**
     * Linear scan that keeps the first item whose id equals filterId; with duplicate ids, later
     * ones are ignored.
     */
    private fun matchDoubtItem(items: ArrayList<DoubtSubjectItem>) {
        for (item in items) {
            if (item.id == filterId) {
                selectedDoubtItem = item
                break
            }
        }
    }

    private fun matchSubjectFilter(items: ArrayList<SubjectFilter>) {
        for (item in items) {
            if (item.id == subjectId) {
                selectedFilter = item
                break
            }
        }
    }

    private fun loadData() {
        if (fromGlobal) {
            subjectViewModel.loadSubjects("subject")
        } else {
            doubtViewModel.getSubjectFilter(productId, selectedFilterName)
        }
    }

    private fun fetchStats() {
        statsViewModel.loadStats()
    }

    private fun setupAnimation() {
        val anims = ArrayList<String>().apply {
            add("appreciation_first.json")
            add("appreciation_second.json")
            add("appreciation_third.json")
            add("appreciation_fourth.json")
        }

        // Picks one of the four animations at random
        val index = (0..3).random()
        val anim = anims[index]
        binding.appreciationAnimation.setAnimation(anim)
        binding.appreciationAnimation.playAnimation()
    }

    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("userName")) {
                val userName = it.getString("userName").toString()
                val ownName = AppPrefs.getName()
                // Only the first space-separated word of each name is used, so "First Last"
                // becomes "First". An empty name gives an empty word.
                binding.appreciationMessageTv.text = "Thank you, ${ownName.split(" ")[0]} for solving ${userName.split(" ")[0]}'s doubt"
            }

            if (it.containsKey("filterId")) {
                filterId = it.getString("filterId").toString()
            }

            if (it.containsKey("fromGlobal")) {
                fromGlobal = it.getBoolean("fromGlobal")
            }

            if (it.containsKey("selectedFilter")) {
                // A null string from the arguments falls back to "" here. userName, filterId and
                // pageType use toString instead, because newInstance never passes null for them.
                selectedFilterName = it.getString("selectedFilter") ?: ""
            }

            if (it.containsKey("productId")) {
                productId = it.getString("productId") ?: ""
            }

            if (it.containsKey("subjectId")) {
                subjectId = it.getString("subjectId") ?: ""
            }

            if (it.containsKey("fromDashboard")) {
                fromDashboard = it.getBoolean("fromDashboard")
            }

            if (it.containsKey("fromSingleDoubt")) {
                fromSingleDoubt = it.getBoolean("fromSingleDoubt")
            }

            if (it.containsKey("pageType")) {
                pageType = it.getString("pageType").toString()
            }
        }
    }
}
