package com.dornerio.tbapp.android.selvoLia.dashboard

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding2.SelvoLiaDashboardBinding
import app.coupon.viewmodel.CouponSelectionViewModel
import app.emi.EmiAccessSharedViewModel
import videodownload.VideoDownloadViewModel
import app.zenretec.SelvoLiaViewModel
import app.events.UnhandledContentObserver
import livedata.toRefreshable
import checkout.CourseDetailsCheckoutViewModel
import skilldashboard.SkillCourseDashboardAdapter
import dashboard.recycler.SpacingItemDecoration
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivity

class SelvoLiaDashboardFragment : BaseFragment() {

    private lateinit var emiAccessSharedViewModel: EmiAccessSharedViewModel

    private lateinit var couponSharedViewModel: CouponSelectionViewModel

    private lateinit var videoDownloadViewModel: VideoDownloadViewModel

    private lateinit var courseDetailsCheckoutViewModel: CourseDetailsCheckoutViewModel

    private lateinit var selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel

    private lateinit var selvoLiaViewModel: SelvoLiaViewModel

    private var sectionId: String? = null

    private var sectionName: String? = null

    private lateinit var viewModel: SelvoLiaDashboardViewModel

    private lateinit var binding: SelvoLiaDashboardBinding

    lateinit var adapter: SelvoLiaDashboardAdapter

    private lateinit var newAdapter: SkillCourseDashboardAdapter

    private var isSkillCourse = true

    private var result: MutableList<Any> = mutableListOf()

    private fun initAdapter() {
        // Picks one of two adapters for the whole screen; the other stays uninitialised, so every
        // observer below checks which one exists before using it.
        if (skillCourseKey) {
            // The isInitialized guard lets this run again without replacing the adapter or adding
            // a second item decoration.
            if (!::newAdapter.isInitialized) {
                newAdapter = SkillCourseDashboardAdapter(
                    requireContext(),
                    viewModel,
                    childFragmentManager,
                    emiAccessSharedViewModel,
                    resources,
                    courseId,
                    courseName,
                    requireActivity(),
                    selvoLiaScheduleViewModel,
                    viewLifecycleOwner,
                    isSkillCourse
                )
                binding.dashboardRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.dashboardRV.adapter = newAdapter
                binding.dashboardRV.h(SpacingItemDecoration(requireContext()))
                (binding.dashboardRV.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        } else {
            if (!::adapter.isInitialized) {
                adapter = SelvoLiaDashboardAdapter(coursePremiumInfo,childFragmentManager, requireContext(), viewModel, videoDownloadViewModel,selvoLiaScheduleViewModel,viewLifecycleOwner, emiAccessSharedViewModel)
                binding.dashboardRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                binding.dashboardRV.adapter = adapter
                (binding.dashboardRV.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }

    }

    /**
     * Both fields are set together, and only when the activity has both a section id and a name;
     * otherwise the earlier pair is kept.
     */
    private fun initSectionIdForSkillCourse(activity: CurrentActivity) {
        activity.sectionId?.let { sectionId ->
            activity.sectionName?.let { sectionName ->
                this.sectionId = activity.sectionId
                this.sectionName = activity.sectionName
            }
        }
    }

    private fun initViewModelObservers() {
        viewModel.selvoLiaDashboardItems.observe(viewLifecycleOwner) {
            // Dashboard lists are dropped until the skill adapter exists; the other adapter never
            // receives this list.
            if (::newAdapter.isInitialized) {

                // A revoked course on the Google Play build gets a reduced item list that replaces
                // the whole list rather than notifying single items.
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

            // onSkillLesson runs only once the scheduled snackbar is set up.
            if(viewModel.scheduledSnackBarSetup)
                viewModel.onSkillLesson()
        }

        viewModel.onUpdateItemMLD.observe(viewLifecycleOwner) {
            if (::adapter.isInitialized) adapter.updateItemAtPositions(it)
            // While a module is waiting to be scrolled to, each update replaces the pending value
            // with the result from the new update; once it is null this block stops running.
            scrollToDownloadingModuleId?.let { moduleId ->
                scrollToDownloadingModuleId = it.getScrollToPositionForModuleId(moduleId)
            }
        }

        viewModel.selvoLiaSelectDashboardData.observe(viewLifecycleOwner) {
            // With the legacy adapter present, the schedule view model's click state is left
            // unchanged.
            if (::adapter.isInitialized) adapter.checkForVideoDownloadBeforeNavigation(it)
            else {
                if (::newAdapter.isInitialized) newAdapter.checkForVideoDownloadBeforeNavigation(it)
                selvoLiaScheduleViewModel.updateClicked()
            }

            // When the current schedule item is 2, navigation is skipped, even though the adapter
            // check above has already run.
            if (viewModel.getCurrentScheduleItem() != 2) {
                handleNavigation(it)
            }
        }

        viewModel.showComingSoonToast.observe(viewLifecycleOwner) {
            ShowToast.create(requireContext(), SELECT_LANG)
        }

        // Tag, learning-pass and schedule-CTA clicks act only for skill courses. Section clicks
        // below act for every course.
        viewModel.clickTag.observe(viewLifecycleOwner){
            it?.let {
                if (isSkillCourse) {
                    context?.let { it1 -> ShowToastNew.createToastWithImage(it1, SCHEDULED_COURSES) }
                    selvoLiaScheduleViewModel.updateClicked()
                    selvoLiaScheduleViewModel.updateItems(it)
                }
            }
        }

        viewModel.onLearningPassClicked.observe(viewLifecycleOwner){
            it?.let {
                if (isSkillCourse) {
                    context?.let { it1 -> ShowToastNew.createToastWithImage(it1, LEARNING_PASSES) }
                    selvoLiaScheduleViewModel.updateClicked()
                    selvoLiaScheduleViewModel.updateItems(it)
                }
            }
        }

        viewModel.onSectionClicked.observe(viewLifecycleOwner){
            it?.let {
                selvoLiaScheduleViewModel.updateClicked()
                selvoLiaScheduleViewModel.updateItems(it)
            }
        }

        viewModel.onScheduleCtaClicked.observe(viewLifecycleOwner){
            it?.let {
                if (isSkillCourse) {
                    context?.let { it1 -> ShowToastNew.createToastWithImage(it1, SCHEDULED_COURSES) }
                    selvoLiaScheduleViewModel.updateClicked()
                    selvoLiaScheduleViewModel.updateItems(it)
                }
            }
        }

        viewModel.updatedModuleList.observe(viewLifecycleOwner) {
            if (::adapter.isInitialized) adapter.updateItems(it.modules, viewModel.showSelectLanguage, viewModel.showDownloadLanguage, viewModel.selectedLangId)
            if (::newAdapter.isInitialized) newAdapter.updateListAndNotifyItem(viewModel.updateSelvoLiaDashboardItems(it.selvoLiaDashboardList))
        }

        videoDownloadViewModel.refreshTrigger.observe(viewLifecycleOwner) {
            if (::newAdapter.isInitialized) newAdapter.notifyDataSetChanged()
        }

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

        // Hides the loader shown when the coupon response arrived, then opens the cart.
        // PAYMENT_RESULT_REQUEST lets the payment result come back to this fragment.
        courseDetailsCheckoutViewModel.courseLiveData.observe(viewLifecycleOwner) {
            binding.detailTransparentView.gone()
            binding.progressLoader.gone()

            viewModel.checkHasEmiOptions(it.emi_configs)

            ActivityManager.startActivityForResult(
                this,
                CartActivity.createCartActivity(
                    requireActivity()
                ),
                KotlinUtility.PAYMENT_RESULT_REQUEST
            )
        }

        // The loader is hidden on any error, but a toast appears only for API_ERROR_RESPONSE.
        courseDetailsCheckoutViewModel.errorResultLiveData.observe(viewLifecycleOwner, {
            binding.detailTransparentView.gone()
            binding.progressLoader.gone()
            if (it == CommonUtils.API_ERROR_RESPONSE) KotlinUtility.showToast(
                context,
                apiErrorMessage
            )
        })

        couponSharedViewModel.couponResponseLiveData.toRefreshable().observe(
            viewLifecycleOwner
        ) {
            binding.detailTransparentView.visible()
            binding.progressLoader.visible()

            // The price comes from the first card item in result. If onGetSkillCourseDashboardMLD
            // has not filled result yet, orEmpty passes an empty string.
            viewModel.buyCourse(
                BuyCourseDto(
                    it, skillCourseKey, courseId, result.find { item -> item is SelvoLiaCardDashboardItem }?.let { item ->
                        item as SelvoLiaCardDashboardItem
                    }?.displayPrice.orEmpty()
                )
            )
        }

        couponSharedViewModel.clearedResponseLiveData.observe(
            viewLifecycleOwner
        ) {
            CommonUtils.navigateToScreen(
                com.dornerio.tbapp.models.couponCode.CouponSelectionEvent(
                    CommonUtils.SkillCourseMeta.SKILL_COUPON_CLEAR_LOWEST,
                    null,
                    getCouponSelectV2Dto(
                        viewModel.selectedOfferInfo,
                        AvailableFiltersDto(courseId),
                        MetaInfoDto()
                    ),
                    null
                )
            )

        }

        // This observer is tied to the activity lifecycle, not the view. getContentIfNotHandled
        // marks the result consumed, so each discount result is applied only once.
        couponSharedViewModel.discountResult.observe(requireActivity(), { d ->
            if (!d.hasBeenHandled) {
                try {
                    d.getContentIfNotHandled()?.let { discounRes ->
                        if (discounRes.isValid) {
                            viewModel.updateCouponData(discounRes)
                        } else {
                            // An invalid coupon clears the coupon data, and the user sees the same
                            // message as when processing throws.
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

        viewModel.expiredLicenseExist.observe(viewLifecycleOwner) {
        }

        videoDownloadViewModel.downloadDialogParams.observe(viewLifecycleOwner) {
            // A null or empty module list shows a generic error instead of starting a download.
            // The view's lifecycleScope cancels the download work when the view is destroyed.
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

        viewModel.onGetSkillCourseDashboardMLD.observe(viewLifecycleOwner){
            viewModel.updateLoadingStatestoFalse(LoadingStates.SKILL_DASHBOARD)
            // Appends to result, which is never cleared in this method. The nudge, when shown,
            // goes after the fetched items.
            result.addAll(it)

            if(viewModel.isShowSelvoLiaCardNudge())
                result.add(SelvoLiaNudgeDashboardItem())

            if (::newAdapter.isInitialized) newAdapter.updateList(viewModel.updateSelvoLiaDashboardItems(result))
            // updateData can emit nextActivityData, whose observer below calls onSkillLesson.
            selvoLiaViewModel.updateData()
        }
        selvoLiaViewModel.nextActivityData.observe(viewLifecycleOwner){
            it?.let {
                viewModel.onSkillLesson()
            }
        }
        emiAccessSharedViewModel.courseResultLiveData.observe(viewLifecycleOwner, UnhandledContentObserver {
            onStartInstalmentPaymentOfCourse(it)
        })
        viewModel.announcementOnReadMoreClicked.toRefreshable().observe(
            viewLifecycleOwner,
            UnhandledContentObserver { announcement -> showAnnouncementBottomSheet(announcement) }
        )
        viewModel.showPopUp.observe(viewLifecycleOwner, {
            // The offer popup, anchored to seemoreTV, appears only when the exclusive offer popup
            // is not due.
            if (!viewModel.shouldShowExclusiveOfferPopup())
                StartOfferPurchasePopUp(requireActivity()).showPopupMenu(
                    binding.seemoreTV,
                    courseId
                )
        })

        // Passes the section picked in the schedule view model back to the dashboard view model.
        selvoLiaScheduleViewModel.onSectionClicked.observe(viewLifecycleOwner) {
            viewModel.updateSectionId(it)
        }
    }
}
