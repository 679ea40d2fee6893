package app.galvevan

import android.content.res.Resources
import app.network.api.GalveVanApi
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.Chapter
import com.dornerio.tbapp.models.galveVan.response.ChapterResponse
import com.dornerio.tbapp.models.galveVan.response.Lesson
import com.dornerio.tbapp.models.galveVan.response.Practice
import com.dornerio.tbapp.models.galveVan.response.Section
import com.dornerio.tbapp.models.galveVan.response.Topic
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.models.galveVan.response.Note
import com.dornerio.tbapp.models.galveVan.components.HorizontalCard
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard

/**
 * Builds the study cards of lessons and practices from the server's models, with the texts they
 * show.
 */
class CardBuilder(private val resources: Resources) {

    /** A lesson's card, which opens the lesson in its section; a lesson without an id or a title gives none. */
    fun buildLessonCard(lesson: Lesson, screen: String): VerticalCard? {
        val title = lesson.title
        if (lesson.id.isEmpty() || title.isNullOrEmpty()) return null
        return VerticalCard(id = lesson.id, sectionId = lesson.sectionId, title = title, type = "lesson", screen = screen)
    }

    /** How many of a practice's questions the student has done, out of all of them. */
    fun getPracticeSubtitle(practice: Practice): String =
        resources.getString(R.string.practice_card_subtitle)
            .replace("{done}", practice.completedQuestionsCount.toString())
            .replace("{total}", practice.quesCount.toString())

    /**
     * The label of a practice's stage, from the weaker of its accuracy and speed stages
     * (1 is low, 2 is middling; 0 and 3 are good).
     */
    fun getStageLabel(accuracyStage: Int, speedStage: Int): CharSequence = when {
        accuracyStage == 1 || speedStage == 1 -> resources.getString(R.string.remark_need_to_improve)
        accuracyStage == 2 || speedStage == 2 -> resources.getString(R.string.test_analysis_average)
        else -> resources.getString(R.string.excellent)
    }

    // The chapter tabs' part: loads a chapter's sections (lessons, notes, practices) and the
    // student's attempted lessons as rows (a section's title, then its cards), and keeps the
    // topics of the last loads for the tabs' topic sheets.
    private val api: GalveVanApi by lazy { BaseRepository().retrofit.create(GalveVanApi::class.java) }

    /** A study-tab section's details (its title and cards), as the lesson screen's header shows them. */
    suspend fun fetchSectionDetails(sectionId: String) = api.getSectionDetails(sectionId)

    /** The subjects of the chapter screens; ChapterTabViewModel reads it. */
    val subjectList = ArrayList<Any>()

    /** The topics the student picked on a chapter tab. */
    val selectedTopics = ArrayList<Topic>()

    private val landingTopics = ArrayList<Topic?>()
    private val practiceTopics = ArrayList<Topic>()
    private var notesRows: List<Any> = emptyList()
    private var practiceRows: List<Any> = emptyList()

    /** The practice tab's topics (one per section), for its topic sheet. */
    fun getStudyItems(): ArrayList<Topic> = practiceTopics

    /** The practice tab's topics, for its topics button. */
    fun getTopicItems(): ArrayList<Topic> = practiceTopics

    /** The lessons and notes tabs' topics (one per section) of the last load. */
    fun fetchLandingTopics(): List<Any> = landingTopics.filterNotNull()

    fun getLandingTopicList(): ArrayList<Topic?> = landingTopics

    /** A chapter card's subtitle on the lessons tab: how many lessons the chapter has. */
    fun buildLessonSubtitle(chapter: Section): String =
        chapter.meta?.lessonCount?.let { resources.getString(R.string.chapter_lessons_count).replace("{count}", it.toString()) } ?: ""

    /** A chapter card's subtitle on the practice tab: how many questions the chapter has. */
    fun buildPracticeChapterSubtitle(chapter: Section): String =
        chapter.meta?.questionCount?.let { resources.getString(R.string.chapter_questions_count).replace("{count}", it.toString()) } ?: ""

    /** A chapter card's subtitle elsewhere (notes, recent chapters): the subject the chapter belongs to. */
    fun buildChapterSubtitle(chapter: Section): String = chapter.subjectTitle.orEmpty()

    /** A lesson's card in a carousel; a lesson without an id or a title gives none. */
    fun buildHorizontalCard(lesson: Lesson, type: String, screen: String, examName: String): HorizontalCard? {
        val title = lesson.title
        if (lesson.id.isEmpty() || title.isNullOrEmpty()) return null
        return HorizontalCard(id = lesson.id, title = title, type = type, screen = screen, examName = examName)
    }

    /** A study note's card, opened with [action] in [category]; a note without an id or a title gives none. */
    fun buildStudyNoteCard(note: Note, action: String, category: String, examName: String): VerticalCard? {
        val title = note.title
        if (note.id.isEmpty() || title.isNullOrEmpty()) return null
        return VerticalCard(id = note.id, title = title, type = "notes", action = action, category = category, examName = examName)
    }

    /** The chapter's title, or "Chapter n" (n counted from 1) when it has none. */
    fun getChapterName(chapter: Chapter?, index: Int?): String =
        chapter?.title?.takeIf { it.isNotBlank() } ?: index?.let { "Chapter ${it + 1}" } ?: ""

    /** The lessons the student has attempted, as lesson cards. */
    suspend fun loadAttemptedLessons(): List<Any> =
        api.getAttemptedLessons().data.lessons.orEmpty()
            .mapNotNull { buildLessonCard(it, "attempted_lessons") }

    /** The chapter itself (its title, summary and sections), as the chapter tabs read the response. */
    suspend fun loadChapterData(subjectId: String, chapterId: String): BaseResponse<ChapterResponse> =
        api.getChapter(subjectId, chapterId)

    /** The chapter's lessons, section by section. */
    suspend fun loadLandingScreen(sectionRequest: SectionRequest, examName: String): List<Any> {
        val sections = api.getSections(
            sectionRequest.subjectId, sectionRequest.chapterId,
            AnalyticsConfig.APPLY_STUDENTS_FILTER_IN_API, 0, AnalyticsConfig.DEFAULT_MAX_LIMIT
        ).data.sections.orEmpty()
        return sectionRows(sections, landingTopics) { section ->
            section.lessons.orEmpty().mapNotNull { buildLessonCard(it, "chapter_lessons")?.apply { this.examName = examName } }
        }
    }

    /**
     * The chapter's notes, section by section. Offline only, no request is made and the rows of
     * the last load are given again.
     */
    suspend fun loadDrariRo(sectionRequest: SectionRequest, examName: String, isOfflineOnly: Boolean): List<Any> {
        if (isOfflineOnly) return notesRows
        val sections = api.getSectionWiseNotes(
            sectionRequest.subjectId, sectionRequest.chapterId,
            AnalyticsConfig.APPLY_STUDENTS_FILTER_IN_API, 0, AnalyticsConfig.DEFAULT_MAX_LIMIT
        ).data.sections.orEmpty()
        notesRows = sectionRows(sections, landingTopics) { section ->
            section.notes.orEmpty().filter { !it.title.isNullOrEmpty() }.map { note ->
                VerticalCard(id = note.id, sectionId = section.id, title = note.title.orEmpty(), type = "note", examName = examName)
            }
        }
        return notesRows
    }

    /**
     * The chapter's practices, section by section. Offline only, no request is made and the rows
     * of the last load are given again.
     */
    suspend fun loadPracticeLandingScreen(sectionRequest: SectionRequest, isOfflineOnly: Boolean): List<Any> {
        if (isOfflineOnly) return practiceRows
        val sections = api.getPracticeSections(
            sectionRequest.subjectId, sectionRequest.chapterId,
            AnalyticsConfig.APPLY_STUDENTS_FILTER_IN_API, 0, AnalyticsConfig.DEFAULT_MAX_LIMIT
        ).data.sections.orEmpty()
        val topics = ArrayList<Topic?>()
        practiceRows = sectionRows(sections, topics) { section ->
            // Each practice as the chapter practice card, which opens the practice.
            section.practices.orEmpty().map { practice ->
                ChapterPracticeCard(
                    practice.id, null, practice.sectionId ?: section.id, practice.sectionTitle ?: section.title,
                    practice.title.orEmpty(), practice.chapterTitle, getPracticeSubtitle(practice),
                    practice.accuracy.toString(), practice.speed, practice.quesCount, practice.completedQuestionsCount,
                    practice.accuracyStage, practice.speedStage, practice.studentImages, practice.iconUrl.toString(),
                    practice.completedStudentCount ?: 0, null, false, null, practice.type, false,
                    practice.languages ?: arrayListOf()
                )
            }
        }
        practiceTopics.clear()
        practiceTopics.addAll(topics.filterNotNull())
        return practiceRows
    }

    /**
     * Each section with cards gives its title row, then its cards; its topic (title and the
     * position of the title row) replaces the topics of the last load.
     */
    private fun sectionRows(
        sections: List<Section>,
        topics: MutableList<Topic?>,
        cards: (Section) -> List<Any>
    ): List<Any> {
        val rows = ArrayList<Any>()
        topics.clear()
        sections.forEach { section ->
            val sectionCards = cards(section)
            if (sectionCards.isEmpty()) return@forEach
            topics.add(Topic(section.title, rows.size))
            rows.add(section.title)
            rows.addAll(sectionCards)
        }
        return rows
    }
}
