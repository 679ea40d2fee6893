/*
 * Shows the dashboard of a purchased course in a RecyclerView and picks one of two adapters from
 * the is_skill_course argument: the skill adapter for skill courses and the regular adapter
 * otherwise. onViewCreated runs init, which gets the view models, wires the retry buttons, builds
 * the adapter, adds scroll tracking, registers every LiveData observer and sets up the coupon and
 * buy listeners, in that order. onResume then asks for dashboard data each time the fragment
 * resumes. Results come back as RequestResult Loading, Success or Error values that switch between
 * the loading, error and content containers and fill the adapters. Module taps reach
 * handleModuleType through clickTag, which reads the tapped module from viewModel.selvoLiaLiveData
 * and starts the matching screen. The fields result, sectionId, sectionName, moduleType and
 * referralCardposition carry state between these callbacks.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import dispatch.AnalyticsDispatcher
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import announcement.AnnouncementBottomSheet
import app.adapter.CourseDashboardAdapter
import app.analytics.events.BannerTextState
import app.analytics.events.Setting
import app.collections.CollectionUtils
import app.coupon.viewmodel.CouponSelectionViewModel
import app.databinding2.SelvoLiaDashboardBinding
import app.emi.EmiAccessSharedViewModel
import app.emi.access.EmiAccessBottomSheet
import app.events.UnhandledContentObserver
import app.prefs.AppPrefs
import app.ui.util.DownloadPermissions
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.ui.util.CommonUtils
import com.dornerio.tbapp.BuildConfig
import extensions.gone
import extensions.visible
import app.ui.util.setThrottledClickListener
import app.valtara.AppContextProvider
import app.viewmodel.AppViewModelFactory
import app.viewmodelfactory.ViewModelProviderFactory
import app.zenretec.SelvoLiaViewModel
import checkout.CourseDetailsCheckoutViewModel
import checkout.CourseDetailsCheckoutViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModelFactory
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivity
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.viewType.LearningPassViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.applyCoupon.CouponCodeApplyDialogFragment
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.ui.R as UiR
import com.google.android.material.button.MaterialButton
import dashboard.recycler.SelvoLiaDashboardAdapter as SkillCourseDashboardAdapter
import dashboard.recycler.SpacingItemDecoration
import dialogs.SupportDialog
import download.VideoDownloadComponent
import download3.ModuleTypeKeys
import events.SelectScreenClickEvent
import app.events.Event2
import events.ReferralEvent
import events.SettingAnalyticsEvent
import events.VideoDownloadedEvent
import java.util.Date
import app.ui.ext.toRefreshable
import logging.Logger
import com.dornerio.tbapp.models.payment.instalment.InstalmentUtils as PaymentSelectionHelper
import retrofit2.HttpException
import app.events.Event
import analyticsevents.SpecificCourseEvent as CourseModuleEvent
import app.basecourse.ui.VideoDownloadViewModel

/**
 * Silences deprecation warnings for the whole class. It calls ViewModelProviders.of and
 * requireFragmentManager and overrides the fragment's onRequestPermissionsResult, all of which
 * AndroidX marks deprecated.
 */
@Suppress("DEPRECATION")
class SelvoLiaDashboardFragment : BaseFragment() {

    /**
     * Activity-scoped and built through a lambda factory that passes resources. Both adapters
     * receive it, and its courseResultLiveData drives the instalment payment path in
     * onStartInstalmentPaymentOfCourse.
     */
    private lateinit var emiAccessSharedViewModel: EmiAccessSharedViewModel

    /**
     * Activity-scoped, so every screen in the same activity that asks for CouponSelectionViewModel
     * shares this coupon state. Four observers below react to its responses, clears and discount
     * results.
     */
    private lateinit var couponSharedViewModel: CouponSelectionViewModel

    /**
     * Scoped to this fragment, not the activity, so download state and its events live only as
     * long as this fragment instance.
     */
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel

    /**
     * Fragment-scoped. Its courseLiveData observer opens the cart, and its errorResultLiveData
     * observer hides the checkout overlay.
     */
    private lateinit var courseDetailsCheckoutViewModel: CourseDetailsCheckoutViewModel

    /**
     * Activity-scoped and handed to both adapters. Click observers push items into it through
     * updateClicked and updateItems, and its own onSectionClicked opens the schedule module list.
     */
    private lateinit var selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel

    /**
     * Activity-scoped store for course access info, instalment details, the unenrol-pending flag,
     * next-activity data and the showValneTroDialog trigger.
     */
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel

    /**
     * Passed as an extra to every module screen. It stays null until initialiseSectionId or
     * initSectionIdForSkillCourse sets it, and the screens then receive null.
     */
    private var sectionId: String? = null

    /**
     * Set together with sectionId by the same two methods. It is also shown, shortened, on the
     * continue-where-you-left card.
     */
    private var sectionName: String? = null

    /**
     * Activity-scoped main view model. It emits the dashboard lists, and its selvoLiaLiveData
     * holds the module bundle that handleModuleType reads on each tap.
     */
    private lateinit var viewModel: SelvoLiaDashboardViewModel

    /**
     * Assigned in onCreateView. Any access before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SelvoLiaDashboardBinding

    /**
     * Adapter for regular courses, created only when the skill flag is false. Code all through the
     * class checks ::adapter.isInitialized to tell which mode is active.
     */
    lateinit var adapter: SelvoLiaDashboardAdapter

    /**
     * Adapter for skill courses. initAdapter creates it only when the skill flag is true.
     */
    private lateinit var newAdapter: SkillCourseDashboardAdapter

    /**
     * Starts true and is overwritten from the arguments in init. The click observers branch on
     * this field.
     */
    private var isSkillCourse = true

    /**
     * Dashboard items held for later lookups. The skill-dashboard observer appends to it, a
     * dashboard Success replaces it, buyCourse reads the card's display price from it, and
     * postVideoDownloadEvent reads lesson targets from it.
     */
    private var result: MutableList<Any> = mutableListOf()

    /** The module whose row the list scrolls to once an update holds it; null when none is waiting. */
    private var scrollToDownloadingModuleId: String? = null

    /**
     * The string is resolved on every read, so each read needs the fragment to be attached to a
     * context.
     */
    private val apiErrorMessage: String
        get() = getString(com.dornerio.tbapp.res_gen.R.string.something_went_wrong_please_try_again)

    /** Scrolls to the module's row when this list holds it (then nothing waits); else the module still waits. */
    private fun List<Any>.getScrollToPositionForModuleId(moduleId: String): String? {
        // indexOfFirst returns -1 when no ModuleItemViewType has this id. For example, with items
        // [Section, Module a, Module b] and moduleId "b", position is 2: the list scrolls there
        // and null clears the wait.
        val position = indexOfFirst { it is ModuleItemViewType && it.id == moduleId }
        // On no match the id is returned so the field keeps it, and the next onUpdateItemMLD
        // emission tries again.
        if (position < 0) return moduleId
        binding.dashboardRV.scrollToPosition(position)
        return null
    }

    /**
     * Builds at most one adapter per mode. The isInitialized guards let init and submitAdapterList
     * both call this without replacing an adapter or adding a second item decoration.
     */
    private fun initAdapter() {
        // Reads the argument directly rather than the isSkillCourse field. After init both hold
        // the same value.
        if (getSkillCourseKey()) {
            if (!::newAdapter.isInitialized) {
                newAdapter = SkillCourseDashboardAdapter(
                    requireContext(),
                    viewModel,
                    childFragmentManager,
                    emiAccessSharedViewModel,
                    resources,
                    getCourseId(),
                    getCourseName(),
                    requireActivity(),
                    selvoLiaScheduleViewModel,
                    viewLifecycleOwner,
                    isSkillCourse
                )
                // Vertical list, not reversed. The skill adapter gets its own decoration and the
                // regular adapter gets none.
                binding.dashboardRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.dashboardRV.adapter = newAdapter
                // The line after this cast turns off change animations, so items refreshed in
                // place by refreshTrigger or updateListAndNotifyItem are not cross-faded. The cast
                // relies on the RecyclerView's default animator, which is a SimpleItemAnimator.
                binding.dashboardRV.addItemDecoration(SpacingItemDecoration(requireContext()))
                (binding.dashboardRV.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        } else {
            if (!::adapter.isInitialized) {
                // The regular adapter gets the premium flag and the download view model, and the
                // skill adapter does not. It also gets no item decoration.
                adapter = SelvoLiaDashboardAdapter(getCoursePremiumInfo(),childFragmentManager, requireContext(), viewModel, videoDownloadViewModel,selvoLiaScheduleViewModel,viewLifecycleOwner, emiAccessSharedViewModel)
                binding.dashboardRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.dashboardRV.adapter = adapter
                (binding.dashboardRV.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }

    }

    /**
     * Copies both values only when both are non-null. If either is null, the earlier section id
     * and name stay. Empty strings still pass, because let checks only for null.
     */
    private fun initSectionIdForSkillCourse(activity: CurrentActivity) {
        activity.sectionId?.let { sectionId ->
            activity.sectionName?.let { sectionName ->
                this.sectionId = activity.sectionId
                this.sectionName = activity.sectionName
            }
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed.
     * Because LiveData hands its latest value to a new observer, each re-registration from
     * onViewCreated replays the last dashboard, coupon and popup values.
     */
    private fun initViewModelObservers() {
        // The generic handler runs first and drives the loading, error and success states. After
        // it, the skill adapter, when it exists, gets the mapped list.
        viewModel.selvoLiaDashboardItems.observe(viewLifecycleOwner) {
            onDashboardItemsReceived(this, it)
            if (::newAdapter.isInitialized) {

                // Only a Google Play build with a revoked course swaps in the revoked-purchase
                // items. That branch replaces the list with updateList instead of notifying item
                // changes.
                if (BuildConfig.PLATFORM_ID == BuildConfig.GOOGLE_PLAY_PLATFORM_ID && viewModel.isCourseRevoked) {
                    val revokedItems = SelvoLiaDashboardUtils.getRevokedPurchaseDashBoardItems(
                        isReceipt = viewModel.isReceipt,
                        isRevoked = viewModel.isCourseRevoked,
                        selvoLiaDashboardItems = it,
                        showSchedule = viewModel.showResumeAsScheduledCoursesCard(it),
                        showLearningPass = viewModel.shouldShowLearningPassCard(it)
                    )
                    newAdapter.updateList(revokedItems)
                } else
                newAdapter.updateListAndNotifyItem(viewModel.updateSelvoLiaDashboardItems(it))
            }

            // When scheduledSnackBarSetup is set, each dashboard emission calls onSkillLesson
            // again.
            if(viewModel.scheduledSnackBarSetup)
                viewModel.onSkillLesson()
        }

        // First applies position-based updates to the regular adapter. onSectionListReceived then
        // submits the whole list to the adapter of the current mode, and last of all any waiting
        // scroll target is tried against it.
        viewModel.onUpdateItemMLD.observe(viewLifecycleOwner) {
            if (::adapter.isInitialized) adapter.updateItemAtPositions(it)
            onSectionListReceived(this, it)
            // The returned value replaces the field, so once the row is found it scrolls only
            // once.
            scrollToDownloadingModuleId?.let { moduleId ->
                scrollToDownloadingModuleId = it.getScrollToPositionForModuleId(moduleId)
            }
        }

        // In regular mode only the regular adapter checks downloads. In skill mode the skill
        // adapter checks them and the schedule view model is also marked clicked.
        viewModel.selvoLiaSelectDashboardData.observe(viewLifecycleOwner) {
            if (::adapter.isInitialized) adapter.checkForVideoDownloadBeforeNavigation(it)
            else {
                if (::newAdapter.isInitialized) newAdapter.checkForVideoDownloadBeforeNavigation(it)
                selvoLiaScheduleViewModel.updateClicked()
            }

            // When getCurrentScheduleItem returns 2, the result skips
            // onGetPurchasedSelectDashboardData entirely. No loading state, list submission or
            // hideLoading happens for that emission.
            if (viewModel.getCurrentScheduleItem() != 2) {
                onSelectDashboardReceived(this, it)
            }
        }

        // The SELECT_LANG toast is shown on every emission, false and null included. The
        // coming-soon toast follows only when the value is true.
        viewModel.showComingSoonToast.observe(viewLifecycleOwner) {
            ShowToast.create(requireContext(), SELECT_LANG)
            showComingSoonToast(this, it)
        }

        // Learning-pass and schedule-CTA clicks act only for skill courses; a regular course's
        // module tap opens its module. Section clicks below act for every course.
        viewModel.clickTag.observe(viewLifecycleOwner){
            // A null tag does nothing, and neither mode navigates for it.
            it?.let {
                // Uses the field set in init, so before init has run the skill branch would be
                // taken.
                if (isSkillCourse) {
                    context?.let { it1 -> ShowToastNew.createToastWithImage(it1, SCHEDULED_COURSES) }
                    selvoLiaScheduleViewModel.updateClicked()
                    selvoLiaScheduleViewModel.updateItems(it)
                } else handleModuleType(it)
            }
        }

        // For a regular course a learning-pass click is read but does nothing.
        viewModel.onLearningPassClicked.observe(viewLifecycleOwner){
            it?.let {
                if (isSkillCourse) {
                    context?.let { it1 -> ShowToastNew.createToastWithImage(it1, LEARNING_PASSES) }
                    selvoLiaScheduleViewModel.updateClicked()
                    selvoLiaScheduleViewModel.updateItems(it)
                }
            }
        }

        // Schedule updates happen only for a non-null value, but the self-paced module list opens
        // on every emission, null included. openSelfPacedModuleList never reads the value it is
        // given.
        viewModel.onSectionClicked.observe(viewLifecycleOwner){
            it?.let {
                selvoLiaScheduleViewModel.updateClicked()
                selvoLiaScheduleViewModel.updateItems(it)
            }
            openSelfPacedModuleList(this, it)
        }

        // The value, null included, is first copied into selvoLiaViewModel for both course types.
        // Only after that does the skill-only toast and schedule update run.
        viewModel.onScheduleCtaClicked.observe(viewLifecycleOwner){
            setScheduleCtaClicked(this, it)
            it?.let {
                if (isSkillCourse) {
                    context?.let { it1 -> ShowToastNew.createToastWithImage(it1, SCHEDULED_COURSES) }
                    selvoLiaScheduleViewModel.updateClicked()
                    selvoLiaScheduleViewModel.updateItems(it)
                }
            }
        }

        // The regular adapter gets the list with the language flags. onUpdatedModuleListReceived
        // then resubmits a Success list through submitAdapterList, and the skill adapter gets the
        // mapped items. Each adapter call is guarded by its own isInitialized check.
        viewModel.updatedModuleList.observe(viewLifecycleOwner) {
            if (::adapter.isInitialized) adapter.updateItems(it, viewModel.showSelectLanguage, viewModel.showDownloadLanguage, viewModel.selectedLangId)
            onUpdatedModuleListReceived(this, it)
            if (::newAdapter.isInitialized) newAdapter.updateListAndNotifyItem(viewModel.updateSelvoLiaDashboardItems(it))
        }

        // Rebinds every row of the skill adapter. The regular adapter is not refreshed here.
        videoDownloadViewModel.refreshTrigger.observe(viewLifecycleOwner) {
            if (::newAdapter.isInitialized) newAdapter.notifyDataSetChanged()
        }

        // The payload is ignored. Any download state change makes the view model recompute module
        // download states.
        videoDownloadViewModel.getDownloadStateChanged().observe(viewLifecycleOwner) { updateModuleDownloadState(this, it) }
        videoDownloadViewModel.getDownloadInitiated().observe(viewLifecycleOwner) { trackDownloadInitiated(this, it) }
        videoDownloadViewModel.getDownloadPaused().observe(viewLifecycleOwner) { trackDownloadPaused(this, it) }
        videoDownloadViewModel.getDownloadStopped().observe(viewLifecycleOwner) { trackDownloadStopped(this, it) }
        videoDownloadViewModel.getDownloadCompleted().observe(viewLifecycleOwner) { trackDownloadComplete(this, it) }
        videoDownloadViewModel.getDownloadFailed().observe(viewLifecycleOwner) { trackDownloadFailed(this, it) }
        // The event wrapper lets the dialog parameters be handled once, even though observers are
        // re-registered on view recreation.
        videoDownloadViewModel.getVideoDownloadDialogParams().observe(viewLifecycleOwner) { onVideoDownloadParamsEvent(this, it) }

        // Queued, deleted, selected, started and paused modules each refresh their own row in the
        // skill adapter only.
        videoDownloadViewModel.queuedModule.observe(viewLifecycleOwner) {
            if (::newAdapter.isInitialized) newAdapter.refreshTrigger(it)
        }

        videoDownloadViewModel.deletedModule.observe(viewLifecycleOwner) {
            if (::newAdapter.isInitialized) newAdapter.refreshTrigger(it)
        }

        videoDownloadViewModel.selectedModule.observe(viewLifecycleOwner) {
            if (::newAdapter.isInitialized) newAdapter.refreshTrigger(it)
        }

        videoDownloadViewModel.startDownloadEvent.observe(viewLifecycleOwner) {
            if (::newAdapter.isInitialized) newAdapter.refreshTrigger(it)
        }

        videoDownloadViewModel.pauseEvent.observe(viewLifecycleOwner) {
            if (::newAdapter.isInitialized) newAdapter.refreshTrigger(it)
        }

        // Hides the overlay and loader that the coupon observer showed and checks the course's EMI
        // options. It then opens the cart for a result under PAYMENT_RESULT_REQUEST. A null
        // response still opens the cart, with a null coupon code.
        courseDetailsCheckoutViewModel.courseLiveData.observe(viewLifecycleOwner) {
            binding.detailTransparentView.gone()
            binding.progressLoader.gone()

            viewModel.checkHasEmiOptions(it?.data?.product?.emis)

            ActivityManager.startActivityForResult(
                this,
                CartActivity.createCartActivity(
                    requireActivity()
                ).putExtra("course_id", getCourseId()).putExtra("coupon_code", it?.couponCode),
                KotlinUtility.PAYMENT_RESULT_REQUEST
            )
        }

        // Routes the result through onGetCourseDetails and removes the overlay. A toast appears
        // only when the value equals API_ERROR_RESPONSE.
        courseDetailsCheckoutViewModel.errorResultLiveData.observe(viewLifecycleOwner, {
            onCourseDetailsReceived(this, it)
            binding.detailTransparentView.gone()
            binding.progressLoader.gone()
            if (it == CommonUtils.API_ERROR_RESPONSE) KotlinUtility.showToast(
                context,
                apiErrorMessage
            )
        })

        // Through the refreshable wrapper, a coupon response shows a blocking overlay and starts
        // buyCourse. The price is the displayPrice of the first SelvoLiaCardDashboardItem in
        // result, or an empty string when there is none or its price is null.
        couponSharedViewModel.getCouponResponseLiveData().toRefreshable().observe(
            viewLifecycleOwner
        ) {
            binding.detailTransparentView.visible()
            binding.progressLoader.visible()

            viewModel.buyCourse(
                BuyCourseDto(
                    it, getSkillCourseKey(), getCourseId(), result.find { item -> item is SelvoLiaCardDashboardItem }?.let { item ->
                        item as SelvoLiaCardDashboardItem
                    }?.displayPrice.orEmpty()
                )
            )
        }

        // A second observer on the same LiveData, without the wrapper, records the response
        // against this course through selectCourseCoupon.
        couponSharedViewModel.getCouponResponseLiveData().observe(viewLifecycleOwner) { onCouponCodeReceived(this, it) }

        // After a coupon is cleared, the applied-coupon views are hidden and checkout data is
        // refreshed. Coupon selection is then opened with SKILL_COUPON_CLEAR_LOWEST, the current
        // offer info and this course id as a filter.
        couponSharedViewModel.getClearedResponseLiveData().observe(
            viewLifecycleOwner
        ) {
            onCouponApplied(this, it)
            CommonUtils.navigateToScreen(
                com.dornerio.tbapp.models.couponCode.CouponSelectionEvent(
                    CommonUtils.SkillCourseMeta.SKILL_COUPON_CLEAR_LOWEST,
                    null,
                    getCouponSelectV2Dto(
                        viewModel.selectedOfferInfo,
                        AvailableFiltersDto(getCourseId()),
                        MetaInfoDto()
                    ),
                    null
                )
            )

        }

        // This observer is tied to the view lifecycle. getContentIfNotHandled
        // marks the result consumed, so each discount result is applied only once.
        couponSharedViewModel.discountResult.observe(viewLifecycleOwner, { d ->
            if (!d.hasBeenHandled) {
                // Any exception while applying the result shows the same long toast as a rejected
                // coupon, so a failure never leaves the user without feedback.
                try {
                    d.getContentIfNotHandled()?.let { discounRes ->
                        if (discounRes.first) {
                            // A pair whose first value is true is passed as the new coupon data. A
                            // false one clears the coupon and shows the message.
                            viewModel.updateCouponData(discounRes)
                        } else {
                            viewModel.updateCouponData(CLEAR, true)
                            Toast.makeText(
                                context,
                                couponSharedViewModel.couponAppliedMessage,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    Toast.makeText(
                        context,
                        couponSharedViewModel.couponAppliedMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })

        // The support dialog appears only for true and only while an activity is attached.
        viewModel.expiredLicenseExist.observe(viewLifecycleOwner) {
            showSupportDialog(this, it)
        }

        // A null or empty module list produces the generic error toast. Otherwise downloads are
        // queued after a network check, in the view's lifecycleScope, so that work is cancelled
        // when the view is destroyed.
        videoDownloadViewModel.downloadDialogParams.observe(viewLifecycleOwner) {
            if (!it.moduleList.isNullOrEmpty()) {
                videoDownloadViewModel.addToDownloadAfterNetworkCheck(
                    requireContext(),
                    it.courseId,
                    it.moduleList,
                    viewLifecycleOwner.lifecycleScope
                )
            } else
                ShowToast.create(requireContext(), com.dornerio.tbapp.res_gen.R.string.something_went_wrong_please_try_again)
        }

        // Clears the skill-dashboard loading flag, then appends a Success payload to result
        // without clearing it first, so each Success adds its items. Non-success values leave
        // result as it is, but the adapter is still updated.
        viewModel.onGetSkillCourseDashboardMLD.observe(viewLifecycleOwner){
            viewModel.updateLoadingStatestoFalse(LoadingStates.SKILL_DASHBOARD)
            (it as? RequestResult.Success<*>)?.let { loaded -> result.addAll((loaded.data as List<*>).filterNotNull()) }

            // The nudge card is appended after the loaded items, so it sits at the end of the
            // list.
            if(viewModel.isShowSelvoLiaCardNudge())
                result.add(SelvoLiaNudgeDashboardItem())

            if (::newAdapter.isInitialized) newAdapter.updateList(viewModel.updateSelvoLiaDashboardItems(result))
            // updateData is called only after the skill adapter has received the new list.
            selvoLiaViewModel.updateData()
        }
        // A non-null value fills the continue card and then calls onSkillLesson.
        selvoLiaViewModel.nextActivityData.observe(viewLifecycleOwner){
            it?.let {
                onNextActivityReceived(this, it)
                viewModel.onSkillLesson()
            }
        }
        // The wrapping observer passes each course result to onStartInstalmentPaymentOfCourse.
        emiAccessSharedViewModel.courseResultLiveData.observe(viewLifecycleOwner, UnhandledContentObserver {
            onStartInstalmentPaymentOfCourse(it)
        })
        // A read-more tap on an announcement opens it in a bottom sheet owned by this fragment's
        // child fragment manager.
        viewModel.announcementOnReadMoreClicked.toRefreshable().observe(
            viewLifecycleOwner,
            UnhandledContentObserver { announcement -> showAnnouncementBottomSheet(announcement) }
        )
        // Two observers watch showPopUp. The first may dispatch the opt-in and reset showPopUp to
        // null, which re-emits to both.
        viewModel.showPopUp.observe(viewLifecycleOwner) { onWhatsappTripleReceived(this, it) }
        // Runs for every value, null included, and anchors the offer popup to seemoreTV whenever
        // shouldShowExclusiveOfferPopup is false.
        viewModel.showPopUp.observe(viewLifecycleOwner, {
            if (!viewModel.shouldShowExclusiveOfferPopup())
                StartOfferPurchasePopUp(requireActivity()).showPopupMenu(
                    binding.seemoreTV,
                    getCourseId()
                )
        })

        // The section id is stored in the dashboard view model before the schedule module list
        // opens.
        selvoLiaScheduleViewModel.onSectionClicked.observe(viewLifecycleOwner) {
            viewModel.updateSectionId(it)
            openScheduleModuleList(this, it)
        }
    }

    /**
     * Argument keys read by the getters. newInstance writes the same strings as literals.
     */
    companion object {
        private const val COURSE_ID = "course_id"
        private const val COURSE_NAME = "course_name"
        private const val IS_PREMIUM = "is_premium"
        private const val IS_SUPER_COURSE = "is_super_course"
        private const val IS_FREE_COURSE = "is_free_course"
        private const val IS_SKILL_COURSE = "is_skill_course"

        fun newInstance(
            courseId: String,
            courseName: String,
            isPremium: Boolean,
            isSkillCourse: Boolean,
            isDalteVia: Boolean = false,
            isFreeCourse: Boolean
        ): SelvoLiaDashboardFragment {
            // These keys are the fragment's arguments. isDalteVia falls back to false when not
            // given.
            val bundle = Bundle()

            // These literals must stay equal to the companion constants, or the getters stop
            // finding the values.
            bundle.putString("course_id", courseId)
            bundle.putString("course_name", courseName)
            bundle.putBoolean("is_premium", isPremium)
            bundle.putBoolean("is_skill_course", isSkillCourse)
            bundle.putBoolean("is_super_course", isDalteVia)
            bundle.putBoolean("is_free_course", isFreeCourse)

            val fragment = SelvoLiaDashboardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Starts as an empty list.
     */
    private var languageInfo: List<String?> = ArrayList<String>()

    /**
     * Label of the last opened module kind, added to the analytics label in
     * getSelectScreenClickEventAttributes. It stays empty until the first tap, and assignments,
     * the pass dialog and the reminder branch leave it unchanged.
     */
    private var moduleType: String = ""

    /**
     * Index whose appearance as the last visible row fires the referral event. It stays 0, the
     * first row, until a list containing a ReferralCardResponse sets it.
     */
    private var referralCardposition: Int = 0

    /**
     * Set once the referral event has been posted and never reset, so the event fires at most once
     * per fragment instance.
     */
    private var firedOnce: Boolean = false

    /**
     * Passed into every ModuleListBundle this fragment builds.
     */
    private var product: Product? = null

    /**
     * Fills the checkout prices by replacing {amount} in the rupee format string. A null cost
     * becomes the text "null", because toString on a null value returns that.
     */
    private fun bindCourseDetails(it: CourseResponse) {
        // The !! throws if the view is gone or the layout lacks new_cost_tv.
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.new_cost_tv)!!.text =
            getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace).replace(
                "{amount}",
                it.data?.product?.cost.toString()
            )
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.old_cost_tv)!!.text =
            getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace).replace(
                "{amount}",
                it.data?.product?.oldCost.toString()
            )

        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the view's existing paint flags and adds the
        // strike-through to the old price.
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.old_cost_tv)!!.paintFlags =
            view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.old_cost_tv)!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // The details block is shown only after both prices are set.
        binding.courseDetailsCl.visibility = View.VISIBLE
    }

    private fun getCourseId(): String {
        // With arguments present, the key must exist or !! throws. With no arguments at all the
        // result is an empty string.
        return if (arguments != null) arguments?.getString(COURSE_ID)!! else ""
    }

    private fun getCourseName(): String {
        // Same rule as getCourseId: a missing key in existing arguments throws, and missing
        // arguments give an empty string.
        return if (arguments != null) arguments?.getString(COURSE_NAME)!! else ""
    }

    private fun getCoursePremiumInfo(): Boolean {
        // getBoolean returns false for a missing key, as it does for null arguments.
        return arguments?.getBoolean(IS_PREMIUM) ?: false
    }

    private fun getIsSkillCourse(): Boolean {
        // Gives the same value as getSkillCourseKey in every case: false without arguments or key,
        // otherwise the stored flag.
        return arguments?.getBoolean(IS_SKILL_COURSE, false) ?: false
    }

    private fun getIsFreeCourse(): Boolean {
        return arguments?.getBoolean(IS_FREE_COURSE) ?: false
    }

    private fun getFileLineNo(): String {
        // On Android index 0 is the VM's stack query, 1 is getStackTrace and 2 is this method, so
        // index 3 is the caller. A call from init() gives "SelvoLiaDashboardFragment.init():248".
        val fullClassName: String = Thread.currentThread().stackTrace[3].className
        // Keeps the text after the last dot. For example, "a.b.SomeClass" becomes "SomeClass". A
        // name with no dot gives lastIndexOf -1, so the substring starts at 0 and keeps the whole
        // name.
        val className: String = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        // Each stackTrace call captures a fresh trace. Index 3 names the frame that called this
        // method.
        return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * False when arguments are null or lack the key. Otherwise it returns the stored flag.
     */
    private fun getSkillCourseKey(): Boolean {
        if (arguments != null) {
            if (arguments?.containsKey(IS_SKILL_COURSE)!!) {
                return arguments?.getBoolean(IS_SKILL_COURSE, false)!!
            }
        }
        return false
    }

    private fun handleRVScroll() {
        // Listens on dashboardContent, and the cast below throws if its layout manager is not a
        // LinearLayoutManager.
        binding.dashboardContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Tests equality, not a threshold. With the referral card at index 5, the event
                // fires when the last visible row is exactly 5. A fling that jumps from 4 to 6
                // within one callback skips it until a later scroll lands on 5.
                if ((binding.dashboardContent.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == referralCardposition && !firedOnce) {
                    pushReferralVisitEvent(
                        getCoursePremiumInfo()
                    )
                }
            }
        })
    }

    private fun getSelectScreenClickEventAttributes(
        selectedName: String,
        eventNameExtra: String,
        courseId: String,
        fetchedSectionId: String,
        sectionName: String?
    ): BannerTextState {
        // The strings come from positional arguments. Callers pass course id, course name,
        // "SelectCourseEntity", module name and module id, so they land in selectedName,
        // eventNameExtra, courseId, fetchedSectionId and sectionName in that order.
        val bannerTextState = BannerTextState()
        bannerTextState.category = "SelectCourseInternal"
        bannerTextState.action = "SelectCourseInternal" + "~" + selectedName
        bannerTextState.sectionId = fetchedSectionId
        bannerTextState.courseId = courseId
        // Traced with course id "c1", moduleType "quiz" and module id "m9", the label is
        // "SelectCourseEntity~c1~notDemoquiz~m9" and the action is "SelectCourseInternal~c1". No
        // separator sits between notDemo and moduleType.
        bannerTextState.label =
            courseId + "~" + selectedName + "~notDemo" + moduleType + "~" + sectionName
        return bannerTextState
    }

    /**
     * Skill courses turn the loaded access info into date flags for initGetData. Regular courses
     * pass the access info, possibly null, straight to getSelvoLiaDashboard. retry and onResume
     * both call this.
     */
    private fun getSelvoLiaDashboard() {
        if (getSkillCourseKey()) {
            // Reads the LiveData's current value once. If access info has not loaded yet, the
            // skill defaults below are used.
            val courseAccessInfo = selvoLiaViewModel.courseAccessInfo.value
            if (courseAccessInfo != null) {
                val lastEnrolDate = courseAccessInfo?.data?.lastEnrolDate
                val classFrom: String? = courseAccessInfo?.data?.classFrom

                // true while the enrolment window is still open
                val isValidLastEnrolDate: Boolean = if (lastEnrolDate != null && lastEnrolDate.isNotEmpty() && DateUtils3.isValidServerDate(
                        lastEnrolDate
                    )
                ) {
                    // Any compareDates result other than -1 counts as a valid last enrolment date.
                    DateUtils3.compareDates(DateUtils3.convertToDate(lastEnrolDate), Date()) != -1
                } else {
                    false
                }

                // true when classes have no valid start date or have already started
                val isUndated: Boolean =
                    if (classFrom == null || classFrom.isEmpty() || !DateUtils3.isValidServerDate(
                            classFrom
                        )
                    ) {
                        true
                    } else {
                        // Only a compareDates result of -1 against now marks dated classes as
                        // undated.
                        DateUtils3.compareDates(
                            DateUtils3.convertToDate(classFrom),
                            Date()
                        ) == -1
                    }
                // true when enrolled at least seven days ago or the enrolment date is invalid
                val enrolledFlag =
                    if (DateUtils3.isValidServerDate(courseAccessInfo.data.enrolledOn)) (Date().time - DateUtils3.convertToDate(
                        courseAccessInfo.data.enrolledOn
                    )!!.time) / (1000 * 60 * 60 * 24) >= 7 else true
                // A null classFrom is fetched like an empty one. A blank or invalid classFrom is
                // passed through with isUndated true.
                (classFrom ?: "").let {
                    // Arguments in order: course id, name, isUndated, classFrom, enrolment-open
                    // flag, enrolledFlag, true, and true for paid courses. Whole days come from
                    // integer division by 86,400,000 ms, so 6.9 days gives 6 and enrolledFlag
                    // false, while 7.0 days gives true.
                    viewModel.initGetData(
                        getCourseId(),
                        getCourseName(),
                        isUndated,
                        it,
                        isValidLastEnrolDate,
                        enrolledFlag,
                        true,
                        !getIsFreeCourse()
                    )
                }
            } else {
                // Defaults when access info is absent: undated, no class date, enrolment closed
                // and enrolledFlag true.
                viewModel.initGetData(
                    getCourseId(),
                    getCourseName(),
                    true,
                    "",
                    false,
                    true,
                    true,
                    !getIsFreeCourse()
                )
            }
        } else {
            // The regular path needs no date flags. The premium flag and the raw access info go to
            // the view model.
            viewModel.getSelvoLiaDashboard(
                getCourseId(),
                getCourseName(),
                getCoursePremiumInfo(),
                selvoLiaViewModel.courseAccessInfo.value
            )

        }
    }

    private fun getRegisterModuleBody(
        selvoLiaModuleBundle: SelvoLiaModuleBundle,
        moduleType: String
    ): RegisterModuleBody {
        // Null module or course ids become empty strings, so the body always has non-null ids.
        return RegisterModuleBody(
            moduleId = selvoLiaModuleBundle.moduleId ?: "",
            moduleType = moduleType,
            courseId = selvoLiaModuleBundle.courseId ?: "",
        )
    }

    /**
     * Reverses showAppliedCouponViews. Null-checked lookups skip any view the layout does not
     * have.
     */
    private fun hideAppliedCouponViews() {
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.coupon_applied_tv)?.isGone = true
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.remove_coupon_tv)?.isGone = true
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.i_have_coupon_code_tv)?.isVisible =
            true
    }

    /**
     * Hides all three state views and the shimmer, and shows the content. This undoes showLoading,
     * onNetworkError and onServerError.
     */
    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.shimmer.isGone = true
        binding.dashboardContent.isVisible = true
        binding.stateContainer.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
    }

    /**
     * Order matters. View models must exist before initAdapter hands them to the adapters. An
     * adapter must exist before the observers, because onSectionListReceived uses the adapter of
     * its mode without checking. Everything here uses the binding that onCreateView set.
     */
    private fun init() {
        isSkillCourse = getSkillCourseKey()
        initViewModels()
        initViews()
        initAdapter()
        handleRVScroll()
        initViewModelObservers()
        registerListeners()
    }

    /**
     * Opens the module list of the current section
     */
    private fun openSelfPacedModuleList(fragment: SelvoLiaDashboardFragment, it: Boolean?) {
        // A ModuleListBundle is built only when the section bundle's self-paced flag is non-null.
        // Without it nothing opens, but the premium flag and product name are still written into
        // the shared section bundle.
        val isSelfPacedCourseAndModulePresent =
            fragment.viewModel.sectionBundle.isSelfPacedCourse?.let { isSelfPacedCourse ->
                ModuleListBundle(
                    title = fragment.getCourseName(),
                    productId = fragment.viewModel.sectionBundle.productId,
                    sectionId = fragment.viewModel.sectionBundle.sectionId,
                    isSelfPaced = isSelfPacedCourse,
                    isPurchased = true,
                    price = 0,
                    product = fragment.product,
                    isSkillCourse = fragment.getIsSkillCourse()
                )
            }
        // Written into the view model's sectionBundle, the same object passed to
        // ModuleListActivity.start below.
        fragment.viewModel.sectionBundle.premiumCourse = fragment.getCoursePremiumInfo()
        fragment.viewModel.sectionBundle.productName = fragment.getCourseName()
        if (isSelfPacedCourseAndModulePresent != null) {
            ModuleListActivity.start(
                fragment.requireActivity(),
                isSelfPacedCourseAndModulePresent,
                fragment.viewModel.sectionBundle,
                fragment.getCoursePremiumInfo()
            )
        }
    }

    /**
     * Sets the value of the schedule CTA clicked event
     */
    private fun setScheduleCtaClicked(fragment: SelvoLiaDashboardFragment, it: Boolean?) {
        // Sets the LiveData synchronously through value, which LiveData requires on the main
        // thread. Observers run in this call.
        fragment.selvoLiaViewModel.onScheduleCtaClicked.value = it
    }

    /**
     * Handles the updated module list
     */
    private fun onUpdatedModuleListReceived(
        fragment: SelvoLiaDashboardFragment,
        it: RequestResult<*>
    ) {
        // Only Success results change anything. onUpdatedModuleListResponse ignores the others.
        fragment.onUpdatedModuleListResponse(it)
    }

    /**
     * The payload is ignored. Each change triggers a full recomputation of download states in the
     * view model.
     */
    private fun updateModuleDownloadState(fragment: SelvoLiaDashboardFragment, it: Any?) {
        fragment.viewModel.updateModuleDownloadState()
    }

    /**
     * Sends the analytics event when a module download starts and posts the video download event
     */
    private fun trackDownloadInitiated(
        fragment: SelvoLiaDashboardFragment,
        it: ModuleItemViewType?
    ) {
        // The event is logged even when the item is null. Its type, id and name then show as null
        // in the event.
        val courseName = fragment.getCourseName()
        Analytics.logEvent(
            CourseModuleEvent(
                "Specific Course Internal",
                courseName,
                "Module Download Initiated - ${it?.type}",
                it?.selvoLiaModuleBundle?.moduleId,
                it?.selvoLiaModuleBundle?.moduleName
            ),
            fragment.context
        )
        // The download event is posted only when both module id and name are known.
        // postVideoDownloadEvent then looks the module up in result to fill in the target.
        it?.selvoLiaModuleBundle?.moduleId?.let { moduleId ->
            it.selvoLiaModuleBundle?.moduleName?.let { moduleName ->
                fragment.postVideoDownloadEvent(
                    moduleId,
                    moduleName
                )
            }
        }
    }

    /**
     * Sends the analytics event when a module download is paused
     */
    private fun trackDownloadPaused(
        fragment: SelvoLiaDashboardFragment,
        it: ModuleItemViewType?
    ) {
        // Same event shape as the other download events, with the pause label.
        val courseName = fragment.getCourseName()
        Analytics.logEvent(
            CourseModuleEvent(
                "Specific Course Internal",
                courseName,
                "Module Download Paused - ${it?.type}",
                it?.selvoLiaModuleBundle?.moduleId,
                it?.selvoLiaModuleBundle?.moduleName
            ),
            fragment.context
        )
    }

    /**
     * Sends the analytics event when a module download is stopped
     */
    private fun trackDownloadStopped(
        fragment: SelvoLiaDashboardFragment,
        it: ModuleItemViewType?
    ) {
        // Same shape, with the stop label.
        val courseName = fragment.getCourseName()
        Analytics.logEvent(
            CourseModuleEvent(
                "Specific Course Internal",
                courseName,
                "Module Download Stopped - ${it?.type}",
                it?.selvoLiaModuleBundle?.moduleId,
                it?.selvoLiaModuleBundle?.moduleName
            ),
            fragment.context
        )
    }

    /**
     * Sends the analytics event when a download completes
     */
    private fun trackDownloadComplete(
        fragment: SelvoLiaDashboardFragment,
        it: ModuleItemViewType?
    ) {
        // Same shape, with the completion label.
        val courseName = fragment.getCourseName()
        Analytics.logEvent(
            CourseModuleEvent(
                "Specific Course Internal",
                courseName,
                "Download Complete - ${it?.type}",
                it?.selvoLiaModuleBundle?.moduleId,
                it?.selvoLiaModuleBundle?.moduleName
            ),
            fragment.context
        )
    }

    /**
     * Handles the dashboard items when they arrive
     */
    private fun onDashboardItemsReceived(
        fragment: SelvoLiaDashboardFragment,
        it: RequestResult<*>?
    ) {
        // Null values are dropped. The rest go to ongetSelvoLiaDashboardItems.
        it?.let { fragment.ongetSelvoLiaDashboardItems(it) }
    }

    /**
     * Sends the analytics event when a download fails
     */
    private fun trackDownloadFailed(
        fragment: SelvoLiaDashboardFragment,
        it: ModuleItemViewType?
    ) {
        // Same shape, with the failure label and its literal text as written.
        val courseName = fragment.getCourseName()
        Analytics.logEvent(
            CourseModuleEvent(
                "Specific Course Internal",
                courseName,
                "Download Failed  - ${it?.type}",
                it?.selvoLiaModuleBundle?.moduleId,
                it?.selvoLiaModuleBundle?.moduleName
            ),
            fragment.context
        )
    }

    private fun startPayment(fragment: SelvoLiaDashboardFragment, it: CourseResponse) {
        // The cast throws ClassCastException if the host activity is not a BasePaymentActivity.
        val basePaymentActivity: BasePaymentActivity = fragment.activity as BasePaymentActivity
        basePaymentActivity.startPayment(it)
    }

    /**
     * Handles the course details result
     */
    private fun onCourseDetailsReceived(
        fragment: SelvoLiaDashboardFragment,
        it: RequestResult<*>?
    ) {
        // Null results are dropped before the Loading, Success or Error switch.
        it?.let { fragment.onGetCourseDetails(it) }
    }

    /**
     * Observer for Coupon Code Response
     */
    private fun onCouponCodeReceived(
        fragment: SelvoLiaDashboardFragment,
        response: CouponCodeResponse?
    ) {
        // A null response is passed on, and onGetCouponCodeResponse ignores it.
        fragment.onGetCouponCodeResponse(response)
    }

    /**
     * Hides the applied coupon views and refreshes the checkout data
     */
    private fun onCouponApplied(
        fragment: SelvoLiaDashboardFragment,
        response: CouponCodeResponse?
    ) {
        // Applied-coupon views are hidden before the checkout response is refreshed.
        fragment.hideAppliedCouponViews()
        fragment.courseDetailsCheckoutViewModel.refreshCourseResponse()
    }

    /**
     * Observer for Coupon validity Response
     */
    private fun onCouponValidityEvent(
        fragment: SelvoLiaDashboardFragment,
        response: Event2<Pair<Boolean, CouponData?>>
    ) {
        // The event is consumed here. A valid result with null coupon data does nothing, and an
        // invalid one shows a short "Not valid" toast through the application context.
        response.getContentIfNotHandled()?.let {
            if (it.first) {
                val couponData = it.second
                couponData?.let {
                    fragment.onGetCheckCouponValidityResponse(couponData)
                }
            } else {
                Toast.makeText(
                    fragment.context?.applicationContext,
                    "Not valid",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Shows the support dialog when requested
     */
    private fun showSupportDialog(fragment: SelvoLiaDashboardFragment, it: Boolean) {
        // false does nothing, and true also needs an attached activity.
        if (it)
            fragment.activity?.supportFragmentManager?.let { fm ->
                SupportDialog.newInstance().showDialog(fm)
            }
    }

    /**
     * This method sets the coming List data to the Adapters
     */
    private fun onSectionListReceived(
        fragment: SelvoLiaDashboardFragment,
        data: List<Any>
    ) {
        // An empty list is ignored, so the adapter keeps showing its previous items.
        if (data.isNotEmpty()) {
            // Each branch assumes initAdapter has already built that mode's adapter. The lateinit
            // access throws otherwise.
            if (fragment.getSkillCourseKey())
                fragment.newAdapter.submitList(data)
            else fragment.adapter.submitList(data)
        }
    }

    /**
     * Handles the video download dialog parameters once
     */
    private fun onVideoDownloadParamsEvent(
        fragment: SelvoLiaDashboardFragment,
        response: Event<VideoDownloadDialogParams>
    ) {
        // Content already handled yields null, so the dialog is not shown twice.
        response.getContentIfNotHandled()?.let { data ->
            fragment.onVideoDownloadDialogParamsDataReceived(data)
        }
    }

    /**
     * Handles refreshed dashboard items
     */
    private fun onDashboardItemsUpdated(
        fragment: SelvoLiaDashboardFragment,
        it: RequestResult<*>?
    ) {
        // Same routing as onDashboardItemsReceived.
        it?.let { fragment.ongetSelvoLiaDashboardItems(it) }
    }

    /**
     * Handles the next activity data
     */
    private fun onNextActivityReceived(
        fragment: SelvoLiaDashboardFragment,
        it: CurrentActivityData
    ) {
        // The next-activity data is handed to onGetNextActivityData to build the continue card.
        fragment.onGetNextActivityData(it)
    }

    /**
     * Shows the WhatsApp opt-in popup
     */
    private fun onWhatsappTripleReceived(
        fragment: SelvoLiaDashboardFragment,
        it: WhatsappTextTriple?
    ) {
        // A null triple reaches showWeldeZoPopUp, which ignores it.
        fragment.showWeldeZoPopUp(it)
    }

    /**
     * Opens the module list from the schedule as a premium course
     */
    private fun openScheduleModuleList(
        fragment: SelvoLiaDashboardFragment,
        it: Event2<Int>
    ) {
        // Inside this let, `it` is the isSelfPacedCourse Boolean, not the section event parameter,
        // so isPremiumCourse gets the self-paced flag. The event itself is never read.
        val isSelfPacedCourseModulePresent =
            fragment.selvoLiaScheduleViewModel.sectionBundle.isSelfPacedCourse?.let {
                // Here the skill flag is the isSkillCourse field, while the self-paced path reads
                // the argument.
                ModuleListBundle(
                    title = fragment.getCourseName(),
                    productId = fragment.selvoLiaScheduleViewModel.sectionBundle.productId,
                    sectionId = fragment.selvoLiaScheduleViewModel.sectionBundle.sectionId,
                    isSelfPaced = it,
                    isPurchased = true,
                    price = 0,
                    product = fragment.product,
                    isSkillCourse = fragment.isSkillCourse
                )
            }
        // The schedule path always marks the course premium and passes true to start, whatever the
        // premium argument says.
        fragment.selvoLiaScheduleViewModel.sectionBundle.premiumCourse = true
        fragment.selvoLiaScheduleViewModel.sectionBundle.productName =
            fragment.getCourseName()
        if (isSelfPacedCourseModulePresent != null) {
            // Arguments to start: the activity, the built bundle, the schedule section bundle,
            // premium true, isDalteVia false and two nulls.
            ModuleListActivity.start(
                fragment.requireActivity(),
                isSelfPacedCourseModulePresent,
                fragment.selvoLiaScheduleViewModel.sectionBundle,
                true,
                isDalteVia = false, null, null
            )
        }
    }

    /**
     * Observes the select dashboard LiveData
     */
    private fun onSelectDashboardReceived(
        fragment: SelvoLiaDashboardFragment,
        response: RequestResult<*>
    ) {
        // Loading, Success and Error handling all happen in onGetPurchasedSelectDashboardData.
        fragment.onGetPurchasedSelectDashboardData(response)
    }

    /**
     * Shows the coming soon toast
     */
    private fun showComingSoonToast(fragment: SelvoLiaDashboardFragment, data: Boolean?) {
        // null and false both do nothing.
        if (data == true) {
            ToastUtils.show(
                fragment.context,
                fragment.getString(com.dornerio.tbapp.resource_module.R.string.coming_soon)
            )
        }
    }

    /**
     * Every branch reads the tapped module from viewModel.selvoLiaLiveData. The !! on ids throws
     * when the bundle lacks one, so the tag and bundle must be set together. The analytics at the
     * end run for every call, including the reminder branch and unmatched tags.
     */
    private fun handleModuleType(moduleType: String?) {
        // A pending reminder request registers the module instead of opening it
        if (viewModel.selvoLiaLiveData.isSetReminderClicked) {
            // Registration always uses the type "Video", whatever the tag.
            val registerModuleBody = getRegisterModuleBody(viewModel.selvoLiaLiveData, "Video")
            viewModel.postRegisterModule(registerModuleBody, viewModel.selvoLiaLiveData.moduleName)
        } else {
            when (moduleType) {
                // The four video tags start CourseVideoActivity the same way. Only the moduleType
                // label differs, and notes are shown for skill courses.
                ModuleTypeKeys.CardActionHelper.selectLiveClassKey() -> {
                    this.moduleType = "selectLiveClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        showNotesButton = getIsSkillCourse()
                    )
                }

                ModuleTypeKeys.CardActionHelper.liveClassKey() -> {
                    this.moduleType = "liveClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        showNotesButton = getIsSkillCourse()
                    )
                }

                ModuleTypeKeys.CardActionHelper.doubtClassKey() -> {
                    this.moduleType = "doubtClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        showNotesButton = getIsSkillCourse()
                    )
                }

                ModuleTypeKeys.CardActionHelper.videoClassKey() -> {
                    this.moduleType = "videoClass"
                    CourseVideoActivity.start(
                        requireContext(),
                        viewModel.selvoLiaLiveData.courseId!!,
                        viewModel.selvoLiaLiveData.moduleId!!,
                        true,
                        "from_module_list",
                        "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        showNotesButton = getIsSkillCourse()
                    )
                }

                ModuleTypeKeys.CardActionHelper.notesKey() -> {
                    this.moduleType = "notes"

                    val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId = viewModel.selvoLiaLiveData.courseId!!
                    // Only an active module opens the notes directly. An inactive one goes to
                    // SyviRixActivity with the "Notes" state.
                    if (viewModel.selvoLiaLiveData.isActive) {
                        IxbeVexNotesActivity.start(
                            requireContext(),
                            moduleId,
                            viewModel.selvoLiaLiveData.moduleName!!,
                            courseName = this.getCourseName(),
                            isActive = true,
                            isPaid = true,
                            classProgress = null,
                            sectionId = sectionId,
                            isDemoClass = false,
                            courseId = courseId,
                            sectionName = sectionName,
                            from = "from_module_list"
                        )
                    } else {
                        SyviRixActivity.start(
                            requireContext(),
                            "Notes",
                            moduleId,
                            courseId,
                            "from_module_list",
                            sectionName,
                            sectionId,
                            viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                }

                // A test tag opens the state screen, not the test itself.
                ModuleTypeKeys.CardActionHelper.testKey() -> {
                    this.moduleType = "test"
                    SyviRixActivity.start(
                        requireContext(),
                        "Test",
                        viewModel.selvoLiaLiveData.moduleId!!,
                        viewModel.selvoLiaLiveData.courseId!!,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                // The course id goes in both as test_activity_exam and as course_id. The start is
                // skipped when the fragment has no context.
                ModuleTypeKeys.CardActionHelper.testActivityKey() -> {
                    this.moduleType = "test"
                    val moduleId: String = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId: String = viewModel.selvoLiaLiveData.courseId!!
                    val intent = Intent(context, TestQuestionsActivity::class.java)
                    intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId!!)
                    intent.putExtra("test_activity_exam", viewModel.selvoLiaLiveData.courseId!!)
                    intent.putExtra("from", "Live Courses Notes")
                    intent.putExtra("course_name", viewModel.selvoLiaLiveData.courseName!!)
                    intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId!!)
                    intent.putExtra("should_show_next_activity", true)
                    intent.putExtra("section_id", this.sectionId)
                    intent.putExtra("section_name", this.sectionName)
                    intent.putExtra("is_from_premium_course", getCoursePremiumInfo())
                    intent.putExtra("is_demo", false)
                    intent.putExtra("instance_from", "from_module_list")
                    context?.startActivity(intent)
                }

                ModuleTypeKeys.CardActionHelper.testModuleStateKey() -> {
                    this.moduleType = "test"
                    val moduleId: String = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId: String = viewModel.selvoLiaLiveData.courseId!!
                    //start Test Course Class
                    SyviRixActivity.start(
                        requireContext(),
                        "Test",
                        moduleId,
                        courseId,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                // Quizzes open with secondCourseId as the course. The continue card sets that
                // field to this dashboard's course id.
                ModuleTypeKeys.CardActionHelper.quizKey() -> {
                    this.moduleType = "quiz"
                    val moduleId: String = viewModel.selvoLiaLiveData.moduleId!!
                    val secondCourseId: String = viewModel.selvoLiaLiveData.secondCourseId!!
                    SyviRixActivity.start(
                        requireContext(),
                        "Quiz",
                        moduleId,
                        secondCourseId,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                // Uses no !!, so null ids go in as null extras. course_id carries courseId and
                // tempCourseId carries secondCourseId.
                ModuleTypeKeys.CardActionHelper.quizAnalysisKey() -> {
                    this.moduleType = "quiz"
                    val intent = Intent(context, TestAttemptActivity::class.java)
                    intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId)
                    intent.putExtra("is_quiz", true)
                    intent.putExtra("parent_type", "class")
                    intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId)
                    intent.putExtra("from", "Quiz Analysis")
                    intent.putExtra("is_from_premium_course", getCoursePremiumInfo())
                    intent.putExtra("is_demo", false)
                    intent.putExtra("sectionName", sectionName)
                    intent.putExtra("sectionId", sectionId)
                    intent.putExtra("tempCourseId", viewModel.selvoLiaLiveData.secondCourseId)
                    context?.startActivity(intent)
                }

                ModuleTypeKeys.CardActionHelper.quizModuleStateKey() -> {
                    this.moduleType = "quiz"
                    val moduleId: String = viewModel.selvoLiaLiveData.moduleId!!
                    val secondCourseId: String = viewModel.selvoLiaLiveData.secondCourseId!!
                    //start Quiz Course Class
                    SyviRixActivity.start(
                        requireContext(),
                        "Quiz",
                        moduleId,
                        secondCourseId,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                ModuleTypeKeys.CardActionHelper.practiceKey() -> {
                    this.moduleType = "practice"
                    // Practice opening is left to onCytaNoModuleClicked, which gets the
                    // whole live data object.
                    viewModel.selvoLiaLiveData.let { onCytaNoModuleClicked(it) }
                }

                // The label becomes the key string itself, unlike the fixed labels in the other
                // branches.
                ModuleTypeKeys.CardActionHelper.practiceTypeKey() -> {
                    this.moduleType = ModuleTypeKeys.CardActionHelper.practiceTypeKey()
                    val moduleId: String = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId: String = viewModel.selvoLiaLiveData.courseId!!
                    //start Practice Course Class
                    SyviRixActivity.start(
                        requireContext(),
                        "Practice",
                        moduleId,
                        courseId,
                        "from_module_list",
                        sectionName,
                        sectionId,
                        viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                ModuleTypeKeys.CardActionHelper.valneTroKey() -> {
                    // This only flags the shared SelvoLiaViewModel to show the dialog. No
                    // screen is started, and moduleType is not updated.
                    selvoLiaViewModel.showValneTroDialog.value = true
                }

                // Uses the fragment's course id argument, not the bundle's.
                ModuleTypeKeys.CardActionHelper.lessonKey() -> {
                    this.moduleType = "lesson"
                    LessonsExploreActivity.start(
                        requireContext(),
                        getCourseId(),
                        viewModel.selvoLiaLiveData.moduleId,
                        getIsSkillCourse()
                    )
                }

                // moduleType is not updated, so the analytics below carry the previous label.
                ModuleTypeKeys.CardActionHelper.assignmentKey() -> {
                    AssignmentModuleActivity.start(
                        context = requireContext(),
                        assignmentName = viewModel.selvoLiaLiveData.moduleName,
                        deadlineData = viewModel.selvoLiaLiveData.deadLineDate,
                        courseId = viewModel.selvoLiaLiveData.courseId,
                        assignmentId = viewModel.selvoLiaLiveData.moduleId,
                        isAvailable = viewModel.selvoLiaLiveData.isActive,
                        isExpired = viewModel.selvoLiaLiveData.isExpired,
                        isFinallyExpired = viewModel.selvoLiaLiveData.isFinallyExpired,
                        finallyExpiredDate = viewModel.selvoLiaLiveData.finallyExpiredDate,
                        assignmentStatus = viewModel.selvoLiaLiveData.assignmentStatus
                    )
                }
            }
        }
        // Premium courses log the click after navigation, with the argument order described at
        // getSelectScreenClickEventAttributes.
        if (getCoursePremiumInfo()) {
            Analytics.trackEvent(
                SelectScreenClickEvent(
                    getSelectScreenClickEventAttributes(
                        getCourseId(),
                        getCourseName(),
                        "SelectCourseEntity",
                        viewModel.selvoLiaLiveData.moduleName.toString(),
                        viewModel.selvoLiaLiveData.moduleId.toString()
                    )
                ),
                context
            )
        }
    }

    private fun initViewModels() {
        // Activity scope lets sibling screens in the same activity share these instances. A
        // factory, with the resources it captures, is used only when the instance is first
        // created.
        viewModel = ViewModelProviders.of(requireActivity(),
            SelvoLiaDashboardViewModelFactory(resources))[SelvoLiaDashboardViewModel::class.java]
        selvoLiaViewModel = ViewModelProviders.of(requireActivity())[SelvoLiaViewModel::class.java]

        // These two are scoped to the fragment, so each fragment instance gets its own download
        // and checkout state.
        videoDownloadViewModel = ViewModelProviders.of(this, AppViewModelFactory(AppContextProvider.getInstance()))[VideoDownloadViewModel::class.java]
        courseDetailsCheckoutViewModel = ViewModelProviders.of(this, CourseDetailsCheckoutViewModelFactory())[CourseDetailsCheckoutViewModel::class.java]
        couponSharedViewModel = ViewModelProviders.of(requireActivity())[CouponSelectionViewModel::class.java]
        selvoLiaScheduleViewModel = ViewModelProviders.of(requireActivity(),
            SelvoLiaScheduleViewModelFactory(resources))[SelvoLiaScheduleViewModel::class.java]
        // Uses the non-deprecated ViewModelProvider with a lambda factory that passes resources to
        // the constructor.
        emiAccessSharedViewModel = ViewModelProvider(requireActivity(),
            ViewModelProviderFactory(EmiAccessSharedViewModel::class) {
                EmiAccessSharedViewModel(resources)
            })[EmiAccessSharedViewModel::class.java]
    }

    private fun initViews() {
        // Both empty-state containers have a retry view with the same id, so each lookup is scoped
        // to its container first. Either retry re-runs getSelvoLiaDashboard.
        val noNetworkRetry = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)

        noNetworkRetry?.setOnClickListener {
            retry()
        }

        val errorRetry = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)

        errorRetry?.setOnClickListener {
            retry()
        }
    }

    /**
     * The first item in list order with both a section id and a name wins. For example, [Test with
     * empty sectionId, Quiz with "s2"/"Algebra"] gives s2/Algebra. A null or empty list, or one
     * with no match, leaves both fields unchanged.
     */
    private fun initialiseSectionId(list: ArrayList<Any>?) {
        list?.let {
            if (it.isNotEmpty()) {
                val iterator: Iterator<Any> = it.iterator()
                while (true) {
                    if (iterator.hasNext()) {
                        val item = iterator.next()

                        if(item is LiveClassItemViewType && !(item as LiveClassItemViewType).sectionId.isNullOrEmpty()
                            && !(item as LiveClassItemViewType).sectionName.isNullOrEmpty()){
                            sectionId = (item as LiveClassItemViewType).sectionId
                            sectionName = (item as LiveClassItemViewType).sectionName
                            break
                        }else
                        if(item is VideoLessonItemViewType && !(item as VideoLessonItemViewType).sectionId.isNullOrEmpty()
                            && !(item as VideoLessonItemViewType).sectionName.isNullOrEmpty()){
                            sectionId = (item as VideoLessonItemViewType).sectionId
                            sectionName = (item as VideoLessonItemViewType).sectionName
                            break
                        }else
                        if(item is DoubtClassItemViewType && !(item as DoubtClassItemViewType).sectionId.isNullOrEmpty()
                            && !(item as DoubtClassItemViewType).sectionName.isNullOrEmpty()){
                            sectionId = (item as DoubtClassItemViewType).sectionId
                            sectionName = (item as DoubtClassItemViewType).sectionName
                            break
                        }else
                        if(item is TestItemViewType && !(item as TestItemViewType).sectionId.isNullOrEmpty()
                            && !(item as TestItemViewType).sectionName.isNullOrEmpty()){
                            sectionId = (item as TestItemViewType).sectionId
                            sectionName = (item as TestItemViewType).sectionName
                            break
                        }else
                        if(item is QuizItemViewType && !(item as QuizItemViewType).sectionId.isNullOrEmpty()
                            && !(item as QuizItemViewType).sectionName.isNullOrEmpty()){
                            sectionId = (item as QuizItemViewType).sectionId
                            sectionName = (item as QuizItemViewType).sectionName
                            break
                        }else
                        if(item is NotesItemViewType && !(item as NotesItemViewType).sectionId.isNullOrEmpty()
                            && !(item as NotesItemViewType).sectionName.isNullOrEmpty()){
                            sectionId = (item as NotesItemViewType).sectionId
                            sectionName = (item as NotesItemViewType).sectionName
                            break
                        }else
                        if(item is PracticeModuleItemViewType && !(item as PracticeModuleItemViewType).sectionId.isNullOrEmpty()
                            && !(item as PracticeModuleItemViewType).sectionName.isNullOrEmpty()){
                            sectionId = (item as PracticeModuleItemViewType).sectionId
                            sectionName = (item as PracticeModuleItemViewType).sectionName
                            break
                        }else
                        if(item is SectionItemViewType && !(item as SectionItemViewType).title.isNullOrEmpty()
                            && !(item as SectionItemViewType).sectionId.isNullOrEmpty()){
                            // Section items use their title as the name, while module items use
                            // sectionName.
                            sectionName = (item as SectionItemViewType).title
                            sectionId = (item as SectionItemViewType).sectionId
                            break
                        }
                    } else {
                        break
                    }
                }
            }
        }
    }

    private fun isAdapterInitialised(): Boolean {
        // True when the regular adapter is absent or empty, so loading and error states replace
        // the screen only when nothing is shown. In skill mode the regular adapter is never built,
        // so this is always true there.
        return !this::adapter.isInitialized || (this::adapter.isInitialized && adapter.itemCount == 0)
    }

    private fun onCytaNoModuleClicked(module: SelvoLiaModuleBundle) {
        val courseId = module.courseId
        val moduleId = module.moduleId

        // A null course or module id skips navigation, but the premium analytics below still log.
        if (courseId != null && moduleId != null) {
            // Active modules open practice directly, and inactive ones open the state screen.
            if (module.isActive) {

                val bundle = CytaNoNewBundle(
                    courseId,
                    moduleId,
                    sectionId,
                    sectionName,
                    getCourseName(),
                    true,
                    "",
                    getCoursePremiumInfo()
                )
                CytaNoActivity.startPractice(requireContext(), bundle)
            } else {
                SyviRixActivity.start(
                    context = requireContext(),
                    moduleType = "Practice",
                    moduleID = moduleId,
                    courseID = courseId,
                    instanceFrom = "from_module_list",
                    sectionName = sectionName,
                    sectionId= sectionId,
                    productName = getCourseName()
                )
            }
        }
        if (getCoursePremiumInfo()){
            Analytics.logEvent(
                SettingAnalyticsEvent(
                    Setting().apply {
                        key = "SelectCourseEntity"
                        // The event value is built from viewModel.selvoLiaLiveData, not from the
                        // module parameter. Both callers pass that same object.
                        value =
                            "SelectCourseEntity~${viewModel.selvoLiaLiveData.courseId}~practice~notDemo~${viewModel.selvoLiaLiveData.moduleId}"
                    },
                )
                , context
            )
        }
    }

    private fun observeValneTroDialog(value: Boolean?){
        // The argument is ignored, and the dialog trigger is always set to true.
        selvoLiaViewModel.showValneTroDialog.value = true
    }

    //region Download
    private fun onFileDownload(url: String?, fileName: String?) {
        // A null or empty url shows the file-not-available toast. A null file name becomes an
        // empty string.
        if (TextUtils.isEmpty(url).not())
            downloadFileWithPermissionCheck(
                url!!,
                fileName.orEmpty()
            )
        else
            ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.file_not_available))
    }

    //endregion

    //region Coupon handling

    private fun onGetCheckCouponValidityResponse(data: CouponData) {
        // The applied-coupon views are shown first, then the new cost is written. The !! throws if
        // the view is gone.
        showAppliedCouponViews()
        val newCostView = view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.new_cost_tv)
        newCostView!!.text = getString(
            com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace
        ).replace("{amount}", data.cost.toString())
    }

    private fun onGetCouponCodeResponse(response: CouponCodeResponse?) {
        response?.let {
            // Null responses are skipped. Otherwise the coupon is recorded against this course id.
            couponSharedViewModel.selectCourseCoupon(
                courseID = getCourseId(),
                couponCodeResponse = it
            )
        }
    }

    //endregion

    //region Course Details
    private fun onGetCourseDetails(result: RequestResult<out Any?>) {
        // Loading and Error handlers are empty, so only Success changes the screen, and it
        // requires CourseResponse data.
        when (result) {
            is RequestResult.Loading -> onGetCourseDetailsLoading()
            is RequestResult.Success -> onGetCourseDetailsSuccess(result.data as CourseResponse)
            is RequestResult.Error -> onGetCourseDetailsError(result.error)
        }
    }

    private fun onGetCourseDetailsSuccess(response: CourseResponse) {

        // Success only binds the course prices.
        bindCourseDetails(response)
    }

    /**
     * Fills the continue-where-you-left card from currentActivity and builds the bundle its CTA
     * sends to viewModel.onModuleClicked. Missing data, a missing activity or an empty module id
     * leave the card as it was.
     */
    private fun onGetNextActivityData(data : CurrentActivityData){
        data.data?.let { innerData ->
            innerData.currentActivity?.let {
                // Only skill courses take section id and name from the current activity.
                if (getSkillCourseKey()){
                    initSectionIdForSkillCourse(it)
                }
                if(!it.moduleId.isNullOrEmpty()) {
                    var bundle = SelvoLiaModuleBundle()
                    bundle.courseName = getCourseName()
                    bundle.moduleId = it.moduleId
                    bundle.moduleName = it.moduleName
                    bundle.isPremium = true
                    bundle.isActive = true

                    if(!it.sectionName.isNullOrEmpty()) {
                        // Assignments show the section name without the trailing separator
                        binding.dashboardContinueWhereYouLeftModule.sectionName.text =
                            truncateSectionName(it.sectionName).let { it1 ->
                                if (it.moduleType?.equals("Assignment") == true){
                                    it1
                                }else{
                                    // Example: a 28-character name becomes its first 13 characters
                                    // plus "..." and then " | ".
                                    it1 + " | "
                                }
                            }
                        binding.dashboardContinueWhereYouLeftModule.sectionName.visibility = View.VISIBLE
                    }
                    // A null isNextModule leaves the CTA's earlier text in place.
                    it.isNextModule?.let {  isNextModule ->
                        if(isNextModule){
                            binding.dashboardContinueWhereYouLeftModule.resumeCta.text = "Start"
                        } else {
                            binding.dashboardContinueWhereYouLeftModule.resumeCta.text = "Resume"
                        }
                    }
                    it.moduleName?.let { moduleName ->
                        binding.dashboardContinueWhereYouLeftModule.moduleNameTv.text = moduleName
                    }
                    it.sectionId?.let { id ->
                        bundle.sectionId = id
                    }
                    it.sectionName?.let { name ->
                        bundle.sectionName = name
                    }

                    // The bundle's course id is the dashboard course. The quiz branch below
                    // replaces it with the next course's id.
                    bundle.courseId = getCourseId()
                    bundle.isPremium = true
                    bundle.isActive = true

                    binding.dashboardContinueWhereYouLeftModule.root.visibility = View.VISIBLE
                    binding.dashboardContinueWhereYouLeftModule.root.visibility = View.VISIBLE

                    var entityLogo = binding.dashboardContinueWhereYouLeftModule.entityLogo

                    // Inside this block, binding is the moduleDetails text view, not the
                    // fragment's binding.
                    binding.dashboardContinueWhereYouLeftModule.moduleDetails.let { binding ->
                        when {
                            // Type names must match exactly and are case-sensitive. A null type
                            // matches nothing. An unknown type leaves the logo, detail text and
                            // clickTag unset.
                            it.moduleType.equals("Quiz")-> {
                                // For quizzes, courseId becomes the next course and secondCourseId
                                // becomes this dashboard course, which the quiz branches of
                                // handleModuleType open with. A next course without an id leaves
                                // the ids unchanged.
                                var currentCourse = it.nextCourse
                                currentCourse?.let { course ->
                                    course.id?.let { id ->
                                        bundle.courseId = id
                                        bundle.courseName = course.name
                                        bundle.secondCourseId = getCourseId()
                                    }
                                }
                                entityLogo.setImageResource(R.drawable.ic_quiz_outline)
                                binding.text = "${it.totalQuestions} Qs"
                                bundle.clickTag = ModuleTypeKeys.quizClickTag()
                            }
                            it.moduleType.equals("Notes") -> {
                                entityLogo.setImageResource(R.drawable.ic_notes_outline)
                                bundle.clickTag = ModuleTypeKeys.notesClickTag()
                            }
                            it.moduleType.equals("Test") -> {
                                entityLogo.setImageResource(R.drawable.ic_test_outline)
                                binding.text = "${it.totalQuestions} Qs"
                                bundle.clickTag = ModuleTypeKeys.testClickTag()
                            }
                            it.moduleType.equals("Practice") -> {
                                entityLogo.setImageResource(R.drawable.ic_practice_outline)
                                binding.text = "${it.totalQuestions} Qs"
                                bundle.clickTag = ModuleTypeKeys.practiceClickTag()
                            }
                            it.moduleType.equals("Video") -> {
                                entityLogo.setImageResource(R.drawable.ic_video_outline)
                                binding.text = ModuleTypeKeys.formatDuration(resources, it.duration).toString()
                                bundle.clickTag = ModuleTypeKeys.videoClickTag()
                            }
                            it.moduleType.equals("Live Class") -> {
                                entityLogo.setImageResource(R.drawable.ic_video_outline)
                                binding.text = ModuleTypeKeys.formatDuration(resources, it.duration).toString()
                                bundle.clickTag = ModuleTypeKeys.liveClassClickTag()
                            }
                            it.moduleType.equals("Doubt Class") -> {
                                entityLogo.setImageResource(R.drawable.ic_video_outline)
                                binding.text = ModuleTypeKeys.formatDuration(resources, it.duration).toString()
                                bundle.clickTag = ModuleTypeKeys.doubtClassClickTag()
                            }
                            it.moduleType.equals("Lesson") -> {
                                entityLogo.setImageResource(R.drawable.ic_lesson_item)
                                // Nulls count as 0. For example, 3 of 8 modules gives "3/8
                                // Activities".
                                var modulesComplete = it.modulesComplete?.toInt() ?: 0
                                var totalModules = it.totalModules?.toInt() ?: 0
                                binding.text = "$modulesComplete/$totalModules Activities"
                                bundle.clickTag = ModuleTypeKeys.lessonClickTag()
                            }
                            it.moduleType.equals("Assignment") -> {
                                entityLogo.setImageResource(R.drawable.assignment_module_icon)
                                bundle.clickTag = ModuleTypeKeys.assignmentClickTag()
                            }
                        }
                    }

                    // Each call replaces the listener, so the CTA always sends the bundle from the
                    // latest call.
                    binding.dashboardContinueWhereYouLeftModule.resumeCta.setThrottledClickListener() {
                        viewModel.onModuleClicked(bundle)
                    }
                }
            }
        }
    }
    

    /**
     * Loading and Error reuse the dashboard handlers, so both only show when nothing is displayed.
     */
    private fun onGetPurchasedSelectDashboardData(result: RequestResult<*>){
        if(result is RequestResult.Loading){
            ongetSelvoLiaDashboardItemsLoading()
        } else if (result is RequestResult.Success){
                onGetPurchasedSelectDashboardDataSuccess(result)
        } else if (result is RequestResult.Error){
            ongetSelvoLiaDashboardItemsError(result)
        }
    }

    private fun onGetPurchasedSelectDashboardDataSuccess(result: RequestResult.Success<*>) {
        // Goes straight to newAdapter, so this path needs skill mode or the lateinit access
        // throws.
        newAdapter.submitList(result.data as MutableList<*>)
        for (i in result.data as MutableList<*>) {
            when (i) {
                is ReferralCardResponse -> {
                    // indexOf returns the first equal element's index. With several referral
                    // items, the last one visited in the loop sets the position.
                    referralCardposition = (result.data as MutableList<*>).indexOf(i)
                }
            }
            when(i) {
                is InstalmentDetails -> {
                    // With several instalment entries, the last one in the list is the one kept.
                    selvoLiaViewModel.instalmentDetails = i
                    selvoLiaViewModel.unenrollPending = PaymentSelectionHelper.isUnenrollPending(i)
                }
            }
        }
        hideLoading()
    }

    /**
     * Routes a key to the same screens as handleModuleType, unless the EMI access gate below shows
     * the bottom sheet first. Analytics are logged only when navigation was attempted.
     */
    private fun onModuleClicked(key: String) {
        val bundle = Bundle()

        //Installment details exist and the course pass dialog was shown or unenrolment is pending
        if (selvoLiaViewModel.hasInstalmentDetails() &&
            (selvoLiaViewModel.passDialogShown || selvoLiaViewModel.unenrollPending) &&
            !emiAccessSharedViewModel.isFlagEnabled()
        ) {

            bundle.apply {
                putParcelable("installmentDetails", selvoLiaViewModel.instalmentDetails)
                putBoolean("isPremiumCourse", getCoursePremiumInfo())
            }
            // The tapped module is handed to the shared EMI view model before the sheet opens.
            emiAccessSharedViewModel.selvoLiaLiveData = viewModel.selvoLiaLiveData

            val instance = EmiAccessBottomSheet.newInstance(bundle)
            instance.show(childFragmentManager, "AccessEMI")

        } else {

            // Branches use ModuleTypeKeys' own keys, not the CardActionHelper ones. Video screens
            // get isSkillCourse rather than showNotesButton.
            when {
                key == ModuleTypeKeys.selectLiveClassKey() -> {
                    moduleType = "selectLiveClass"
                    CourseVideoActivity.start(
                        context = requireContext(),
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        startPlayingVideoId = viewModel.selvoLiaLiveData.moduleId!!,
                        isIxbeVexPurchased = true,
                        instanceFrom = "from_module_list",
                        instanceFromAction = "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        isSkillCourse = getIsSkillCourse()
                    )
                }
                key == ModuleTypeKeys.liveClassKey() -> {
                    moduleType = "liveClass"
                    CourseVideoActivity.start(
                        context = requireContext(),
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        startPlayingVideoId = viewModel.selvoLiaLiveData.moduleId!!,
                        isIxbeVexPurchased = true,
                        instanceFrom = "from_module_list",
                        instanceFromAction = "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        isSkillCourse = getIsSkillCourse()
                    )
                }

                key == ModuleTypeKeys.doubtClassKey() -> {
                    moduleType = "doubtClass"
                    CourseVideoActivity.start(
                        context = requireContext(),
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        startPlayingVideoId = viewModel.selvoLiaLiveData.moduleId!!,
                        isIxbeVexPurchased = true,
                        instanceFrom = "from_module_list",
                        instanceFromAction = "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        isSkillCourse = getIsSkillCourse()
                    )
                }

                key == ModuleTypeKeys.videoClassKey() -> {
                    moduleType = "videoClass"
                    CourseVideoActivity.start(
                        context = requireContext(),
                        courseId = viewModel.selvoLiaLiveData.courseId!!,
                        startPlayingVideoId = viewModel.selvoLiaLiveData.moduleId!!,
                        isIxbeVexPurchased = true,
                        instanceFrom = "from_module_list",
                        instanceFromAction = "",
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName,
                        sectionName = sectionName,
                        isSkillCourse = getIsSkillCourse()
                    )
                }

                key == ModuleTypeKeys.notesKey() -> {
                    moduleType = "notes"
                    val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId = viewModel.selvoLiaLiveData.courseId!!

                    if (viewModel.selvoLiaLiveData.isActive) {
                        IxbeVexNotesActivity.start(
                            context = requireContext(),
                            moduleId = moduleId,
                            moduleName = viewModel.selvoLiaLiveData.moduleName!!,
                            courseName = getCourseName(),
                            isActive = true,
                            isPaid = true,
                            classProgress = null,
                            sectionId = sectionId,
                            isDemoClass = false,
                            courseId = courseId,
                            sectionName = sectionName,
                            from = "from_module_list"
                        )
                    } else {
                        SyviRixActivity.start(
                            context = requireContext(),
                            moduleType = "Notes",
                            moduleID = moduleId,
                            courseID = courseId,
                            instanceFrom = "from_module_list",
                            sectionName = sectionName,
                            sectionId = sectionId,
                            productName = viewModel.selvoLiaLiveData.courseName!!
                        )
                    }
                }

                key == ModuleTypeKeys.testKey() -> {
                    moduleType = "test"
                    SyviRixActivity.start(
                        context = requireContext(),
                        moduleType = "Test",
                        moduleID = viewModel.selvoLiaLiveData.moduleId!!,
                        courseID = viewModel.selvoLiaLiveData.courseId!!,
                        instanceFrom = "from_module_list",
                        sectionName = sectionName,
                        sectionId = sectionId,
                        productName = viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                key == ModuleTypeKeys.testQuestionsKey() -> {
                    moduleType = "test"
                    val testId = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId = viewModel.selvoLiaLiveData.courseId!!
                    // The start is skipped when the fragment has no context.
                    context.apply {
                        var intent = Intent(this, TestQuestionsActivity::class.java)
                        intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId!!)
                        intent.putExtra("test_activity_exam", viewModel.selvoLiaLiveData.courseId!!)
                        intent.putExtra("from", "Live Courses Notes")
                        intent.putExtra("course_name", viewModel.selvoLiaLiveData.courseName!!)
                        intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId!!)
                        intent.putExtra("should_show_next_activity", true)
                        intent.putExtra("section_id", sectionId)
                        intent.putExtra("section_name", sectionName)
                        intent.putExtra("is_from_premium_course", getCoursePremiumInfo())
                        intent.putExtra("is_demo", false)
                        intent.putExtra("instance_from", "from_module_list")

                        getContext()?.let {
                            it.startActivity(intent)
                        }
                    }
                }

                key == ModuleTypeKeys.testStateKey() -> {
                    moduleType = "test"
                    val testId = viewModel.selvoLiaLiveData.moduleId!!
                    val courseId = viewModel.selvoLiaLiveData.courseId!!
                    SyviRixActivity.start(
                        context = requireContext(),
                        moduleType = "Test",
                        moduleID = testId,
                        courseID = courseId,
                        instanceFrom = "from_module_list",
                        sectionName = sectionName,
                        sectionId = sectionId,
                        productName = viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                key == ModuleTypeKeys.quizKey() -> {
                    moduleType = "quiz"
                    SyviRixActivity.start(
                        context = requireContext(),
                        moduleType = "Quiz",
                        moduleID = viewModel.selvoLiaLiveData.moduleId!!,
                        courseID = viewModel.selvoLiaLiveData.secondCourseId!!,
                        instanceFrom = "from_module_list",
                        sectionName = sectionName,
                        sectionId = sectionId,
                        productName = viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                key == ModuleTypeKeys.quizAttemptKey() -> {
                    moduleType = "quiz"
                    context.apply {
                        val intent = Intent(this, TestAttemptActivity::class.java)
                        intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId)
                        intent.putExtra("is_quiz", true)
                        intent.putExtra("parent_type", "class")
                        intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId)
                        intent.putExtra("from", "Quiz Analysis")
                        intent.putExtra("is_from_premium_course", getCoursePremiumInfo())
                        intent.putExtra("is_demo", false)
                        intent.putExtra("sectionName", sectionName)
                        intent.putExtra("sectionId", sectionId)
                        intent.putExtra("tempCourseId", viewModel.selvoLiaLiveData.secondCourseId)

                        getContext()?.let {
                            it.startActivity(intent)
                        }
                    }
                }
                key == ModuleTypeKeys.quizModuleKey() -> {
                    moduleType = "quiz"
                    SyviRixActivity.start(
                        context = requireContext(),
                        moduleType = "Quiz",
                        moduleID = viewModel.selvoLiaLiveData.moduleId!!,
                        courseID = viewModel.selvoLiaLiveData.secondCourseId!!,
                        instanceFrom = "from_module_list",
                        sectionName = sectionName,
                        sectionId = sectionId,
                        productName = viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                key == ModuleTypeKeys.practiceKey() -> {
                    moduleType = "practice"
                    onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
                }

                key == ModuleTypeKeys.moduleTypeKey() -> {
                    moduleType = ModuleTypeKeys.moduleTypeKey()
                    SyviRixActivity.start(
                        context = requireContext(),
                        moduleType = "Practice",
                        moduleID = viewModel.selvoLiaLiveData.moduleId!!,
                        courseID = viewModel.selvoLiaLiveData.courseId!!,
                        instanceFrom = "from_module_list",
                        sectionName = sectionName,
                        sectionId = sectionId,
                        productName = viewModel.selvoLiaLiveData.courseName!!
                    )
                }

                // Only raises the pass dialog trigger. No screen opens and moduleType stays.
                key == ModuleTypeKeys.passDialogKey() -> {
                    selvoLiaViewModel.showValneTroDialog.value = true
                }

                // Unlike handleModuleType's lesson branch, no skill flag is passed.
                key == ModuleTypeKeys.lessonKey() -> {
                    moduleType = "lesson"
                    LessonsExploreActivity.start(
                        requireContext(),
                        getCourseId(),
                        viewModel.selvoLiaLiveData.moduleId
                    )
                }

                key == ModuleTypeKeys.assignmentKey() -> {
                    viewModel.selvoLiaLiveData.apply {
                        AssignmentModuleActivity.start(
                            requireContext(),
                            moduleName,
                            deadlineData = deadLineDate,
                            courseId = courseId,
                            assignmentId = moduleId,
                            isAvailable = isActive,
                            isExpired = isExpired,
                            isFinallyExpired = isFinallyExpired,
                            finallyExpiredDate = finallyExpiredDate,
                            assignmentStatus = assignmentStatus
                        )
                    }
                }
            }

            if (getCoursePremiumInfo()) {
                val key = getSelectScreenClickEventAttributes(
                    getCourseId(),
                    getCourseName(),
                    "SelectCourseEntity",
                    viewModel.selvoLiaLiveData.moduleName.toString(),
                    viewModel.selvoLiaLiveData.moduleId.toString()

                )
                Analytics.trackEvent(SelectScreenClickEvent(key), context)
            }
        }
    }

    /**
     * Re-runs the same fetch that onResume does.
     */
    private fun retry() {
        getSelvoLiaDashboard()
    }

    /**
     * Shows the progress view inside the state container and hides the content. The shimmer is not
     * touched.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE

        binding.stateContainer.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE
    }

    /**
     * Shows the no-network view and a toast. It does not post the error analytics that
     * onServerError posts.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        binding.stateContainer.visibility = View.VISIBLE

        ViewUtils.setUpEmptyState(view?.findViewById(UiR.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    /**
     * The toast text comes from NetworkUtils for this error, and the error is then posted to
     * analytics.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()

        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE

        binding.stateContainer.visibility = View.VISIBLE

        ViewUtils.setUpEmptyState(view?.findViewById(UiR.id.empty_state_error_container))
        val serverMessage = NetworkUtils.getErrorMessage(requireContext(), e)
        ToastUtils.showToast(requireContext(), serverMessage)

        postServerError(e)
    }

    /**
     * null falls into the empty else. Only Success has any effect.
     */
    private fun onStartInstalmentPaymentOfCourse(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Loading<*> -> {
                onStartInstalmentPaymentOfCourseLoading()
            }

            is RequestResult.Success<*> -> {
                onStartInstalmentPaymentOfCourseSuccess(result)
            }

            is RequestResult.Error<*> -> {
                onStartInstalmentPaymentOfCourseError()
            }
            else -> {}
        }
    }

    /**
     * Only CourseResponse data starts payment. It is tagged with the product id and "selectCourse"
     * first, and the activity cast throws outside a BasePaymentActivity.
     */
    private fun onStartInstalmentPaymentOfCourseSuccess(requestResultSuccess: RequestResult.Success<*>) {
        val data = requestResultSuccess.data

        if (data is CourseResponse) {

            data.itemId = data.data.product.id
            data.itemType = "selectCourse"
            (activity as BasePaymentActivity).startPayment(data)
        }
    }

    private fun onUpdatedModuleListResponse(moduleCardResponse: RequestResult<*>) {
        // Loading and Error are ignored.
        when (moduleCardResponse) {
            is RequestResult.Success<*> -> {
                onUpdatedModuleListSuccess(moduleCardResponse)
            }
            else -> {}
        }
    }

    private fun onUpdatedModuleListSuccess(success: RequestResult.Success<*>) {
        Logger.log("PurchasedModuleListFragment", "setting data to adapter--->")
        // The cast throws if the payload is not an ArrayList.
        val resData = success.data as ArrayList<Any>
        submitAdapterList(resData)
    }

    private fun onVideoDownloadDialogParamsDataReceived(details: VideoDownloadDialogParams?) {
        // Null details are ignored. The dialog shows only if the component returns a dialog
        // helper.
        if (details != null) {
            val fragmentManager = childFragmentManager
            (VideoDownloadComponent.getInstance(requireContext()) as VideoDownloadComponent)
                .getDownloadDialogHelper()?.showDownloadDialog(
                    details.moduleId,
                    details.duration,
                    details.manifestUrl,
                    fragmentManager,
                    details.moduleItemViewType,
                    details.downloadList
                )
        }
    }

    private fun ongetSelvoLiaDashboardItems(posts: RequestResult<*>) {
        when (posts) {
            is RequestResult.Loading<*> -> {
                ongetSelvoLiaDashboardItemsLoading()
            }
            is RequestResult.Success<*> -> {
                ongetSelvoLiaDashboardItemsSuccess(posts)
            }
            is RequestResult.Error<*> -> {
                ongetSelvoLiaDashboardItemsError(posts)
            }
        }
    }

    /**
     * Errors replace the screen only when nothing is displayed. Connectivity is checked now to
     * choose between the no-network and server error views.
     */
    private fun ongetSelvoLiaDashboardItemsError(error: RequestResult.Error<*>) {
        if (isAdapterInitialised()) {
            val throwable = error.throwable
            val isConnected = NetworkUtils.isNetworkAvailable(requireContext())
            if (isConnected)
                onServerError(throwable)
            else
                onNetworkError(throwable)
        }
    }

    private fun ongetSelvoLiaDashboardItemsLoading() {
        // Loading shows only while the list is empty, so a refresh keeps the current items on
        // screen.
        if (isAdapterInitialised()) {
            showLoading()
        }
    }

    private fun ongetSelvoLiaDashboardItemsSuccess(success: RequestResult.Success<*>) {

        // This local shadows the field and reads the argument.
        val isSkillCourse = getSkillCourseKey()
        if (!isSkillCourse) {
            // as? gives null for a non-ArrayList, so submitAdapterList and initialiseSectionId
            // then do nothing.
            val listOfCards = success.data as? ArrayList<Any>
            submitAdapterList(listOfCards)
            initialiseSectionId(success.data as? ArrayList<Any>)
        }

        val data = (success.data as MutableList<*>)
        for (d in data) {
            // Every item is checked, and the last instalment entry in the list is the one kept.
            if (d is InstalmentDetails) {
                selvoLiaViewModel.instalmentDetails = d
                selvoLiaViewModel.unenrollPending =
                    PaymentSelectionHelper.isUnenrollPending(d)
            }
        }

        hideLoading()

        // result keeps the dashboard items so postVideoDownloadEvent can look up a lesson's target
        // by id later; a reload replaces them.
        result.clear()
        // Stores a copy made by CollectionUtils.copyItems. This cast throws if the payload is not
        // an ArrayList.
        result.addAll(CollectionUtils.copyItems(success.data as ArrayList<Any>))

        // The expired-licence check runs only after the list is shown. A true result opens the
        // support dialog through its observer.
        viewModel.doesExpiredLicenseExist()
    }

    private fun postServerError(e: Throwable) {
        val errorEventAttributes = ErrorStateEventAttributes()
        errorEventAttributes.screen = Analytics.getCurrentScreenName()
        errorEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, e)
        // getFileLineNo reports the frame that called it, which here is this method's own line.
        errorEventAttributes.fileLineNo = getFileLineNo()
        errorEventAttributes.setConstantAttributes(requireContext())

        if (e is HttpException) {
            // HTTP failures add a code, -1 when none is found, and an API path, empty when none is
            // found.
            errorEventAttributes.errorCode = RetrofitErrorHelper.getErrorCode(e) ?: -1
            errorEventAttributes.api = RetrofitErrorHelper.getApiPath(e) ?: ""
        }

        postErrorEvent(errorEventAttributes, e)
    }

    /**
     * Scans all of result, so when several lessons share the id the last one's target is kept.
     * With no match, target stays unset.
     */
    private fun postVideoDownloadEvent(videoId: String, clickText: String) {
        val attributes = VideoDownloadedEventAttributes()

        result.forEach {
            if(it is VideoLessonItemViewType && it.id == videoId) {
                attributes.target = it.target
            } else if (it is DoubtClassItemViewType && it.id == videoId) {
                attributes.target = it.target
            } else if (it is LiveClassItemViewType && it.id == videoId) {
                attributes.target = it.target
            }
        }

        attributes.productId = getCourseId()
        attributes.entityId = videoId
        attributes.productName = getCourseName()
        attributes.type = "Paid"
        // Premium courses are reported as SelectCourse with the select screen name, and others as
        // LearnCourse.
        if (getCoursePremiumInfo()) {
            attributes.productType = "SelectCourse"
            attributes.screen = "Specific Select Course Internal - ${getCourseName()}"
        } else {
            attributes.productType = "LearnCourse"
            attributes.screen = "Specific Course Internal - ${getCourseName()}"
        }
        attributes.productName = getCourseName()
        attributes.clickText = clickText
        attributes.entityName = clickText

        val videoDownloadedEvent = VideoDownloadedEvent(attributes)
        Analytics.postEvent(videoDownloadedEvent, context)
    }

    private fun pushReferralVisitEvent(isSelectCourse: Boolean) {
        val attributes = ReferralEventAttributes()
        // The student id is read from AppPrefs each time an event is built.
        attributes.sid = AppPrefs.getStudent()._id
        if (isSelectCourse) {
            attributes.pageType = "selectInfo"
        } else {
            attributes.pageType = "courseInfo"
        }
        attributes.client = "tbApp"
        Analytics.postEvent(ReferralEvent(attributes), context)
        // Set only after the event is posted, which stops the scroll listener from posting again.
        firedOnce = true
    }

    private fun registerListeners() {

        view?.findViewById<TextView>(UiR.id.remove_coupon_tv)?.setOnClickListener {
            couponSharedViewModel.clearCoupon()
        }

        // The !! throws if the layout has no buy_course_tv.
        view?.findViewById<MaterialButton>(UiR.id.buy_course_tv)!!.setOnClickListener {
            // A non-empty current coupon code goes to the checkout view model. A missing or empty
            // one sets null.
            if (!(couponSharedViewModel.getCouponResponseLiveData().value as CouponCodeResponse?)?.couponCode.isNullOrEmpty()) {
                val couponCode = couponSharedViewModel.getCouponResponseLiveData().value
                    as CouponCodeResponse?

                if (couponCode != null) {
                    courseDetailsCheckoutViewModel.setCouponCode(couponCode.couponCode)
                }
            } else {
                courseDetailsCheckoutViewModel.setCouponCode(null)
            }
        }

        view?.findViewById<TextView>(UiR.id.i_have_coupon_code_tv)?.setOnClickListener {
            // Shown on the parent fragment manager, not the child one, with this course id and the
            // type "course".
            CouponCodeApplyDialogFragment.newInstance(
                CouponCodeApplyDialogFragment.CouponCodeExtras(
                    getCourseId(),
                    "course"
                )
            ).show(requireFragmentManager(), "CouponCodeApplyDialogFragment")
        }
    }

    private fun showAppliedCouponViews() {
        // Null-checked lookups skip missing views, and nothing happens without a view.
        view?.run {
            findViewById<TextView>(UiR.id.coupon_applied_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(UiR.id.remove_coupon_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(UiR.id.i_have_coupon_code_tv)?.visibility = View.GONE
        }
    }

    private fun showAnnouncementBottomSheet(announcementItem: AnnouncementItem) {
        // Owned by the child fragment manager, so it belongs to this fragment.
        AnnouncementBottomSheet.show(
            childFragmentManager, announcementItem
        )
    }

    private fun showWeldeZoPopUp(triple: WhatsappTextTriple?) {
        triple?.let {
            // Dispatches when either flag is set. Resetting showPopUp to null afterwards means a
            // re-attached observer does not get this triple again from LiveData.
            if (it.shouldShowPopUp || it.directlySendText) {
                val bundle = OptInConfirmationFragmentBundle(
                    from = "SelvoLiaDashboardFragment",
                    screenType = "master_class",
                    assetName = it.assetName,
                    directlySendText = it.directlySendText)
                context?.let { context ->
                    AnalyticsDispatcher.dispatch(
                        Pair(context, bundle)
                    )
                }
                viewModel.showPopUp.value = null
            }
        }
    }

    private fun submitAdapterList(list: ArrayList<Any>?) {
        // In skill mode initAdapter builds only newAdapter. The check below then fails, and this
        // list reaches no adapter.
        if (!::adapter.isInitialized) {
            initAdapter()
        }
        if (::adapter.isInitialized) {
            adapter.submitList(list)
        }
        // Remember where the first referral card sits in the list
        if (list != null) {
            // Keeps the first referral card's index. A list without one leaves the old position.
            for ((index, item) in list.withIndex()) {
                when (item) {
                    is ReferralCardResponse -> {
                        referralCardposition = index
                        break
                    }
                }
            }
        }

        // Learning pass items need checkout details; without them the section is hidden
        list?.filterIsInstance<LearningPassViewType>()?.let { learningPassItems ->
            if (learningPassItems.isNotEmpty()) {
                // A null list skips this whole block. Learning pass items trigger a course-details
                // request, and without them the container is hidden and never reshown here.
                courseDetailsCheckoutViewModel.getCourseDetails(
                    courseID = getCourseId()
                )
            } else {
                binding.learningPassContainer.visibility = View.GONE
            }
        }
    }

    private fun onStartInstalmentPaymentOfCourseLoading() {

    }

    private fun onStartInstalmentPaymentOfCourseError() {

    }

    private fun onGetCourseDetailsLoading() {

    }

    private fun onGetCourseDetailsError(e: Throwable) {

    }

    private fun truncateSectionName(sectionName: String?): String {
        return if (sectionName != null) {
            // Names under 23 characters stay whole. For example, "Quantitative Aptitude Basics"
            // (28) becomes "Quantitative ...", the first 13 characters plus three dots. Null
            // becomes an empty string.
            if (sectionName.length < 23) {
                sectionName
            } else {
                sectionName.subSequence(0, 13).toString()
                    .plus("...")
            }
        } else {
            ""
        }
    }

    fun downloadFile(url: String, name: String) {
        // Downloads to DownloadPermissions.getDownloadPath, passing null for the last two
        // arguments.
        DownloadPermissions.downloadFile(
            url,
            name,
            requireContext(),
            DownloadPermissions.getDownloadPath(),
            null,
            null
        )
    }

    fun downloadFileDenied() {
        // Passes the denied outcome to DownloadPermissions.
        DownloadPermissions.downloadFileDenied(
            requireContext()
        )
    }

    fun downloadFileNeverAskAgain() {
        // Passes the never-ask-again outcome to DownloadPermissions.
        DownloadPermissions.downloadFileNeverAskAgain(
            requireContext()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DataBinding inflates the layout without attaching it, because the fragment manager adds
        // the returned root to the container.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.purchased_course_dashboard_fragment,
                container,
                false
            )
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the request code and results to the two-argument onRequestPermissionsResult.
        this@SelvoLiaDashboardFragment.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Requests the dashboard every time the fragment resumes, including after a module screen
        // or the cart closes.
        getSelvoLiaDashboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here, after onCreateView, so the binding and getView are both set.
        init()
    }
}
