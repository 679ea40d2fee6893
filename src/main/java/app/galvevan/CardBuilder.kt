package app.galvevan

import android.content.res.Resources
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.response.Lesson
import com.dornerio.tbapp.models.galveVan.response.Practice
import com.dornerio.tbapp.resource_module.R

/**
 * Builds the study cards of lessons and practices from the server's models, with the texts they
 * show.
 */
class CardBuilder(private val resources: Resources) {

    /** A lesson's card; a lesson without an id or a title gives none. */
    fun buildLessonCard(lesson: Lesson, screen: String): VerticalCard? {
        val title = lesson.title
        if (lesson.id.isEmpty() || title.isNullOrEmpty()) return null
        return VerticalCard(id = lesson.id, title = title, type = "lesson", screen = screen)
    }

    /** How many of a practice's questions the student has done, out of all of them. */
    fun getPracticeSubtitle(practice: Practice): String =
        resources.getString(R.string.practice_card_subtitle)
            .replace("{done}", practice.completedQuestionsCount.toString())
            .replace("{total}", practice.quesCount.toString())
}
