package com.dornerio.tbapp.android.selvoLia.dashboard

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.viewType.LearningPassViewType
import com.dornerio.tbapp.network.RequestResult

object SelvoLiaDashboardUtils {

    /** The rows of a dashboard given as a list or as a loaded result holding one (else none). */
    fun dashboardItems(items: Any?): List<Any> {
        val data = if (items is RequestResult.Success<*>) items.data else items
        return (data as? List<*>)?.filterNotNull() ?: ArrayList()
    }

    /**
     * A revoked purchase keeps only the schedule and learning-pass cards (when they are to be
     * shown) and the course card to buy it again (not while a receipt is pending).
     */
    fun getRevokedPurchaseDashBoardItems(
        isReceipt: Boolean,
        isRevoked: Boolean,
        selvoLiaDashboardItems: Any?,
        showSchedule: Boolean,
        showLearningPass: Boolean
    ): List<Any> {
        val items = dashboardItems(selvoLiaDashboardItems)
        if (!isRevoked) return items
        return items.filter {
            when (it) {
                is SelvoLiaScheduleItemViewType -> showSchedule
                is LearningPassViewType -> showLearningPass
                is SelvoLiaCardDashboardItem -> !isReceipt
                else -> false
            }
        }
    }
}
