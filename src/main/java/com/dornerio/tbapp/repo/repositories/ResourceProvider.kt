package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.models.course.search.CourseSearchRequest
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.AssignmentModuleViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single

/**
 * The search inside a course: the course's modules (its module list, loaded once per course) whose
 * titles hold the term, first all of them under the all-results tab, then each module type's own.
 */
open class ResourceProvider(val resources: Resources) : BaseRepository() {

    private val moduleRepository by lazy { ModuleDownloadRepository(resources) }
    private var courseId: String? = null
    private var courseModules: List<ModuleItemViewType> = emptyList()

    /** Every module of the course (all its sections) as module cards. */
    protected open suspend fun loadCourseModules(request: CourseSearchRequest): List<Any> =
        moduleRepository.getModuleList(
            request.courseId,
            request.sectionId,
            request.moduleListBundle?.productName.orEmpty(),
            false
        ).moduleList

    /**
     * The modules whose titles hold the query (any case) as (tab title, list) pairs: the all-results
     * list, whose searchTabs name the tabs, then one list per module type found. None found: empty.
     */
    suspend fun searchModules(request: CourseSearchRequest): List<Pair<String, ModuleListViewType>> {
        if (courseId != request.courseId) {
            courseModules = loadCourseModules(request).filterIsInstance<ModuleItemViewType>()
            courseId = request.courseId
        }
        val term = request.query.trim()
        val found = courseModules.filter { it.cardTitle().contains(term, ignoreCase = true) }
        if (found.isEmpty()) return emptyList()
        val allTitle = resources.getString(R.string.all_results_search_tab_title)
        val byType = found.groupBy { it.type }
        val all = ModuleListViewType().apply {
            moduleList = ArrayList<Any>(found)
            searchTabs = ArrayList(listOf(allTitle) + byType.keys)
        }
        return listOf(allTitle to all) + byType.map { (type, modules) ->
            type to ModuleListViewType().apply { moduleList = ArrayList<Any>(modules) }
        }
    }

    /** The whole course is searched at once: there is never a further page. */
    fun hasMoreResults(): Boolean = false

    /** The title the module's card shows: each kind of card keeps it in its own title. */
    private fun ModuleItemViewType.cardTitle(): String = when (this) {
        is VideoLessonItemViewType -> title
        is NotesItemViewType -> title
        is PracticeModuleItemViewType -> title
        is QuizItemViewType -> title
        is TestItemViewType -> title
        is LessonItemViewType -> title
        is LiveClassItemViewType -> title
        is DoubtClassItemViewType -> title
        is CodingDataItemViewType -> title
        is AssignmentModuleViewType -> title
        else -> titles
    }.orEmpty()

    /** Forgets the loaded course. */
    fun clear() {
        courseId = null
        courseModules = emptyList()
    }

    fun updateModuleDownloadState(moduleList: ArrayList<Any>): Single<ArrayList<Any>> =
        moduleRepository.updateModuleDownloadState(moduleList)
}
