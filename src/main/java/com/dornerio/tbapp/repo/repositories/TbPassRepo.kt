/*
 * Creates two Retrofit pass services to fetch event passes, plan details and pass lists, and adds
 * helpers that compare TBPass offers and costs. observeCombinedPasses runs the event-pass request
 * and the user-pass-details request on the IO scheduler and zips both results into a display list
 * through buildPassList. The cost helpers scale a pass cost to a 30-day figure using its validity
 * in days, with integer arithmetic.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.PassService
import app.network.api.TbPassService
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.SuperAndTbPassPlanDetailsData
import com.dornerio.tbapp.models.tbpass.TBPassResponse
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single
import download3.DateFormatter
import factories.PassItemFactory
import java.util.Date

class TbPassRepo(
        private val resources: Resources
) : BaseRepository() {
    private val passService = retrofit.create(PassService::class.java)
    private val tbPassService = retrofit.create(TbPassService::class.java)
    fun observeEventPasses() = tbPassService.getEventPasses()
    fun observeCombinedPasses(): Single<List<Any>> {
        val studentPassApi = StudentPassApi()
        val passes = tbPassService.getEventPasses().subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val passDetails = studentPassApi.getUserPassDetails()?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        // Zip emits once both requests succeed; an error from either one fails the combined
        // Single.
        return Single.zip(passes, passDetails) { tbPasses, curPass ->
            buildPassList(tbPasses, curPass)
        }
    }

    /**
     * Returns at most one item. When the user's pass details exist, only a notice item can be
     * added, and only if its days left is below AppPrefs.noticeDays; with noticeDays 7, 3 days
     * left is added but 7 is not. Without existing details, a classic item built from the event
     * passes is added if the factory returns one.
     */
    private fun buildPassList(data: EventGsonTBPasses, details: UserPassDetailsData?): List<Any> {
        val items = mutableListOf<Any>()
        if (details != null && details.exists()) {
            val noticeItem = DateFormatter.GoalTitleHelper.buildNoticeItem(details)
            if (noticeItem != null) {
                if (noticeItem.daysLeftToExpire < AppPrefs.noticeDays)
                    items.add(noticeItem)
            }
        } else {
            val classicItem = PassItemFactory.classicItem(data, details)
            if (classicItem != null)
                items.add(classicItem)
        }
        return items
    }

    fun observeTbPass(): Single<EventGsonTBPass> {
        return tbPassService.getEventPass()
    }

    fun observeTbPasses(): Single<TBPassResponse> {
        return tbPassService.getTbPassList()
    }

    /**
     * Requests plan details for the given plan and subject with pitchId "testSeries" and returns
     * only the response's data field.
     */
    suspend fun getGoalAndTbPassDetails(planId: String, subjectId: String): SuperAndTbPassPlanDetailsData? {
        val res = passService.getPlanDetails(planId = planId, subjectId = subjectId, pitchId = "testSeries")
        return res.data
    }

    /**
     * The lightning deal is checked before the normal deal, each against the current time; either
     * one being active is enough.
     */
    fun hasActiveOffer(tbPass: TBPass): Boolean {
        if (tbPass.offers.lightningDeal.isOfferActive(Date())) return true
        if (tbPass.offers.normalDeal.isOfferActive(Date())) return true
        return false
    }

    /**
     * Integer division truncates: cost 300 over 90 days gives 9000 / 90 = 100, while cost 299
     * gives 8970 / 90 = 99.
     */
    fun getDailyCost(tbPass: TBPass): Int {
        val validityDays = DateUtils2.getValidityDays(tbPass.validity)
        return tbPass.cost * 30 / validityDays
    }

    /**
     * Only passes whose type is "globalPass" are compared; if none match, the starting value 99999
     * is returned. Passes of 600 over 180 days (100) and 300 over 60 days (150) give 100.
     */
    fun getLowestDailyCost(passes: ArrayList<TBPass>): Int {
        var bestDailyCost = 99999
        for (pass in passes) {
            if (pass.type.equals("globalPass")) {
                val validityDays = DateUtils2.getValidityDays(pass.validity)
                val thisDailyCost = pass.cost * 30 / validityDays
                if (thisDailyCost < bestDailyCost) bestDailyCost = thisDailyCost
            }
        }
        return bestDailyCost
    }

    /**
     * Same selection as getLowestDailyCost, but computed from oldCost instead of cost.
     */
    fun getLowestDailyOldCost(passes: ArrayList<TBPass>): Int {
        var bestDailyCost = 99999
        for (pass in passes) {
            if (pass.type.equals("globalPass")) {
                val validityDays = DateUtils2.getValidityDays(pass.validity)
                val thisDailyCost = pass.oldCost * 30 / validityDays
                if (thisDailyCost < bestDailyCost) bestDailyCost = thisDailyCost
            }
        }
        return bestDailyCost
    }

    fun getPassesPage() = tbPassService.fetchPassesPage()
}
