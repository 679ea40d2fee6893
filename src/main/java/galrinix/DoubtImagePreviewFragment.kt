/*
 * Shows a doubt's images in a swipeable pager and lets the viewer either answer the doubt or, as
 * the asker, approve or reject a moderator's answer that needs review. Start extras parcelled
 * under "start_extras" drive everything: init() reads them, builds one DoubtImageFragment page per
 * image URL, sets up the buttons, copies the IDs into a shared DoubtItemViewType and then observes
 * DoubtPreviewViewModel. Approve and reject clicks send the review through the view model. A
 * successful result hides the accept/reject bar, may log an analytics event and posts a
 * ModerationEvent on the EventBus.
 */
package galrinix

import app.analytics.events.AnalyticsEventBuilder2
import app.analytics.doubt.AnalyticsEvent3
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.misc.Details
import com.dornerio.tbapp.models.params.AddAnswerActivityParams
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.resource_module.R
import doubtbinding.ImagePreviewBinding
import doubt.moderation.EvaluationBottomSheet
import doubt.moderation.ModerationEvent
import app.doubt2.BaseDoubtModule
import app.pager.FilterPagerAdapter
import doubtpager.PageTransformer
import de.greenrobot.event.EventBus
import app.viewmodelfactory.ViewModelProviderFactory

class DoubtImagePreviewFragment : BaseFragment() {
    companion object Factory {
        /**
         * The bundle must carry the start extras under "start_extras" for readArguments(); without
         * them no pages are built and the answer button stays hidden.
         */
        fun newInstance(bundle: Bundle): DoubtImagePreviewFragment {
            val fragment = DoubtImagePreviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var startExtras: DoubtsImagesPreviewActivity.ImagePreviewStartExtras? = null
    private lateinit var binding: ImagePreviewBinding

    /**
     * The factory builds the view model with a new DoubtRepository, and the view model is scoped
     * to this fragment.
     */
    private val viewModel: DoubtPreviewViewModel by viewModels {
        ViewModelProviderFactory(DoubtPreviewViewModel::class) {
            DoubtPreviewViewModel(DoubtRepository())
        }
    }
    /**
     * Set by the approve and reject handlers and read later in logAnalytics, because the result
     * arrives asynchronously after the click.
     */
    private var isRejectMode = false
    /**
     * Single mutable item, filled by populateDoubt(), that every review, best-answer and dialog
     * call receives.
     */
    private val doubtItem = DoubtItemViewType()
    /**
     * Starts true; onApproveClicked clears it for non-"global" entities, and logAnalytics logs
     * only while it is still true.
     */
    private var isPendingPost = true
    private val titles = ArrayList<String>()
    private lateinit var pagerAdapter: FilterPagerAdapter

    /**
     * Setup runs here, after onCreateView, so binding exists and viewLifecycleOwner is available
     * for observeResult().
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.base_doubt.R.layout.image_preview_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * readArguments must run first, because every later step reads startExtras through getImages()
     * or directly.
     */
    private fun init() {
        readArguments()
        initAdapter()
        initViews()
        populateDoubt()
        observeResult()
    }

    /**
     * Builds one page per image and sets the transformer before attaching the adapter; the
     * page-change callback is registered last to keep the counter in sync.
     */
    private fun initAdapter() {
        val fragments = buildFragments()
        pagerAdapter = FilterPagerAdapter(childFragmentManager, lifecycle, fragments)
        buildTitles()
        binding.filterViewPager.setPageTransformer(PageTransformer())
        binding.filterViewPager.adapter = pagerAdapter
        registerListeners()
    }

    /**
     * The answer button is hidden by default and shown only when allowAnswering is set. Otherwise
     * the accept/reject bar appears only for the asker's own doubt when requireReview and
     * isModeratorAns are both true. For example, allowAnswering false, isMyDoubt true,
     * requireReview true and isModeratorAns true shows the bar. The counter starts at 1, and the
     * page callback updates it when the pager moves to activePosition.
     */
    private fun initViews() {
        binding.answerBtn.text =
            getString(
                StringUtil.stringSwitcher(
                    R.string.answer_doubt,
                    startExtras?.isFromExamScreen == true
                )
            )
        binding.answerBtn.visibility = View.GONE
        startExtras?.run {
            if (allowAnswering) {
                binding.answerBtn.visibility = View.VISIBLE
            } else if (isMyDoubt && requireReview == true && isModeratorAns == true) {
                binding.acceptReject.acceptRejectLayout.visibility = View.VISIBLE
            }
        }
        updatePageCounter(1)
        scrollToActivePage()
        binding.closeBtn.setOnClickListener { activity?.finish() }
        binding.answerBtn.setOnClickListener { openAddAnswer() }
        binding.acceptReject.btnApprove.setOnClickListener { onApproveClicked() }
        binding.acceptReject.btnReject.setOnClickListener { onRejectClicked() }
    }

    /**
     * For any entity type other than "global", this opens the evaluation sheet and clears
     * isPendingPost so a later success does not log analytics. The review is passed as "true" in
     * every case, but updateReview submits it only when the extras require review.
     */
    private fun onApproveClicked() {
        isRejectMode = false
        if (doubtItem.entityType != "global") {
            showAnswerDialog(doubtItem)
            isPendingPost = false
        }
        updateReview(doubtItem, "true")
    }

    /**
     * Sends the review as "false" and also requests best-answer marking, which markAsBestAnswer
     * performs only when isBestAnswer is explicitly false.
     */
    private fun onRejectClicked() {
        isRejectMode = true
        updateReview(doubtItem, "false")
        markAsBestAnswer(doubtItem)
    }

    /**
     * The sheet gets "fromImage" set to true and a fresh repository; nothing is shown when
     * fragmentManager is null.
     */
    private fun showAnswerDialog(type: DoubtItemViewType) {
        var bundle = Bundle()
        bundle.putBoolean("fromImage", true)
        val repository = DoubtRepository()
        fragmentManager?.let {
            EvaluationBottomSheet.newInstance(bundle, repository, type)
                .show(it, "")
        }
    }

    /**
     * The string flag is passed unchanged to moderateAnswer. When the extras do not require
     * review, nothing is submitted and no result follows.
     */
    private fun updateReview(type: DoubtItemViewType, requireReview: String) {
        if (startExtras?.requireReview == true) {
            viewModel.submitAnswerReview(type, null, requireReview)
        }
    }

    private fun observeResult() {
        viewModel.getResult().observe(viewLifecycleOwner, Observer { result ->
            handleResult(result)
        })
    }

    private fun handleResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> showError()
        }
    }

    private fun showError() {
    }

    private fun showLoading() {
    }

    /**
     * Any success, from either a review or a best-answer request, hides the accept/reject bar. The
     * cast relies on both view model calls emitting AppPostNetworkResponse. Analytics are logged
     * only when the message matches the exact text.
     */
    private fun handleSuccess(result: RequestResult.Success<Any>) {
        binding.acceptReject.acceptRejectLayout.visibility = View.GONE
        val response = result.data as AppPostNetworkResponse
        if (response.message == "Answer successfully updated") {
            logAnalytics(doubtItem)
        }
        // Let other screens know that the answer feedback was posted
        EventBus.getDefault().post(ModerationEvent("post_answer_feedback"))
    }

    /**
     * The entity type is capitalised, so "product" becomes "Product" and is then reported as
     * "Course"; a null entityType becomes "Null" through toString(). hasImages is set only when
     * details holds a non-null image list.
     */
    private fun logAnalytics(doubtItem: DoubtItemViewType) {
        if (isPendingPost) {
            val analyticsEventBuilder = AnalyticsEventBuilder2()
            analyticsEventBuilder.setDoubtId(doubtItem.id.toString())
            analyticsEventBuilder.setEntityType(doubtItem.entityType.toString().replaceFirstChar(Char::titlecase))
            if (analyticsEventBuilder.getEntityType() == "Product") {
                analyticsEventBuilder.setEntityType("Course")
            }
            if (doubtItem.details?.images != null) {
                analyticsEventBuilder.setHasImages(true)
            }
            if (isRejectMode) {
                analyticsEventBuilder.setRejectStatus(1)
            } else {
                analyticsEventBuilder.setRejectStatus(0)
            }
            analyticsEventBuilder.setFlag(false)
            Analytics.trackEvent(AnalyticsEvent3(analyticsEventBuilder), context)
        }
    }


    /**
     * A null or true isBestAnswer skips the request.
     */
    private fun markAsBestAnswer(doubtItem: DoubtItemViewType) {
        if (doubtItem.isBestAnswer != null && !doubtItem.isBestAnswer!!) {
            viewModel.markBestAnswer(doubtItem)
        }
    }

    /**
     * activePosition is the index of the image the caller opened; the pager scrolls to it with
     * animation.
     */
    private fun scrollToActivePage() {
        startExtras?.run {
            binding.filterViewPager.setCurrentItem(activePosition, true)
        }
    }

    /**
     * page is 1-based, so position 2 of 5 images shows "3 / 5 Images". Nothing is written when
     * there are no images.
     */
    private fun updatePageCounter(page: Int) {
        if (getImages().isNotEmpty()) {
            binding.pageCount.text = "$page / ${getImages()?.size} Images"
        }
    }

    private fun buildFragments(): List<Fragment> {
        val filterList: MutableList<Fragment> = ArrayList()
        for (imageUrl in getImages()) {
            filterList.add(DoubtImageFragment.newInstance(imageUrl))
        }
        return filterList
    }

    private fun getImages() : List<String>{
        return startExtras?.images ?: emptyList()
    }


    /**
     * Adds one identical title per image, so titles keeps the same length as the page list.
     */
    private fun buildTitles() {
        for (imageUrl in getImages()) {
            titles.add(getString(R.string.all_doubts_title))
        }
    }

    private fun readArguments() {
        if (arguments != null) {
            startExtras = requireArguments().getParcelable("start_extras")
        }
    }

    /**
     * Without extras, id, answerId and entityType stay null and isFromExamScreen is false.
     */
    private fun populateDoubt() {
        doubtItem.id = startExtras?.doubtId
        doubtItem.answerId = startExtras?.answerId
        doubtItem.entityType = startExtras?.entityType
        doubtItem.details = Details(images = startExtras?.images)
        doubtItem.isFromExamScreen = startExtras?.isFromExamScreen ?: false
    }

    private fun registerListeners() {
        binding.filterViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Converts the 0-based position into the 1-based counter value.
            override fun onPageSelected(position: Int) {
                updatePageCounter(position + 1)
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
    }

    /**
     * Packs the start extras into a DoubtBundle, hands it with the context to the doubt module,
     * then finishes the host activity. Nothing happens when there are no extras.
     */
    private fun openAddAnswer() {
        startExtras?.apply {
            val params = AddAnswerActivityParams(
                DoubtBundle(
                    productId = productId,
                    doubtId = doubtId,
                    userName = userName,
                    isMyDoubt = isMyDoubt,
                    filterId = filterId,
                    subjectId = subjectId,
                    fromSingleDoubtView = fromSingleDoubtView,
                    fromDashboard = fromDashboard,
                    isFromExamScreen = isFromExamScreen,
                    subjectName = subject
                )
            )
            BaseDoubtModule.initBaseDoubtCourseValtaRa(Pair(requireContext(), params))
            requireActivity().finish()
        }
    }
}
