/*
 * Loads course curriculum data on the IO dispatcher and reshapes it for display, starting the
 * remote CourseApi calls and the local CourseRepository reads concurrently. Subject and schedule
 * loads are merged into a List<Any> in which each item's position tells its type. The daily-plan
 * load converts a day-keyed module map, sorts it by "dd-MM-yyyy" date and builds
 * DailyPlanDayModules entries. It then adds progress counts for each completed module and keeps
 * the built list in a field that the next daily-plan load replaces.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.CourseApi
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubject
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredCourseSubjectList
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredSubject
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DateAndDetailsModuleSelect
import com.dornerio.tbapp.network.BaseRepository
import di.RepoModule
import instances.SharedServiceHolder
import instances.convert
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.SortedMap
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SelectCourseCurriculumRepo : BaseRepository() {

    private val apiService = getRetrofit().create(CourseApi::class.java)

    private val courseLocalDataSource = CourseRepository(
        RepoModule.application.resources
    )

    /**
     * Replaced on each prepareDateAndDetailsData call and points at the same list stored on the
     * model, so progress increments show in both.
     */
    private var dayModulesList: ArrayList<DailyPlanDayModules> = arrayListOf()

    /**
     * Adds one to a day for each distinct completed module it lists; a day holding completed
     * modules A and B gains 2. Because the ids are deduplicated first, one module never adds twice
     * to the same day.
     */
    private fun incrementProgressCount(
        completedModuleIds: List<String>,
        moduleDaysList: ArrayList<DailyPlanDayModules>
    ) {
        for (moduleId in completedModuleIds) {
            moduleDaysList.forEach { dayModule ->
                if (dayModule.moduleIdList.contains(moduleId)) {
                    dayModule.countOfProgress += 1
                }
            }
        }
    }

    /**
     * Result layout: the course at index 0, the demo response at index 1, then the non-null
     * subjects in their original order. If data or subjects is null, only the two leading items
     * are returned.
     */
    private fun combineCourseWithSubjects(
        whatIsCovered: WhatIsCoveredCourseSubjectList,
        courseResponse: CourseResponse,
        brireRix: BrireRixResponse
    ): List<Any> {
        val subjectDataList = arrayListOf<WhatIsCoveredSubject>()
        val outerArray = arrayListOf<Any>()

        outerArray.add(courseResponse)
        outerArray.add(brireRix)
        whatIsCovered.data?.subjects?.forEach {
            it?.let {
                subjectDataList.add(it)
            }
        }
        outerArray.addAll(subjectDataList)

        return outerArray
    }

    /**
     * The order differs from combineCourseWithSubjects: the course comes first, then the non-null
     * sections, and the demo response comes last. Callers that read by position depend on this.
     */
    private fun combineCourseWithSections(
        whatIsCovered: UnpurchasedFilteredSubject,
        courseResponse: CourseResponse, brireRix: BrireRixResponse
    ): List<Any> {
        val subjectDataList = arrayListOf<Any>()
        subjectDataList.add(courseResponse)
        whatIsCovered.data?.sections?.forEach {
            it?.let {
                subjectDataList.add(it)
            }
        }
        subjectDataList.add(brireRix)

        return subjectDataList
    }

    /**
     * Orders keys by the date they parse to, not by string. For example, "05-03-2024" sorts before
     * "01-04-2024". A key that does not match the pattern makes parse throw. Keys that parse to
     * the same date compare as equal, so the sorted map keeps only one of them.
     */
    private fun sortDateKeys(unsortedMap: Map<String, String>): SortedMap<String, String> {
        val df = SimpleDateFormat("dd-MM-yyyy")
        return unsortedMap.toSortedMap(DateKeyComparator(df))
    }

    private fun sortDateListKeys(unsortedMap: Map<String, List<String>>): SortedMap<String, List<String>> {
        val df = SimpleDateFormat("dd-MM-yyyy")
        return unsortedMap.toSortedMap(DateKeyListComparator(df))
    }

    private suspend fun prepareDateAndDetailsData(
        dateAndDetailsModuleSelect: DateAndDetailsModuleSelect,
        summary: ClassProgress?,
        ifDate: String?,
    ) = withContext(ioDispatcher) {
        val dayModules = arrayListOf<DailyPlanDayModules>()
        val dayModulesMap = dateAndDetailsModuleSelect.data.dayModules
        // The TypeToken keeps the generic Map<String, List<String>> type at runtime, so the shared
        // service can convert the raw value into a typed map. The result is stored back on the
        // model.
        val type = object : TypeToken<Map<String, List<String>>>() {}.type
        dateAndDetailsModuleSelect.data.dayModulesMap =
            SharedServiceHolder.service.convert(dayModulesMap, type)

        // A null converted map leaves dayModules empty, so the model ends up with no days and no
        // progress.
        dateAndDetailsModuleSelect.data.dayModulesMap?.let { dayMap: Map<String, List<String>> ->
            val sortedMap = sortDateListKeys(dayMap)
            // Builds one entry per date in ascending date order and gives each entry the same
            // ifDate.
            sortedMap.forEach { (date, listOfModules) ->
                dayModules.add(DailyPlanDayModules(date, listOfModules, ifDate))
            }
        }
        dateAndDetailsModuleSelect.data.moduleDaysList = dayModules
        // The cast holds because moduleDaysList was set to an ArrayList on the line above.
        val moduleDaysList = dateAndDetailsModuleSelect.data.moduleDaysList as ArrayList<DailyPlanDayModules>
        dayModulesList = moduleDaysList
        val completedModuleIds: List<String> = getCompletedModuleIds(summary)
        // Runs after all days exist and mutates them in place. The same model object is returned.
        incrementProgressCount(completedModuleIds, moduleDaysList)
        dateAndDetailsModuleSelect
    }

    /**
     * Returns only the date keys of classDays in ascending date order and drops their values.
     */
    private fun extractClassDays(dateAndDetailsModuleSelect: DateAndDetailsModuleSelect): List<String> {
        val classDays = dateAndDetailsModuleSelect.data.classDays
        val type = object : TypeToken<Map<String, String>>() {}.type
        val classDaysMap = SharedServiceHolder.service.convert<Map<String, String>>(classDays, type)
        val sortedMap = sortDateKeys(classDaysMap)
        val listOfDates = arrayListOf<String>()
        sortedMap.entries.forEach {
            listOfDates.add(it.key)
        }
        return listOfDates
    }

    /**
     * Keeps the ids in first-seen order with duplicates removed. Returns an empty list when
     * summary or doneModuleIds is null.
     */
    fun getCompletedModuleIds(summary: ClassProgress?): List<String> {
        val completedModuleIds = arrayListOf<String>()
        summary?.doneModuleIds?.forEach { moduleId ->
            completedModuleIds.add(moduleId)
        }
        return completedModuleIds.distinct()
    }

    suspend fun getClassDays(courseId: String, subjectId: String): List<String> =
        withContext(ioDispatcher) {
            val data = async {
                apiService.getClassDays(courseId, subjectId)
            }

            extractClassDays(data.await())
        }

    private class DateKeyComparator(private val format: SimpleDateFormat) : Comparator<String> {
        override fun compare(date1: String, date2: String): Int {
            // parse yields Dates, which are compared by their time value.
            return format.parse(date1).compareTo(format.parse(date2))
        }
    }

    private class DateKeyListComparator(private val format: SimpleDateFormat) : Comparator<String> {
        override fun compare(date1: String, date2: String): Int {
            return format.parse(date1).compareTo(format.parse(date2))
        }
    }

    /**
     * The two network calls and the local demo lookup start concurrently. A failure in any of them
     * cancels the others and is thrown from withContext.
     */
    suspend fun getCourseSubjectDataList(courseId: String): List<Any> =
        withContext(ioDispatcher) {
            val courseSubjectList = async {
                apiService.getSubjects(courseId)
            }

            val courseInfo = async {
                apiService.getCourse(courseId)
            }

            val brireRixResponseData = async {
                courseLocalDataSource.getDemoResponse(courseId)
            }

            combineCourseWithSubjects(
                courseSubjectList.await(),
                courseInfo.await(),
                brireRixResponseData.await()
            )
        }

    /**
     * Fetches the course's class days and the local class progress concurrently, then returns the
     * prepared DateAndDetailsModuleSelect.
     */
    suspend fun getDateAndDetailsModuleSelect(
        courseId: String, ifDate: String?
    ) = withContext(ioDispatcher) {
        val response = async {
            apiService.getClassDays(courseId, "")
        }

        val classProgress = async {
            courseLocalDataSource.getClassProgress(courseId)
        }
        prepareDateAndDetailsData(
            response.await(),
            classProgress.await(), ifDate
        )
    }

    /**
     * Same concurrent pattern as getCourseSubjectDataList, but it uses the subject schedule, whose
     * sections go between the course and the demo response.
     */
    suspend fun getSubjectFilteredData(
        courseId: String, subjectId: String
    ) =
        withContext(ioDispatcher) {
            val filterData = async {
                apiService.getSubjectSchedule(courseId, subjectId)
            }

            val courseInfo = async {
                apiService.getCourse(courseId)
            }

            val brireRixResponseData = async {
                courseLocalDataSource.getDemoResponse(courseId)
            }

            combineCourseWithSections(
                filterData.await(),
                courseInfo.await(), brireRixResponseData.await()
            )
        }
}
