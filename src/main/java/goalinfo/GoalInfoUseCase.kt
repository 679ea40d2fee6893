package goalinfo

import app.network.api.JalvoZaApi
import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/** A goal as the course landing page needs it: its id, its pay-later partners and its curriculum PDF. */
data class GoalInfo(
    val goalId: String,
    val paymentPartners: List<PaymentPartnerInfo>?,
    val curriculumItem: CurriculumItem?
) {
    data class CurriculumItem(val currPdf: String?)
}

/** Reads a goal's page data with the projection the caller gives. */
class GoalInfoUseCase : BaseRepository() {

    private val service: JalvoZaApi = retrofit.create(JalvoZaApi::class.java)

    suspend fun fetchGoalInfo(goalId: String, request: String): GoalInfo? = withContext(ioDispatcher) {
        val goal = service.getGoalPageData(goalId, request).data.goal
        GoalInfo(
            goalId = goal.goalId,
            paymentPartners = goal.goalProperties?.allowedPaymentPartners,
            curriculumItem = (goal.goalProperties?.currPdf ?: goal.currPdf?.firstOrNull())
                ?.let { GoalInfo.CurriculumItem(it.url) }
        )
    }
}
