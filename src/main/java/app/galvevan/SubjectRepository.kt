/*
 * Fetches a subject's data through a Retrofit service and turns it into ordered lists of mixed
 * card objects for the subject page's lessons, notes and practice tabs. Each tab method starts its
 * network calls at once with async inside withContext(ioDispatcher), waits for all of them, then
 * passes the responses to a build function that appends section titles and cards to a new list.
 * Card subtitles and card objects come from the shared CardBuilder, and header strings come from
 * the injected Resources. Each returned list holds LandingScreenTitle, SimpleCard,
 * HorizontalParent and other card objects side by side, in the order they were appended.
 */
package app.galvevan

import android.content.res.Resources
import app.network.api.GalveVanApi
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.HorizontalCard
import com.dornerio.tbapp.models.galveVan.components.HorizontalParent
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.PracticeSummary
import com.dornerio.tbapp.models.galveVan.response.RecentChapterPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedLessonsResponse
import com.dornerio.tbapp.models.galveVan.response.DrariRoResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectResponse
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Resources is shared with the CardBuilder and is also used here to look up the section header
 * strings.
 */
class SubjectRepository(private val resources: Resources) : BaseRepository() {
    /**
     * Retrofit builds the GalveVanApi implementation once for each repository instance, and every
     * request below goes through it.
     */
    private val galveVanService: GalveVanApi = retrofit.create(GalveVanApi::class.java)
    private val cardMapper = CardBuilder(resources)

    /**
     * The async block is awaited at once, so this is a single request run on ioDispatcher; unlike
     * the fetch helpers, any exception from the call reaches the caller.
     */
    suspend fun getSubject(subjectId: String): BaseResponse<SubjectResponse> = withContext(ioDispatcher) {
        async { galveVanService.getSubject(subjectId) }.await()
    }

    suspend fun getSubjectPageLessonsTabData(
        params: ChapterRequest,
        examName: String
    ): List<Any> = withContext(ioDispatcher) {
        // All three requests start before the first await, so they run at the same time and the
        // total wait is about that of the slowest one, not the sum.
        val continueChaptersDeferred =
            async { fetchContinueChapters(params) }
        val recommendedLessonsDeferred =
            async { fetchRecommendedLessons(params) }
        val allChaptersDeferred =
            async { fetchAllChapters(params) }

        // Each fetch helper turns a failure into null, so these awaits do not throw on request
        // errors; a failed call only removes its section.
        val continueChaptersResponse = continueChaptersDeferred.await()
        val recommendedLessonsResponse = recommendedLessonsDeferred.await()
        val allChaptersResponse = allChaptersDeferred.await()

        // Sections are appended in this order: continue cards, recommended lessons, then all
        // chapters.
        buildSubjectItems(
            continueChaptersResponse,
            recommendedLessonsResponse,
            allChaptersResponse,
            examName
        )
    }

    suspend fun getSubjectPageDrariRoTabData(
        params: ChapterRequest,
        examName: String
    ): List<Any> = withContext(ioDispatcher) {
        val recentNotesDeferred = safeAsync {
            galveVanService.getRecentDrariRo(params.subjectId)
        }
        val allChaptersDeferred =
            async { fetchAllChapters(params) }

        val recentNotesResponse = recentNotesDeferred.await()
        val allChaptersResponse = allChaptersDeferred.await()

        // params is passed along so its singleScreen value can set the chapter card type.
        buildDrariRoItems(
            recentNotesResponse,
            allChaptersResponse,
            examName,
            params
        )
    }

    suspend fun getPracticeData(params: ChapterRequest): List<Any> =
        withContext(ioDispatcher) {
            // These two calls have no try/catch, so an exception from either makes getPracticeData
            // fail as a whole, while a failed chapter request only gives null.
            val practiceSummaryDeferred = async {
                galveVanService.getPracticeSummary(params.subjectId)
            }
            val recentPracticeDeferred = async {
                galveVanService.getRecentPractice(params.subjectId)
            }
            val allChaptersDeferred =
                async { fetchAllChapters(params) }

            val practiceSummary = practiceSummaryDeferred.await()
            val recentPractice = recentPracticeDeferred.await()
            val allChapters = allChaptersDeferred.await()

            buildPracticeItems(practiceSummary, recentPractice, allChapters)
        }

    private fun buildPracticeItems(
        practiceSummary: BaseResponse<PracticeSummary>,
        recentPractice: BaseResponse<RecentChapterPracticeResponse>,
        allChapters: BaseResponse<ContinueChapterResponse>?
    ): List<Any> {
        val items = mutableListOf<Any>()

        val data = practiceSummary.data
        // The summary object itself becomes a list item, and only when there is at least one
        // attempt; a totalAttempts of 0 hides it.
        if (data != null && data.summary.totalAttempts > 0) items.add(data)

        // When the recent-practice response has a practice, this block adds an optional header and
        // one ChapterPracticeCard; when it has none, nothing is added here.
        recentPractice.data?.practice?.let { practice ->
            val sectionId = practice.sectionId ?: ""
            val title = practice.title ?: ""
            val subTitle = cardMapper.getPracticeSubtitle(practice)
            val accuracyText = practice.accuracy.toString()
            val speed = practice.speed
            val accuracyStage = practice.accuracyStage
            val chapterTitle = practice.chapterTitle
            val speedStage = practice.speedStage
            val totalQuestions = practice.quesCount
            val attemptedCount = practice.completedQuestionsCount
            val participantImages = practice.studentImages
            val imageId = practice.iconUrl.toString()
            val type = practice.type
            // Null counts, section titles and languages fall back to 0, an empty string and an
            // empty list before they go into the card.
            val participantCount = practice.completedStudentCount?:0
            val sectionTitle = practice.sectionTitle?: ""
            val languages = practice.languages?: arrayListOf()


            // ChapterPracticeCard takes its arguments by position, so their order must match the
            // constructor; the literal null and false values fill slots that are not taken from
            // the practice.
            val practiceCard =
                ChapterPracticeCard(practice.id, null, sectionId,sectionTitle, title, chapterTitle, subTitle, accuracyText, speed,

                    totalQuestions, attemptedCount, accuracyStage,  speedStage, participantImages, imageId, participantCount, null, false,null, type,false,languages)

            // Type "continue" gets the continue_text header and "next" gets the next_chapter
            // header; any other type adds the card with no header above it.
            if (practice.type == "continue") {
                items.add(LandingScreenTitle(resources.getString(R.string.continue_text)))
            } else if (practice.type == "next") {
                items.add(LandingScreenTitle(resources.getString(R.string.next_chapter)))
            }
            items.add(practiceCard)

        }

        // This header is added even when allChapters is null or has no chapters, unlike
        // addChapterCards, which adds it only for a non-empty list.
        items.add(LandingScreenTitle(resources.getString(R.string.all_chapters_title)))
        allChapters?.data?.chapters?.forEach { chapter ->
            val title = chapter.properties?.title ?: ""
            val subTitle = cardMapper.buildPracticeChapterSubtitle(chapter)
            val simpleCard = SimpleCard(
                id = chapter.id,
                type = "practice",
                subtitle = subTitle,
                subjectId = chapter.subjectId,
                chapterId = chapter.id,
                title = title
            )
            //Show chapter unless its question count is zero
            if (chapter.meta?.questionCount != 0) {
                // A null meta or a null questionCount is not equal to 0, so those chapters are
                // kept; only an explicit 0 hides one.
                items.add(simpleCard)
            }
        }
        return items
    }

    private fun buildDrariRoItems(
        recentNotesResponse: BaseResponse<DrariRoResponse>?,
        allChaptersResponse: BaseResponse<ContinueChapterResponse>?,
        examName: String,
        params: ChapterRequest
    ): List<Any> {
        val items = mutableListOf<Any>()
        // Notes are added only when the list has at least one entry; a null response, data or
        // notes list counts as 0.
        if ((recentNotesResponse?.data?.notes?.size ?: 0) > 0)
            addRecentNotes(recentNotesResponse, items, examName)
        // On this tab, singleScreen == 1 makes every chapter card a "practice" card, and any other
        // value makes it "drariRo". The lessons tab passes no value, so its cards are typed
        // "drariRo" too, and tabName only selects the subtitle.
        addChapterCards(allChaptersResponse, items, examName, "drariRo", params.singleScreen)
        return items
    }

    private fun buildSubjectItems(
        continueChaptersResponse: BaseResponse<ContinueChapterResponse>?,
        recommendedLessonsResponse: BaseResponse<RecommendedLessonsResponse>?,
        allChaptersResponse: BaseResponse<ContinueChapterResponse>?,
        examName: String
    ): List<Any> {
        val items = mutableListOf<Any>()

        // The same size check as for notes: a null or empty continue list adds neither header nor
        // cards.
        if ((continueChaptersResponse?.data?.chapters?.size ?: 0) > 0)
            addContinueCards(continueChaptersResponse, items, examName)
        // addRecommendedLessons does its own null and empty checks, so it is called without a
        // guard.
        addRecommendedLessons(recommendedLessonsResponse, items, examName)
        // tabName "lesson" makes the chapter cards use buildLessonSubtitle.
        addChapterCards(allChaptersResponse, items, examName, "lesson")

        return items
    }

    private fun addRecommendedLessons(
        response: BaseResponse<RecommendedLessonsResponse>?,
        items: MutableList<Any>,
        examName: String
    ) {
        response?.data?.lessons?.let { lessons ->
            if (lessons.size > 0) {
                items.add(LandingScreenTitle(resources.getString(R.string.recommended_lessons_title)))

                // All recommended lessons go into one HorizontalParent item after the header, not
                // one list item per lesson.
                val lessonsCard: HorizontalParent = HorizontalParent()
                val cards = ArrayList<HorizontalCard>()

                // Lessons for which buildHorizontalCard returns null are skipped; if every one is
                // skipped, the header and an empty HorizontalParent are still added, because the
                // check counts lessons, not cards.
                lessons.forEach { lesson ->
                    cardMapper.buildHorizontalCard(lesson, "recommendedLessons", "screen_subject", examName)
                        ?.let { cards.add(it) }
                }

                lessonsCard.lessonProperties = cards
                items.add(lessonsCard)
            }
        }
    }

    private fun addRecentNotes(
        recentNotesResponse: BaseResponse<DrariRoResponse>?,
        items: MutableList<Any>,
        examName: String
    ) {
        if (recentNotesResponse != null) {
            // The header is added whenever data is non-null; only the caller's size check keeps it
            // from showing above an empty list.
            recentNotesResponse.data?.let { notes ->
                items.add(LandingScreenTitle(resources.getString(R.string.recent_notes_title)))
                // Notes for which buildStudyNoteCard returns null are dropped, and the rest keep
                // the response order.
                notes.notes?.forEach { lesson ->
                    cardMapper.buildStudyNoteCard(lesson, "AllChapters", "all", examName = examName)
                        ?.let {
                        items.add(it)
                    }
                }
            }
        }
    }

    private fun addContinueCards(
        continueChaptersResponse: BaseResponse<ContinueChapterResponse>?,
        items: MutableList<Any>,
        examName: String,
    ) {
        if (continueChaptersResponse != null) {
            // As with notes, the header depends only on data being non-null; the caller already
            // made sure the chapter list is not empty.
            continueChaptersResponse.data?.let { continueChapters ->
                items.add(LandingScreenTitle(resources.getString(R.string.continue_text)))
                continueChapters.chapters?.forEach { lesson ->
                    val title = lesson.properties?.title ?: ""
                    val subtitle = cardMapper.buildLessonSubtitle(lesson)
                    val simpleCard = SimpleCard(
                        id = lesson.id,
                        subjectId = lesson.subjectId,
                        chapterId = lesson.id,
                        title = title,
                        subtitle = subtitle,
                        subType = "continue"
                    )
                    // Continue cards get both onScreen and examName, while chapter cards in
                    // addChapterCards get only examName.
                    simpleCard.onScreen = "screen_subject"
                    simpleCard.examName = examName
                    items.add(simpleCard)
                }

            }
        }
    }

    private fun addChapterCards(
        allChaptersResponse: BaseResponse<ContinueChapterResponse>?,
        items: MutableList<Any>,
        examName: String,
        tabName: String,
        singleScreen: Int? = null
    ) {
        if (allChaptersResponse != null) {
            // The header and cards are added only for a non-null, non-empty chapter list.
            allChaptersResponse.data?.chapters?.let { chapters ->
                if (chapters.size > 0) {
                    items.add(LandingScreenTitle(resources.getString(R.string.all_chapters_title)))
                    chapters.forEach { chapter ->
                        val title = chapter.properties?.title ?: ""
                        // "lesson" uses buildLessonSubtitle, and any other tabName, such as
                        // "drariRo", uses buildChapterSubtitle.
                        val subtitle = if (tabName == "lesson") {
                            cardMapper.buildLessonSubtitle(chapter)
                        } else {
                            cardMapper.buildChapterSubtitle(chapter)
                        }

                        val simpleCard = SimpleCard(
                            id = chapter.id,
                            subjectId = chapter.subjectId,
                            chapterId = chapter.id,
                            title = title,
                            subtitle = subtitle,
                            singleScreen = singleScreen,
                            type = if (singleScreen == 1) "practice" else "drariRo"
                        )
                        simpleCard.examName = examName
                        //Show chapter unless its lesson count is zero
                        if (chapter.meta?.lessonCount != 0) {
                            // As with questionCount on the practice tab, a missing meta or
                            // lessonCount keeps the chapter: a lessonCount of 0 drops it, while
                            // null or 3 keeps it.
                            items.add(simpleCard)
                        }
                    }
                }
            }
        }
    }

    /**
     * Any exception from the request becomes null, which the builders treat as an empty section.
     */
    private suspend fun fetchContinueChapters(params: ChapterRequest) =
        try { galveVanService.getRecentUserChapters(params.subjectId) } catch (e: Exception) { null }

    private suspend fun fetchRecommendedLessons(params: ChapterRequest) =
        try { galveVanService.getRecommendedLessons(params.subjectId) } catch (e: Exception) { null }

    /**
     * All three tabs share this helper; the filter and paging fields go straight from the request,
     * so skip and limit choose which slice of chapters a tab shows.
     */
    private suspend fun fetchAllChapters(params: ChapterRequest) =
        try {
            galveVanService.getSubjectChapters(
                subjectId = params.subjectId,
                isStudentFilter = params.isStudentFilter,
                skip = params.skip,
                limit = params.limit
            )
        } catch (e: Exception) { null }
}
