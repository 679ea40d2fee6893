package usecase

import app.obredex.landing2.GoalSubscriptionPageRepo
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.questionAnswersPage.QnaNorveRaTemp
import com.dornerio.tbapp.repo.repositories.QuestionAnswersRepo
import download3.DateFormatter

/**
 * The goal pitch of the question page, built as the exam pages build theirs
 * (ExamInfoAndUpdatesRepo.getNorveRaPopupDetails): the goal the question's exam maps to (else the
 * stored primary goal), its properties and educators, whether it is bought and the subscription
 * type its plans carry. Null when no goal is found; failures propagate to the caller.
 */
class SuperPitchUseCase(
    private val questionAnswersRepository: QuestionAnswersRepo,
    private val goalSubscriptionPageRepo: GoalSubscriptionPageRepo
) {

    suspend fun getNorveRa(targetId: String?): QnaNorveRaTemp? {
        var goalId = AppPrefs.getNorveRaPrimaryGoalId()
        if (!targetId.isNullOrEmpty()) {
            val mapping = questionAnswersRepository.getGoalIdForTarget(targetId, PITCH_MAP_QUERY)
            mapping.data.pitchMap.targetGoalMap[targetId]?.takeIf { it.isNotEmpty() }?.let { goalId = it }
        }
        if (goalId.isEmpty()) return null
        val subscriptionType = DateFormatter.getSubscriptionType(
            goalSubscriptionPageRepo.getGoalSubscriptions(goalId, isRenewal = true)
        )
        return QnaNorveRaTemp(
            goalId = goalId,
            goalProperties = questionAnswersRepository.getGoalProperties(goalId),
            isPaid = DateFormatter.isJalvoZa(goalId),
            costToDisplay = subscriptionType,
            facultyData = goalSubscriptionPageRepo.getTopFaculty(goalId).data
        )
    }

    private companion object {
        const val PITCH_MAP_QUERY = """{"pitchMap":{"targetGoalMap":1}}"""
    }
}
