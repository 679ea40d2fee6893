/*
 * Shows a faculty coupon promotion, either as a dialog or as a sticky strip, and reports each
 * interaction as a promo analytics event. newInstance packs every input into the argument bundle
 * under fixed keys, and setupFragment reads them back into nullable fields. renderFragmentContent
 * draws the promo only when coupon data arrived. Both view models are scoped to the activity, so
 * their state is shared with other fragments in it. Close and claim actions post results under one
 * listener key for a parent to handle, and a claim also opens the goal subscription plan screen
 * with the coupon code.
 */
package app.faculty.coupon

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import couponplan.GetFacultyCouponPlanUseCase
import app.compose.ComposeFragment
import app.emi.PrinoVexViewModel
import app.valtara.LegacyModule
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.mClassTalsaLiaPitch.domain.FacultyCouponData
import timer.GetTimerLeftTimerUseCase
import events.PromoAnalyticsEvent
import events.PromoAnalyticsParams

class CoursePromoFragment : ComposeFragment() {

    companion object {
        /**
         * Keys here must match the ones read in setupFragment; for example masterClassSeriesId is
         * stored under parent_id and read back into masterClassSeriesId.
         */
        fun newInstance(
            goalId: String,
            facultyId: String,
            masterClassSeriesId: String,
            masterClassSeriesName: String,
            entityID: String,
            entityName: String,
            groupTagName: String,
            groupTagId: String,
            goalName: String,
            facultyCouponData: FacultyCouponData,
            showAsStickyStrip: Boolean = false,
            classDuration: Long = 0
        ): CoursePromoFragment {
            val args = bundleOf(
                "GOAL_ID" to goalId,
                "FACULTY_ID" to facultyId,
                "parent_id" to masterClassSeriesId,
                "course_name" to masterClassSeriesName,
                "entityId" to entityID,
                "entityName" to entityName,
                "groupTagID" to groupTagId,
                "groupTagName" to groupTagName,
                "goal_title" to goalName,
                "facultyPromoCouponData" to facultyCouponData,
                "showAsStickyStrip" to showAsStickyStrip,
                "class_Duration" to classDuration
            )
            return CoursePromoFragment().apply { arguments = args }
        }
    }

    /**
     * Readable from outside but only set here; it stays null until setupFragment runs, or when
     * GOAL_ID is absent.
     */
    var goalId: String? = null
        private set
    private var masterClassSeriesId: String? = null
    private var courseName: String? = null
    private var entityId: String? = null
    private var entityName: String? = null
    private var groupTagId: String? = null
    private var groupTagName: String? = null
    private var goalTitle: String? = null

    private var facultyCouponData: FacultyCouponData? = null
    private var classDuration: Long? = null

    private var facultyId: String? = null
    private var showAsStickyStrip: Boolean = false

    /**
     * Chooses between the sticky and dialog layouts, and between their result keys and event
     * names.
     */
    val isSticky: Boolean get() = showAsStickyStrip

    /**
     * Keyed to the activity, so the factory lambda runs only when the activity has no
     * CouponViewModel yet; later fragments reuse that instance.
     */
    val couponViewModel: CouponViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            ViewModelProviderFactory(CouponViewModel::class) {
                CouponViewModel(GetFacultyCouponPlanUseCase(GoalSubscriptionPageRepo()), GetTimerLeftTimerUseCase())
            }
        }
    )

    val goalViewModel: PrinoVexViewModel by viewModels(ownerProducer = {requireActivity()})
    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner so both observers stop with the view; each value emitted by
        // selectedCategory is sent as the event name of a promo event.
        couponViewModel.selectedCategory.observe(viewLifecycleOwner, ::onCouponChanged)
        // The observed Long is passed on to updateCountdown together with classDuration.
        goalViewModel.pollDurationValue.observe(viewLifecycleOwner, ::onGoalIdChanged)
    }

    /**
     * Missing coupon data becomes empty strings, so the event is still sent.
     */
    private fun onCouponChanged(eventName: String)  {
        sendPromoEvent(
            eventName,
            facultyCouponData?.getPromoId() ?: "",
            facultyCouponData?.getPromoDescription() ?: "",
            facultyCouponData?.getCouponCode() ?: ""
        )
    }

    private fun onGoalIdChanged(goalId:Long?){

        // classDuration is 0 rather than null when arguments exist but lack the key, because
        // getLong falls back to 0.
        couponViewModel.updateCountdown(goalId, classDuration)
    }

    private fun sendPromoEvent(
        eventName: String,
        promoId: String,
        promoDescription: String,
        couponCode: String
    ) {
        // Null fields become empty strings through orEmpty, so no null from this fragment reaches
        // the params.
        val promoEvent = PromoAnalyticsEvent(
            PromoAnalyticsParams(
                goalId.orEmpty(),
                couponCode,
                courseName.orEmpty(),
                masterClassSeriesId.orEmpty(),
                entityId.orEmpty(),
                entityName.orEmpty(),
                eventName,
                groupTagName.orEmpty(),
                groupTagId.orEmpty(),
                promoDescription,
                promoId
            )
        )

        Analytics.trackEvent(promoEvent, context)
    }

    @Composable
    override fun renderFragmentContent() {
        // Without facultyCouponData the fragment renders nothing.
        facultyCouponData?.let {
            renderFacultyCouponPromoDialog(
                it,
                couponViewModel,
                isSticky,
                onGetComposableHeight = { },
                onCloseClick = { promo ->
                    if (isSticky) {
                        // A sticky strip reports CLOSE_FROM_PROMO_STICKY and a dialog reports
                        // CLOSE_FROM_PROMO_DIALOG, both under CourseVideoFragmentListenerKey; the
                        // close event then uses the promo handed to the callback, with empty
                        // strings if that promo is null.
                        setFragmentResult("CourseVideoFragmentListenerKey", bundleOf("CLOSE_FROM_PROMO_STICKY" to true))
                    }else{
                        setFragmentResult("CourseVideoFragmentListenerKey", bundleOf("CLOSE_FROM_PROMO_DIALOG" to true))
                    }
                    sendPromoEvent(
                        "componentClosed",
                        promo?.getPromoId() ?: "",
                        promo?.getPromoDescription() ?: "",
                        promo?.getCouponCode() ?: ""
                    )
                },
                onClaimCouponClick = { couponCode ->

                    if (isSticky) {
                        // Claim events take their ids from the captured coupon data it, not from
                        // the callback argument; only the event name depends on isSticky.
                        sendPromoEvent(
                            "couponClaimedFromSticky",
                            it.getPromoId() ?: "",
                            it.getPromoDescription() ?: "",
                            it.getCouponCode() ?: ""
                        )
                    }else{
                        // After the event, every claim posts CLOSE_FROM_PROMO_DIALOG whatever
                        // isSticky is, then passes goalId and the claimed couponCode to
                        // LegacyModule for navigation.
                        sendPromoEvent(
                            "couponClaimedFromComponent",
                            it.getPromoId() ?: "",
                            it.getPromoDescription() ?: "",
                            it.getCouponCode() ?: ""
                        )
                    }
                    setFragmentResult("CourseVideoFragmentListenerKey", bundleOf("CLOSE_FROM_PROMO_DIALOG" to true))
                    LegacyModule.sendLegacyPair(
                        Triple(
                            requireContext(),
                            Pair(goalId, couponCode),
                            LegacyModule.NavigationDestination.START_GOAL_SUBS_PLAN_ACTIVITY
                        )
                    )
                }
            )
        }
    }


    override fun setupFragment() {
        super.setupFragment()

        // With no arguments every field keeps its default: null, and false for showAsStickyStrip.
        arguments?.let {
            goalId = it.getString("GOAL_ID")
            facultyId = it.getString("FACULTY_ID")
            masterClassSeriesId = it.getString("parent_id")
            courseName = it.getString("course_name")
            entityId = it.getString("entityId")
            entityName = it.getString("entityName")
            groupTagId = it.getString("groupTagID")
            groupTagName = it.getString("groupTagName")
            goalTitle = it.getString("goal_title")
            showAsStickyStrip = it.getBoolean("showAsStickyStrip")
            // A missing key leaves this null, which turns rendering off.
            facultyCouponData = it.getParcelable("facultyPromoCouponData")
            classDuration = it.getLong("class_Duration")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here because viewLifecycleOwner exists once the view has been created.
        initViewModelObservers()
    }

}
