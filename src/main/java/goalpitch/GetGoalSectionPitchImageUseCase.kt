package goalpitch

import app.obredex.landing2.GoalSubscriptionPageRepo

/**
 * The pitch images of a goal's sections keyed "<section type>_<theme>" ("live_series_dark").
 */
data class GoalSectionPitchImages(
    val metadata: Map<String, String>
)

class GetGoalSectionPitchImageUseCase(
    private val goalSubscriptionPageRepo: GoalSubscriptionPageRepo
) {

    suspend operator fun invoke(goalId: String): GoalSectionPitchImages? {
        val pitches = goalSubscriptionPageRepo.getGoalSectionPitchImages(goalId)
            .data.goal.goalProperties?.sectionPitch ?: return null
        val images = mutableMapOf<String, String>()
        pitches.forEach { pitch ->
            // The notes section comes as "study"; the pages read its images as "study_notes_*".
            val section = if (pitch.type == "study") "study_notes" else pitch.type
            pitch.images?.forEach { image ->
                if (image.theme != null) images["${section}_${image.theme}"] = image.url
            }
        }
        return GoalSectionPitchImages(images)
    }
}
