/*
 * Fetches saved subjects, chapters and questions from two Retrofit APIs on `ioDispatcher` and
 * flattens each response into a `List<Any>` of display rows. It also passes save and unsave calls
 * straight through, as RxJava `Single`s or suspend results. Question loads all funnel into
 * `buildQuestionItmes`, which appends into shared mutable state: `listItems`, `questionItems`,
 * `dateSections` and `itemIndex`. A page-0 call resets that state, so page 0 of a subject must be
 * loaded before later pages. Search and the subjects screen also pass page 0, so they reset it
 * too. `excludedQids` filters removed questions out of every such build.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.SavedEntitiesApi
import app.network.api.SavedQuestionApi
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.common.entity.SaveVideoEntityRequest
import com.dornerio.tbapp.models.savedItems.SavedItemChapter
import com.dornerio.tbapp.models.savedItems.api.chapters.SubjectChaptersResponse
import com.dornerio.tbapp.models.norraRio.SaveQuestionResponseBody
import com.dornerio.tbapp.models.norraRio.SavedQuestionChapters
import com.dornerio.tbapp.models.norraRio.NorraRioSubjectList
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionDate
import com.dornerio.tbapp.models.norraRio.Subject
import com.dornerio.tbapp.models.norraRio.api.SavedQuestion
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.norraRio.api.chapters.SubjectChapters
import com.dornerio.tbapp.models.norraRio.api.subject.SavedQuestionSubjects
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single
import java.util.ArrayList
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SavedItemsRepo : BaseRepository() {

    private val savedQuestionApi: SavedQuestionApi = retrofit.create(SavedQuestionApi::class.java)
    private val savedItemApi: SavedEntitiesApi = retrofit.create(SavedEntitiesApi::class.java)
    /**
     * Counts every question received since the last page-0 reset, including excluded ones, because
     * it is incremented before the exclusion check.
     */
    private var itemIndex: Int = 0
    /**
     * Accumulated date-header and question rows across pages; `buildQuestionItmes` returns this
     * same instance, so callers hold the live list.
     */
    var listItems = mutableListOf<Any>()
    /**
     * Raw non-excluded question items with trimmed titles, accumulated across pages alongside
     * `listItems`.
     */
    var questionItems = mutableListOf<Any>()
    /**
     * Question ids skipped by both loops in `buildQuestionItmes`; nothing here clears it, so
     * removals persist across page resets.
     */
    val excludedQids = mutableListOf<String>()
    /**
     * Per subject id, the month labels already emitted as headers, so a later page does not repeat
     * a header for a month already shown.
     */
    var dateSections = hashMapOf<String, MutableList<String>>()
    suspend fun getNorraRioSubjects(subjectId: String, language: String):List<Any>{
        return withContext(ioDispatcher){
           // Subjects and the first 10 questions of page 0 are requested concurrently, and both
           // are awaited before building rows.
           val questionSubjects= async { savedQuestionApi.getSavedQuestionSubjects() }
           val questionListData = async { savedQuestionApi.getSavedQuestionDetails(
                subjectId,
                "",
                0,
                10,
                "",
                "",
                language
            ) }
            val subjects = questionSubjects.await()
            val questionResponse =  questionListData.await()
            // The question part is built with an empty subject id and page 0, which resets the
            // shared lists and emits no date headers, only question rows.
            return@withContext buildSubjectData(subjects, questionResponse)
        }
    }

    private fun buildSubjectData(subjects: SavedQuestionSubjects, question: SavedQuestion): List<Any>{
        val sectionList: MutableList<Any> = mutableListOf<Any>()
        val subjectData = NorraRioSubjectList()
        subjectData.subjectList = ArrayList()
        subjects.data?.subjects?.forEach {
            // Subjects without an id are dropped; a missing count becomes 0 and a missing title
            // becomes empty.
            val id = it.id ?: return@forEach
            val count = it.count?.toInt() ?: 0
            val title = it.title ?: ""
            subjectData.subjectList.add(Subject(count,id,title))
        }
        // The subject section is added only if at least one subject survived the id filter.
        if(!subjectData.subjectList.isNullOrEmpty()) {
            sectionList.add(subjectData)
        }
        //recently saved data
        if(!question.data?.norraRio.isNullOrEmpty()){
            sectionList.add(SavedSubjectQuestionDate(R.string.recently_saved.toString(), false))
            // The rows appended here are the shared `listItems` list, so they also become the
            // starting state for later pages.
            sectionList.addAll(buildQuestionItmes(question, "", 0, ""))
        }
        return sectionList
    }

    suspend fun getItemsSubjectChapters(subjectId: String, language: String): List<Any>{
        return withContext(ioDispatcher) {
            val chapters =
                async {
                    savedItemApi.getSavedLessonChapters(subjectId)
                }
            val chaptersItemsData = chapters.await()
            return@withContext buildChapterData(chaptersItemsData)
        }
    }

    private fun buildChapterData(chapters: SubjectChaptersResponse): List<Any>{
        val sectionList: MutableList<Any> = mutableListOf<Any>()
        // Each chapter becomes a `SavedItemChapter` row; a missing count is written as "0" and a
        // missing id or title as empty text.
        chapters.data?.chapters?.forEach{
            val count = it.count?.toInt() ?: 0
            val title: String = it.title ?: ""
            val id: String = it.id ?: ""
            val savedChapter = SavedItemChapter().apply {
                this.count = count.toString()
                this.id = id
                this.title = title
            }
            sectionList.add(savedChapter)
        }
        return sectionList
    }


    suspend fun getSubjectChapters(subjectId: String): List<Any>{
        return withContext(ioDispatcher){
            val chapters =  async { savedQuestionApi.getSavedQuestionChapters(subjectId) }
            val chiptersData = chapters.await()
            return@withContext buildChaptersData(chiptersData)
        }

    }

    private fun buildChaptersData(response: SubjectChapters):List<Any>{
        val sectionList: MutableList<Any> = mutableListOf<Any>()
        // Same mapping as `buildChapterData`, but producing `SavedQuestionChapters` rows from the
        // question-chapter response.
        response.data?.chapter?.forEach{
            val count = it.count?.toInt() ?: 0
            val title: String = it.title ?: ""
            val id: String = it.id ?: ""
            val savedChapter = SavedQuestionChapters().apply {
                this.count = count.toString()
                this.id = id
                this.title = title
            }
            sectionList.add(savedChapter)
        }
        return sectionList
    }

    suspend fun getSavedSubjectQuestions(
        chapterId: String,
        subjectId: String,
        page: Int,
        size: Int,
        sortField: String,
        sortDirection: String,
        language: String
    ): List<Any>{
        return withContext(ioDispatcher){
            val questionList =
                async { savedQuestionApi.getSavedQuestionDetails(
                    chapterId,
                    subjectId,
                    page,
                    size,
                    "",
                    sortField,
                    sortDirection
                ) }
            val questionData = questionList.await()
            // For page > 0 the rows are appended, and the whole accumulated list is returned, not
            // just the new page; `language` ends up as `subjectName` on each row.
            return@withContext buildQuestionItmes(questionData,subjectId, page, language)
        }
    }

    suspend fun getQuestionInParticularLanguage(qids: String, language: String) : List<Any>{
        return withContext(ioDispatcher){
            val questionData = async {savedQuestionApi.getSavedQuestionDetailsByIds(qids, language, getSavedQuestionRequestParams())}
            // Returns the raw question items with no exclusion filter and no headers, and leaves
            // the shared state untouched.
            return@withContext buildQuestionList(questionData.await())
        }
    }

    private fun buildQuestionList(question: SavedQuestion): List<Any>{
        val sectionList: MutableList<Any> = mutableListOf<Any>()
        question.data?.norraRio?.forEach {
            sectionList.add(it)
        }
        return sectionList
    }

    suspend fun getSearchResult(subjectId: String, query: String): List<Any>{
        return withContext(ioDispatcher){
            val searchData =  async { savedQuestionApi.searchNorraRio(query, subjectId) }
            val searchedResponse = searchData.await()
            // Search results replace any accumulated list, because page 0 triggers the reset.
            return@withContext buildQuestionItmes(searchedResponse,subjectId,0,"")
        }
    }

    fun saveQuestion(saveQuestionResponse: SaveQuestionResponseBody): Single<PostResponseBody> {
        // The API takes a list, so the single body is wrapped in one.
        val body = ArrayList<SaveQuestionResponseBody?>()
        body.add(saveQuestionResponse)
        return savedQuestionApi.saveQuestions(body)
    }


    fun removeSavedQuestionRx(response: PostResponseQuestionBody) : Single<PostResponseBody>{
        return savedQuestionApi.deleteNorraRio(response)
    }

    suspend fun postRemovedQuestionIds(data: PostResponseQuestionBody) : PostResponseBody{
        return withContext(ioDispatcher){
            val response = async { savedQuestionApi.removeNorraRio(data) }
            return@withContext response.await()
        }
    }

    private fun buildQuestionItmes(
        data: SavedQuestion,
        subjectId: String,
        page: Int,
        language: String
    ): List<Any>{
        // On page 0 only the requested subject's recorded months are cleared; other subjects'
        // entries stay, so their headers are not repeated later.
        if(page == 0){
            if(dateSections.containsKey(subjectId)) {
                dateSections[subjectId] = ArrayList()
            }
            listItems = mutableListOf()
            questionItems = mutableListOf()
            itemIndex = 0
        }

        // The first pass fills `questionItems`; the second pass builds header and question rows
        // for `listItems`.
        data.data?.norraRio?.let {
            it.forEach{ item: SavedQuestionListData ->
                if(!excludedQids.contains(item.qid)) {
                    item.title?.let { title -> item.title = stripTrailingSeparator(title) }
                    questionItems.add(item)
                }
            }
        }
        // A question without an update date falls under the previous date header
        var savedDate = ""
        data.data?.norraRio?.forEach {
            // Incremented for every item, excluded or not, and stamped on each row as its
            // position.
            itemIndex++
            if(!excludedQids.contains(it.qid)) {
                val lastSavedDate = it.updatedOn
                if (lastSavedDate != null) {
                    // The label is the month and year of the update, so consecutive saves from the
                    // same month share one header.
                    savedDate = DateUtils3.formatDate(
                        DateUtils3.parseDate(lastSavedDate),
                        "MMM yyyy"
                    )
                }
                // On the first item for a subject with no entry, a header is always emitted and
                // its month recorded. An empty subject id skips both branches, so no headers are
                // produced.
                if (!dateSections.containsKey(subjectId) && subjectId.isNotEmpty()) {
                    dateSections[subjectId] = mutableListOf()
                    listItems.add(SavedSubjectQuestionDate(savedDate))
                    val date = dateSections[subjectId]
                    date?.add(savedDate)

                    dateSections[subjectId] = date!!
                } else {
                    if (subjectId.isNotEmpty()) {
                        val date = dateSections[subjectId]
                        // A header is added only for an unseen month. For labels A, A, B, headers
                        // A and B appear once each, and a later page's B item adds none.
                        if (!(date?.contains(savedDate))!!) {
                            listItems.add(SavedSubjectQuestionDate(savedDate))
                            date.add(savedDate)
                            dateSections[subjectId] = date
                        }
                    }
                }
                val title = it.title ?: ""
                val qid = it.qid ?: ""
                val subjectIds = arrayListOf<String>()
                // Subject ids come from the item's global concepts; the requested id is then
                // appended if absent, even when it is empty.
                it.globalConcepts?.forEach {
                    it.subject?.id?.let { subjectId ->
                        subjectIds.add(subjectId)
                    }
                }
                if (!subjectIds.contains(subjectId)) {
                    subjectIds.add(subjectId)
                }


                // Items without `data.value` get no row, but they are still counted in
                // `itemIndex`, kept in `questionItems` and may still create a header.
                it.data?.value?.let { value ->
                    listItems.add(
                        SavedSubjectQuestionData(
                            DateUtils3.strip(value),
                            stripTrailingSeparator(title),
                            qid = qid,
                            subjectIdsList = subjectIds,
                            subjectName = language,
                            itemIndex = itemIndex,
                        )
                    )
                }
            }
        }
        return listItems
    }
    fun stripTrailingSeparator(source: String): String {
        // Drops a trailing "| " only when text precedes it. For example, "Algebra| " becomes
        // "Algebra", while "| " alone is returned unchanged.
        if(source.length>2 && source.subSequence(source.length-2,source.length) == "| " ){
            return source.subSequence(0,source.length-2).toString()
        }
        return source
    }

    suspend fun postExpertReplyFeedback(qid:String,message:String,reportType:String):PostResponseBody{
        return withContext(ioDispatcher){
            val questionListData =
                async { savedQuestionApi.reactToQuestionReport(qid, reportType, message) }
            return@withContext questionListData.await()
        }
    }
    /**
     * Number of questions received since the last page-0 reset, excluded ones included.
     */
    fun getSavedQuestionCount() = itemIndex

    fun getSavedQuestionList(): MutableList<Any> = questionItems

    /**
     * Stores the given list itself, replacing the accumulated items, so later changes by the
     * caller are seen here.
     */
    fun setSavedQuestionList(list: MutableList<Any>) {
        questionItems = list
    }

    /**
     * Replaces the accumulated row list with the given instance, so the next page appends to it.
     */
    fun setSubjectQuestionList(list: MutableList<Any>) {
        listItems = list
    }

    /**
     * Returns the live list, so ids added by a caller are excluded from subsequent builds.
     */
    fun getRemovedQuestionIds(): MutableList<String> = excludedQids

    /**
     * Replaces the whole per-subject month map, which controls which headers later pages will
     * skip.
     */
    fun setChapterCountMap(sections: HashMap<String, MutableList<String>>) {
        dateSections = sections
    }

    /**
     * Fixed JSON parameter string sent with the by-ids question request.
     */
    private fun getSavedQuestionRequestParams(): String = """{"norraRio": {"data": 1}}"""

    suspend fun saveItem(saveLessonRequest: SaveEntityRequest): PostResponseBody =
        withContext(ioDispatcher) {
            val response = async { savedItemApi.saveLesson(saveLessonRequest) }
            response.await()
        }

    suspend fun unSaveItem(removeLessonRequest: SaveEntityRequest): PostResponseBody =
        withContext(ioDispatcher) {
            // Only the lesson id from the request is sent for deletion.
            val response = async { savedItemApi.deleteSavedLesson(removeLessonRequest.lid) }
            response.await()
        }

    suspend fun saveVideoItem(saveVideoEntityRequest: SaveVideoEntityRequest) =
        withContext(ioDispatcher) {
            val response = async { savedItemApi.saveVideo(saveVideoEntityRequest) }
            response.await()
        }

    suspend fun unSaveVideoItem(saveVideoEntityRequest: SaveVideoEntityRequest) =
        withContext(ioDispatcher) {
            // Only the video id from the request is sent for deletion; the return type is whatever
            // the API call returns.
            val response = async { savedItemApi.deleteSavedVideo(saveVideoEntityRequest.videoId) }
            response.await()
        }
}
