package goalinfo

import app.network.api.JalvoZaApi
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/**
 * The goal of a course landing page: its id and title, its curriculum PDFs and the payment
 * partners it allows.
 */
data class GoalInfoData(
    val goalId: String,
    val goalTitle: String,
    val curriculumItem: SuperCurriculumItem?,
    val paymentPartners: List<PaymentPartnerInfo>?
)

class GoalInfoUseCase : BaseRepository() {

    private val service: JalvoZaApi = retrofit.create(JalvoZaApi::class.java)

    /** The goal with the fields request projects. */
    suspend fun fetchGoalInfo(goalId: String, request: String): GoalInfoData =
        withContext(ioDispatcher) {
            val goal = service.getGoalDetails(goalId, request).data.goal
            GoalInfoData(
                goalId = goal.goalId,
                goalTitle = goal.goalProperties?.title.orEmpty(),
                curriculumItem = SuperCurriculumItem(goal.currPdf, 1),
                paymentPartners = goal.goalProperties?.allowedPaymentPartners
            )
        }
}
