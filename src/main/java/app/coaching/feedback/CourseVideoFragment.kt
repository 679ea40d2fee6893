/*
 * Hosts a Compose free-lesson video screen. setupFragment copies five optional string arguments
 * (written by newInstance) into fields, and renderFragmentContent passes them, two view models and
 * click callbacks to PitchScreenHost. Both view models are created lazily and kept in this
 * fragment's own ViewModelStore. Screen callbacks open a YouTube dialog, a feedback sheet or a
 * goal subscription sheet, and a buy click also posts a join-goal lead. Lifecycle hooks report a
 * page visit on resume, keep the screen on while the view exists, and pass picture-in-picture and
 * orientation changes to the video view model.
 */
package app.coaching.feedback

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import app.compose.ComposeFragment
import app.coaching.landing.CourseLandingViewModel
import app.feedback.viewmodel.CommonFeedbackBottomSheet
import app.goal.subscription.GoalSubscriptionBottomSheet
import app.daltevia.freevideo.PitchScreenHost
import app.youtube.YoutubePlayerDialogFragment
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import course.promoted.viewmodel.DalteViaVideoViewModel

class CourseVideoFragment : ComposeFragment() {

    /**
     * These argument fields stay null until setupFragment copies them from the arguments bundle,
     * and a key missing from the bundle leaves its field null.
     */
    private var goalId: String? = null
    private var parentId: String? = null
    private var entityId: String? = null
    private var promoEntityId: String? = null
    private var parentType: String? = null
    /**
     * Holds the last sheet built by showGoalSubscriptionSheet; each buy click replaces it.
     */
    private var goalSheet: GoalSubscriptionBottomSheet? = null
    /**
     * The view model is only made on first read of goalViewModel. GoalViewModelStoreProvider
     * resolves GoalFragmentProvider(this) to this fragment's store, and GoalViewModelProvider
     * supplies the factory used when that store has no CourseLandingViewModel yet.
     */
    private val goalViewModelHolder: Lazy<CourseLandingViewModel> = createViewModelLazy(
        CourseLandingViewModel::class,
        GoalViewModelStoreProvider(GoalFragmentProvider(this)),
        factoryProducer = GoalViewModelProvider,
    )
    /**
     * Same scheme as goalViewModelHolder, with the video store and factory objects; both view
     * models share this fragment's store under their different classes.
     */
    private val videoViewModelHolder: Lazy<DalteViaVideoViewModel> = createViewModelLazy(
        DalteViaVideoViewModel::class,
        VideoViewModelStoreProvider(VideoFragmentProvider(this)),
        factoryProducer = VideoViewModelProvider,
    )

    val goalViewModel: CourseLandingViewModel
        get() = goalViewModelHolder.value

    val goalTitle: String = ""
    val videoViewModel: DalteViaVideoViewModel
        get() = videoViewModelHolder.value

    override fun onResume() {
        super.onResume()
        // The visit is only reported while goalId is set, so each resume with a goal sends one
        // call; a null entityId is sent as an empty string.
        if (goalId != null) {
            videoViewModel.postSuperPageVisitedApiCall("ZalteTia Free Lesson", goalId!!, entityId ?: "")
        }
    }

    private fun hideFromScreenshots() {
        // FLAG_SECURE is set on the whole activity window, so it covers every view in that window,
        // not only this fragment.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
    }

    fun onPictureInPictureChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration?,
    ) {
        // Only the mode flag is used, and it is passed straight to setLoading.
        videoViewModel.setLoading(isInPictureInPictureMode)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val orientation = newConfig.orientation
        // The raw Configuration orientation constant (portrait or landscape) is handed to
        // updateTabSelection without mapping.
        videoViewModel.updateTabSelection(orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when SELECTED_RATING is missing, so a result bundle without that key
        // sets tab position 0.
        setFragmentResultListener(
            "CourseVideoFragmentListenerKey",
        ) { _, bundle ->
            val rating = bundle.getInt("SELECTED_RATING")
            videoViewModel.setTabPosition(rating)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if ("rrbofficeassistantProd" == "prod") {
            hideFromScreenshots()
        }
        // The flag is cleared in onDestroyView, so it does not stay on the activity window after
        // the fragment leaves.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        // The safe calls make this a no-op when the fragment has no activity or window, where
        // requireActivity would throw.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    companion object {
        private const val ENTITY_TYPE = "entities"
        private const val EMPTY = ""

        /**
         * Every value is stored, null included, under the key that setupFragment reads back, so a
         * null argument comes back as a null field.
         */
        fun newInstance(
            goalId: String?,
            parentId: String?,
            entityId: String?,
            promoEntityId: String?,
            parentType: String?,
        ): CourseVideoFragment {
            val args = Bundle().apply {
                putString("GOAL_ID", goalId)
                putString("PARENT_ID", parentId)
                putString("ENTITY_ID", entityId)
                putString("PROMO_ENTITY_ID", promoEntityId)
                putString("PARENT_TYPE", parentType)
            }
            return CourseVideoFragment().apply {
                arguments = args
            }
        }
    }

    @Suppress("ObjectLiteralToLambda")
    @Composable
    override fun renderFragmentContent() {
        // Local copies let the null check smart-cast the mutable fields. If any of the three is
        // null, nothing is drawn; goalId and promoEntityId may stay null, and promoEntityId is
        // passed as the title.
        val verifiedParentId = parentId
        val verifiedEntityId = entityId
        val verifiedParentType = parentType
        if (verifiedParentId == null || verifiedEntityId == null || verifiedParentType == null) {
            return
        }
        // The buy callbacks get goalId from the screen, which shadows the field, and pass
        // verifiedParentId as the product id; the plain buy uses EMPTY as the coupon code. The
        // intro dialog goes on childFragmentManager, while both sheets use parentFragmentManager.
        PitchScreenHost(
            viewModel = videoViewModel,
            educatorProfileViewModel = goalViewModel,
            goalId = goalId,
            parentId = verifiedParentId,
            entityId = verifiedEntityId,
            title = promoEntityId,
            fragmentManager = childFragmentManager,
            parentType = verifiedParentType,
            onClickWatchIntro = { id: String ->
                val youtubeDialog =
                    YoutubePlayerDialogFragment.newInstance(id)
                youtubeDialog.show(childFragmentManager, "YoutubePlayerDialogFragment")
                Unit
            },
            onRateClick = { comment: String?, rating: Int ->
                showFeedbackSheet(rating, comment)
                Unit
            },
            onBuyClick = { goalId: String, goalTitle: String ->
                handleSelection(goalId, goalTitle, EMPTY, verifiedParentId)
                Unit
            },
            onBuyClickWithCoupon = { goalId: String, goalTitle: String, couponCode: String ->
                handleSelection(goalId, goalTitle, couponCode, verifiedParentId)
                Unit
            },
        )
    }

    /**
     * The subscription sheet only opens while an activity is attached, but the join-goal lead is
     * posted either way.
     */
    private fun handleSelection(
        goalId: String,
        goalTitle: String,
        couponCode: String,
        productId: String,
    ) {
        if (goalId != null) {
            activity?.let { activityNotNull ->
                showGoalSubscriptionSheet(activityNotNull, goalId, goalTitle, couponCode)
            }
            videoViewModel.postJoinGoalLead(goalId, productId)
        }

    }

    /**
     * The !! on entityId depends on this being reached only through the callback built after
     * renderFragmentContent saw a non-null entityId. A null message is sent as an empty string.
     */
    private fun showFeedbackSheet(rating: Int, message: String?) {

        val feedbackExtras = CommonFeedbackBottomSheetExtras().apply {
            setRating(rating)
            setCommonFeedbackExtras(
                CommonFeedbackExtras().apply {
                    setEntityId(this@CourseVideoFragment.entityId!!);
                    setEntityType(ENTITY_TYPE);
                    setSubjectType("Video");
                    setCategory("Video");
                    setCourseType("Live Courses");
                    setMessage(message ?: "")
                    setParentId(this@CourseVideoFragment.parentId)

                },
            )
        }

        val rateUs = CommonFeedbackBottomSheet.newInstance(feedbackExtras)

        rateUs.show(parentFragmentManager, "feedback_sheet")
    }

    private fun showGoalSubscriptionSheet(
        context: Context,
        goalId: String,
        goalTitle: String,
        couponCode: String,
    ) {
        // An empty coupon code takes the first branch, where couponCategory works out to "" and no
        // applied-from fields are set. A non-empty code such as "SAVE10" takes the second branch,
        // where couponCategory is "onPageComponent" and the source is tagged with entityId (or ""
        // if null) and the fixed freeLessonPage, goal and coupon_component values.
        goalSheet = if (couponCode.isEmpty()) {

            GoalSubscriptionBottomSheet.newInstance(
                goalId,
                goalTitle,
                couponCode = couponCode,
                screen = "ZalteTia Free Lesson",
                couponCategory = if (couponCode.isEmpty()) "" else "onPageComponent",
            )
        } else {
            GoalSubscriptionBottomSheet.newInstance(
                goalId,
                goalTitle,
                couponCode = couponCode,
                screen = "ZalteTia Free Lesson",
                couponCategory = if (couponCode.isEmpty()) "" else "onPageComponent",
                appliedFromId = entityId ?: "",
                appliedFromType = "freeLessonPage",
                appliedFromFor = "goal",
                appliedFromComponent = "coupon_component",
            )
        }
        goalSheet?.show(parentFragmentManager, "GoalSubscriptionBottomSheet")
    }

    /**
     * Each call re-reads all five fields. With no arguments bundle every field becomes null, so
     * renderFragmentContent draws nothing.
     */
    override fun setupFragment() {
        goalId = arguments?.getString("GOAL_ID")
        parentId = arguments?.getString("PARENT_ID")
        entityId = arguments?.getString("ENTITY_ID")
        parentType = arguments?.getString("PARENT_TYPE")
        promoEntityId = arguments?.getString("PROMO_ENTITY_ID")
    }
}
