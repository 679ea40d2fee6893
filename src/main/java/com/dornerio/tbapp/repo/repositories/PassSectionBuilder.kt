package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.PassService
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.SuperAndTbPassPlanDetailsData
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single
import kotlinx.coroutines.withContext

/**
 * Builds the rows of the pass lists (the coupon row and the passes on sale) and loads what the pass sheet shows.
 */
class PassSectionBuilder(resources: Resources) : BaseRepository() {

    private val tbPassRepo = TbPassRepo(resources)
    private val passService = retrofit.create(PassService::class.java)
    private val studentPassApi = StudentPassApi()

    /** The pass of the running event. */
    fun passEvents(): Single<EventGsonTBPass>? = tbPassRepo.observeTbPass()

    /** The sheet's rows: the coupon row, then the passes on sale and their Buy row. */
    fun listEvents(): Single<List<Any>>? = tbPassRepo.observeEventPasses().map { passes ->
        val items = mutableListOf<Any>()
        getCouponSection(false)?.let { items.add(it) }
        addPassSections(passes, items)
        if (items.lastOrNull() is TBPass) items.add(TBPassBottomSheetCTA())
        items
    }

    suspend fun getPlanData(productId: String, pitchId: String): SuperAndTbPassPlanDetailsData? =
        withContext(ioDispatcher) {
            passService.getPlanDetails(planId = productId, subjectId = "", pitchId = pitchId).data
        }

    /** Whether the student holds a running pass. */
    suspend fun hasPass(productId: String): Boolean =
        studentPassApi.getStudentPassDetails().data.hasActiveGlobalPass == true

    fun getBottomSheetCoupon(isCouponApplied: Boolean): TBPassBottomSheetCoupon =
        TBPassBottomSheetCoupon(isCouponApplied)

    fun getCouponSection(isCouponApplied: Boolean): TBPassBottomSheetCoupon? =
        getBottomSheetCoupon(isCouponApplied)

    /**
     * Adds the passes on sale; when none is marked selected, the recommended one is. A pass the
     * server sends without its duration's words reads its validity in days, as BrireRixService words it.
     */
    fun addPassSections(passesData: EventGsonTBPasses, items: MutableList<Any>) {
        val passes = passesData.data?.tbPasses ?: return
        passes.filter { it.durationDesc.isNullOrEmpty() }
            .forEach { it.durationDesc = DateUtils2.validityToDays(it.validity) + " Days" }
        if (passes.none { it.isSelected }) {
            (passes.firstOrNull { it.isRecommended } ?: passes.firstOrNull())?.isSelected = true
        }
        items.addAll(passes)
    }

    /** With a single pass on sale it is the selected one, and its buy button row follows. */
    fun addSinglePassSection(items: MutableList<Any>, pass: TBPass) {
        pass.isSelected = true
        items.add(TBPassBottomSheetCTA())
    }

}
