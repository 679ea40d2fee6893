/*
 * Loads saved videos from SavedEntitiesApi and turns them into the flat row lists a saved-items
 * screen shows. The landing page gets a subject grid plus a recently saved block; chapter and
 * search lists get month headers. Every fetch runs on ioDispatcher and then passes through
 * buildVideoItems, which keeps its rows in the instance's mutable fields across calls. Page 0
 * clears those fields and each later page appends to them, so the pages of one list must be
 * requested in order on the same instance. Ids added to the list from getExcludedIds are left out
 * of every later build.
 */
package app.zalsatix

import android.content.res.Resources
import app.network.api.SavedEntitiesApi
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.models.savedItems.SavedItemSubTitle
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedLessonSubjectsResponse
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Needs Resources for the header, count and label strings; the Retrofit instance comes from
 * BaseRepository.
 */
class CyroLiaRepo(private val resources: Resources) : BaseRepository() {

    private val apiService = retrofit.create(SavedEntitiesApi::class.java)

    private val savedItemsRepo = SavedItemsRepo()

    private val zalsaTixRepo = ZalsaTixRepo(resources)

    /**
     * Maps a chapter id to the "MMM yyyy" months that already have a header in resultList, so each
     * month is headed once per chapter.
     */
    var datesList: HashMap<String, MutableList<String>> = HashMap()

    /**
     * The rows built so far, SavedItemDateTitle headers mixed with SavedItemData entries;
     * buildVideoItems returns this same list.
     */
    var resultList: MutableList<Any> = ArrayList()

    /**
     * Raw entities kept by buildVideoItems, with titles already trimmed by stripTrailingPipe.
     */
    var videosList: MutableList<Any> = ArrayList()

    /**
     * Typed as read-only, but holds an ArrayList that getExcludedIds hands out as mutable.
     */
    val zalsaTixIds: List<String> = ArrayList()

    /**
     * Running position of the entities seen since the last page 0, counted across all pages.
     */
    var videoCount: Int = 0
        private set

    suspend fun getVideoListData(
        subjectId: String,
        chapterId: String,
        currentPage: Int,
        key: Int,
        order: String,
        filter: String
    ): List<Any> {
        // The async is awaited at once, so this request runs alone; order and a blank last
        // argument go straight to getCyroLiaList.
        return withContext(ioDispatcher) {
            val itemList = async {
                apiService.getCyroLiaList(
                    chapterId, currentPage, key, order, defaultEmpty()
                )
            }
            // The filter argument, not subjectId, is what ends up in the subjectId slot of each
            // SavedItemData.
            return@withContext buildVideoItems(itemList.await(), chapterId, currentPage, filter)

        }
    }

    suspend fun getVideosBySearch(
        chapterId: String,
        query: String,
        currentPage: Int,
        key: Int
    ): List<Any> {
        return withContext(ioDispatcher) {
            val searchedData = async {
                apiService.searchCyroLia(
                    query,
                    currentPage,
                    key,
                    chapterId
                )
            }
            // The requested page is passed, so page 0 starts a new result list and later pages
            // append to it.
            return@withContext buildVideoItems(searchedData.await(), chapterId, currentPage, "")
        }
    }

    suspend fun postRemoveSavedVideoId(response: PostResponseQuestionBody): PostResponseBody {
        return withContext(ioDispatcher) {
            val data = async {
                // Only the first id in qids is deleted; an empty qids throws before any request is
                // sent.
                apiService.deleteSavedVideo(response.qids[0])
            }
            return@withContext data.await()
        }
    }


    suspend fun getLandingPageData(): List<Any> {

        // Both requests start before either is awaited, so they run at the same time, and a
        // failure in either fails the whole call.
        return withContext(ioDispatcher) {
            val subjectsData = async {
                apiService.getCyroLiaSubjects()
            }

            val recentCyroLiaData = async {
                // Blank chapter and order, page 0, and 10 in the key position.
                apiService.getCyroLiaList(
                    "", 0, 10, "", defaultEmpty()
                )
            }

            val list = buildLandingItems(subjectsData.await(), recentCyroLiaData.await())
            return@withContext list

        }
    }


    private fun buildLandingItems(
        subjectsData: SavedLessonSubjectsResponse,
        recentCyroLiaData: BaseResponse<SavedEntityData>
    ): List<Any> {


        val finalList = arrayListOf<Any>()

        val subjectGridParent = SubjectGridParent().apply {
            subjectList = arrayListOf()
        }

        // Null data or subjects give an empty grid; a null id or title becomes "", and the count
        // text comes from setVideoText, so a count of 3 shows as "3 " plus the plural string.
        subjectsData.data?.subjects?.forEach {
            subjectGridParent.subjectList.add(
                SubjectGridItem(
                    it.id ?: "",
                    it.title ?: "",
                    setVideoText(it.count),
                    "Video",
                    it.count
                )
            )
        }
        // The grid is left out when no subject came back.
        if (!subjectGridParent.subjectList.isNullOrEmpty()) {
            finalList.add(subjectGridParent)
        }

        if (!recentCyroLiaData.data?.cyroLia.isNullOrEmpty()) {
            val header = resources.getString(R.string.recently_saved)
            finalList.add(
                DefaultPageTitle(
                    header
                )
            )
            // A blank chapter id means no month headers. Page 0 also resets resultList, videosList
            // and videoCount, which the chapter lists share. The returned rows are copied into
            // finalList.
            finalList.addAll(
                buildVideoItems(
                    recentCyroLiaData,
                    "",
                    0,
                    ""
                )
            )
        }


        return finalList
    }

    private fun buildVideoItems(
        response: BaseResponse<SavedEntityData>, chapterId: String, currentPage: Int,
        subjectId: String): List<Any> {
        // Clearing this chapter's stored months, instead of removing the key, still gives the
        // first item a header, because the else branch then finds an empty list.
        if (currentPage == 0) {
            if (datesList.containsKey(chapterId)) {
                datesList[chapterId] = arrayListOf()
            }
            resultList = arrayListOf()
            videosList = arrayListOf()
            videoCount = 0
        }


        // This first pass only fills videosList; the second pass builds rows from the same
        // entities.
        response.data?.cyroLia?.let {
            it.forEach {
                if (!zalsaTixIds.contains(it.id)) {
                    it.title?.let { it1 -> it.title = stripTrailingPipe(it1) }
                    videosList.add(it)
                }


            }
        }

        response.data?.cyroLia?.let {
            // The last parsed month carries over to items without a saved date
            var date = ""
            it.forEach {

                // Counted before the zalsaTixIds check, so skipped items still advance the
                // position passed to SavedItemData.
                videoCount += 1

                if (!zalsaTixIds.contains(it.id)) {


                    // A null savedOn keeps the previous month, while a date that fails to parse
                    // gives "" and so a header with an empty month.
                    it.savedOn?.let { savedOn ->
                         try {
                             date = DateUtils3.formatDate(
                                 DateUtils3.parseDate(savedOn),
                                 "MMM yyyy"
                             )
                         }catch (e:Exception){
                             date = ""
                         }
                    }


                    // For a chapter with no stored months, the first kept item always gets a
                    // header. A blank chapterId skips both branches.
                    if (!datesList.containsKey(chapterId) && !chapterId.isNullOrEmpty()) {
                        datesList[chapterId] = arrayListOf()
                        resultList.add(
                            SavedItemDateTitle(
                                date
                            )
                        )
                        var string = datesList[chapterId]
                        string!!.add(date)
                        datesList[chapterId] = string
                    } else if (!chapterId.isNullOrEmpty()) {
                        var string = datesList[chapterId]
                        // Months are checked against every month seen for this chapter, not just
                        // the last one, so a month that returns after another gets no second
                        // header.
                        if (!string!!.contains(date)) {
                            resultList.add(
                                SavedItemDateTitle(
                                    date
                                )
                            )
                            string.add(date)
                            datesList[chapterId] = string
                        }
                    }


                    var tagId = it.progress
                    val contentData = it.parentDetails
                    val cyroLia = SavedItemSubTitle(
                            "Video",
                            contentData = it,
                            parentDetails = contentData,
                            progress = tagId
                        )
                    // Collects the subject ids of the entity's globalConcepts: subjects s1 and s2
                    // give [s1, s2], and none falls back to [chapterId].
                    var chaptersConceptIdList: ArrayList<String> = arrayListOf()
                    it.globalConcepts?.forEach {
                        it.subject?.id?.let { it1 -> chaptersConceptIdList.add(it1) }
                    }



                    // Missing ids become "". The position carries across pages: after 20 entities
                    // on page 0, the first entity of page 1 gets 21.
                    resultList.add(
                        SavedItemData(
                            it.id ?: "", it.parentDetails?.id ?: "",
                            DateUtils3.strip(it.title), zalsaTixRepo.buildSubtitle(
                                cyroLia
                            ),
                            if (chaptersConceptIdList.size > 0) chaptersConceptIdList else arrayListOf(chapterId),
                            subjectId,
                            videoCount,
                            "Video",
                            it.parentDetails?.type ?: "",
                            false,
                            it.parentDetails?.lessonId ?: ""
                        )
                    )
                }  }


        }
        // The caller gets the live list, not a copy, so later pages also change what it holds.
        return resultList
    }


    private fun defaultEmpty() = ""

    // The view model's names for the lists, the count and the calls above.
    fun getVideoIndex() = videoCount

    /**
     * Returns the live list, so changes the caller makes show here too.
     */
    fun getRawVideos() = videosList

    /**
     * These setters replace the lists outright; a following build with a page above 0 appends to,
     * and checks headers against, the lists passed in.
     */
    fun setRawVideos(list: MutableList<Any>) {
        videosList = list
    }

    fun setResultItems(list: MutableList<Any>) {
        resultList = list
    }

    fun setDateTitleMap(map: HashMap<String, MutableList<String>>) {
        datesList = map
    }

    /** Ids removed on this screen; buildVideoItems skips them. */
    fun getExcludedIds() = zalsaTixIds as MutableList<String>

    /**
     * Gives the same result as setVideoText.
     */
    fun formatVideoCount(count: Int?) = setVideoText(count)

    /**
     * Goes through postRemoveSavedVideoId, so only the first id in qids is removed.
     */
    suspend fun removeCyroLia(body: PostResponseQuestionBody) = postRemoveSavedVideoId(body)


    /**
     * Drops a trailing "| " only: "Algebra| " becomes "Algebra", while "| " alone, at length 2, is
     * returned unchanged.
     */
    fun stripTrailingPipe(source: String): String {
        val length = source.length
        return if (length > 2 && source.subSequence(length - 2, length) == "| ") {
            source.subSequence(0, length - 2).toString()
        } else {
            source

        }
    }




    /**
     * A null, 0 or negative count gives "". A count of 1 gives "1 " plus the video_title string,
     * and 2 or more uses the videos string.
     */
    fun setVideoText(count: Int?): String {

        if (count != null) {
            val listCount = count.toInt()
            var text = ""
            if (listCount > 1 || listCount > 1)
                text = resources.getString(R.string.videos)
            else
                text = resources.getString(R.string.video_title)

            var formattedTxt = ""

            if (listCount > 0) {
                formattedTxt = "$listCount $text"
                return formattedTxt
            }
        }
        return ""
    }

    /**
     * Appends a comma after each id, then drops the last one: ["a", "b"] gives "a,b", and an empty
     * list gives "".
     */
    fun joinChapterIds(chapterIdList: List<String>): String {
        var iters = ""
        if (!chapterIdList.isEmpty()) {
            val jsonStringBuilder = StringBuilder()
            val iter = chapterIdList.iterator()

            while (iter.hasNext()) {
                jsonStringBuilder.append(iter.next() + ",")
            }

            iters = jsonStringBuilder.substring(0, jsonStringBuilder.length - 1)
        }
        return iters
    }

}
