package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.tb_super.norveRa.NorveRaLiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassNameItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDividerItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.ProfessionalSkillsClassesData
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TBSelectProfessionalSkillsData
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ValriNoData
import com.dornerio.tbapp.models.viewType.ExploreProfessionalSkillsCTA
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TbSelectProfessionalSkillsHeading
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import json.GsonHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs
import java.util.Date

/**
 * Builds the item lists for the select screens. The skillCourse flag picks the notification query,
 * the upcoming-courses title and whether courses become Program items.
 */
open class TestBookSelectRepo(val resources: Resources, private val skillCourse: Boolean) : BaseRepository() {

    val tbSelectListRepo by lazy { TbSelectListRepo() }
    private val scheduleDates = ArrayList<DailyScheduleDate>()

    // Number of modules shown directly for a class; the rest stay hidden behind "view more"
    private var visibleModuleCount: Int = 0
    private var maxModuleCount: Int = 0

    suspend fun getNotificationCount(): NotificationCountResponse {
        return api.getNotificationCount(skillCourse)
    }

    /**
     * Set by prepareMyObreDexClass and read by getScheduleModuleList, so the classes must be
     * prepared first. The count includes null entries.
     */
    var classCount: Int? = null
    suspend fun prepareMyObreDexClass(rsp: MyClassesResponse?, headerText: String?, listTransform: Boolean, obreDexCnt: Int): NorveRaLiveCoachingCardData {
        val data = rsp?.data
        classCount = data?.classes?.size
        var obreDexCounter = obreDexCnt
        val list = ArrayList<Any>()
        val myObreDexClasses = data?.classes
        if (myObreDexClasses != null) {
            for (myObreDexClass in myObreDexClasses) {
                // With listTransform only the first obreDexCnt + 1 classes are taken
                if (listTransform && obreDexCounter-- >= 0) {
                    if (myObreDexClass != null) {
                        withContext(ioDispatcher) {
                            list.add(myObreDexClass)
                        }
                    }
                } else if (!listTransform && myObreDexClass != null) {
                    withContext(ioDispatcher) {
                        list.add(myObreDexClass)
                    }
                }
            }
        }
        return NorveRaLiveCoachingCardData(list, headerText)
    }

    fun buildProfessionalSkillsList(data: ProfessionalSkillsClassesData?, list: MutableList<Any>): List<Any> {
        // The heading and CTA appear only for a non-empty list, but the skills container is always
        // added, even when data is null.
        if (!data?.suggestedCourse.isNullOrEmpty()) {
            list.add(TbSelectProfessionalSkillsHeading())
        }
        val professionalSkillsData = TBSelectProfessionalSkillsData()
        val skills = ArrayList<TbSelectProfessionalSkills>()
        data?.suggestedCourse?.forEach { course ->
            if (course != null) {
                val marketingTags = course.classInfo.marketingTags
                val rating: String
                val enrolled: String
                if (marketingTags != null) {
                    // A rating of 4.5 gives "4.5 star". Courses without marketing tags get empty
                    // strings instead.
                    rating = "${marketingTags.rating} star"
                    enrolled = "${marketingTags.enrollment} Enrolled"
                } else {
                    rating = ""
                    enrolled = ""
                }
                skills.add(TbSelectProfessionalSkills(course._id, course.titles, course.titles, course.courseLogo, rating, enrolled))
            }
        }
        professionalSkillsData.data.addAll(skills)
        list.add(professionalSkillsData)
        if (!data?.suggestedCourse.isNullOrEmpty()) {
            list.add(ExploreProfessionalSkillsCTA())
        }
        return list
    }

    fun isFlagEnabled(): Boolean {
        return AppPrefs.isFlagEnabled()
    }

    /**
     * The arguments are positional, so their order must match the Program constructor exactly.
     */
    fun toProgram(course: Course): Program {
        return Program(
            course._id, course.courseLogo, course.titles, course.classProperties,
            course.classInfo, course.isDemoModuleAvail, course.quantity, course.numPurchased,
            course.oldCost, course.availTill, course.cost, course.isFree, course.searchId,
            course.searchPage, course.index, course.liveClassCount, course.questionsCount,
            course.notesCount, course.practiceModulesCount, course.videosCount,
            course.testCount, course.labelData, course.position, course.isPremium,
            course.isForCompleteCourseTrue, course.screen, course.isSkillCourse, course.features
        )
    }

    /**
     * Each class block starts with a divider and its name. Modules up to visibleModuleCount are
     * shown, modules up to maxModuleCount are added hidden, and later ones are dropped but still
     * counted. Non-module items are skipped and not counted. With visible 2, max 5 and 7 modules,
     * 2 are shown, 3 are hidden, 2 are dropped and "view more" is added.
     */
    fun getScheduleModuleList(moduleList: ArrayList<Any>, className: String, classId: String, position: Int): ArrayList<Any> {
        var isSingleClass = false
        // A single class shows all of its modules without a "view more" item
        if (classCount != null && classCount == 1) {
            // This also changes the field for every later call until it is set again.
            visibleModuleCount = maxModuleCount
            isSingleClass = true
        }
        val list = ArrayList<Any>()
        list.add(DailyScheduleDividerItem(false))
        list.add(DailyScheduleClassNameItem(className, classId))
        var moduleCount = 0
        if (moduleList.size > 0) {
            for (item in moduleList) {
                if (item is ModuleItemViewType) {
                    item.onSelectPage = true
                    if (moduleCount < visibleModuleCount) {
                        item.shouldVisible = true
                        item.parentCourseId = classId
                        item.courseName = className
                        list.add(item)
                    } else if (moduleCount < maxModuleCount) {
                        item.shouldVisible = false
                        item.parentCourseId = classId
                        item.courseName = className
                        list.add(item)
                    }
                    moduleCount++
                }
            }
        }
        if (moduleCount > visibleModuleCount && !isSingleClass) {
            list.add(DailyScheduleViewMoreItem(R.string.view_more_cap, classId, true))
        }
        return list
    }

    fun buildValriNoList(data: ValriNoData?, list: MutableList<Any>): List<Any> {
        if (!data?.suggestedCourse.isNullOrEmpty()) {
            if (!data?.suggestedCourse.isNullOrEmpty()) {
                val titleRes = if (skillCourse) R.string.tb_select_upcoming_skill_courses else R.string.recommended_courses
                list.add(LiveSectionTitleView(titleRes, skillCourse))
            }
            // The labels are parsed into a map keyed by course _id. Without labels, every course
            // gets applyLabelBackground(null).
            val labelMap = data?.labels?.let {
                val type = object : TypeToken<Map<String, LabelData>>() {}.type
                GsonHolder.getGson().fromJson<Any>(it, type) as Map<String, LabelData>?
            }
            data?.suggestedCourse?.forEach { course ->
                if (course != null) {
                    course.labelData = applyLabelBackground(labelMap?.get(course._id))
                    // This must run before toProgram, which copies the counts and startsInDays
                    // that setCourseData fills in.
                    setCourseData(course)
                    if (skillCourse) {
                        list.add(toProgram(course))
                    } else {
                        list.add(course)
                    }
                }
            }
            // "View all" appears only for more than 3 entries, and null entries count toward that.
            if ((data?.suggestedCourse?.size ?: 0) > 3) {
                list.add(ViewAllSuggestedCourses(""))
            }
        }
        return list
    }

    private var batchQuery: String? = null

    suspend fun getPreviousBatchesData(query: String?, testimonialCount: Long, totalPageRank: Int): List<Any> {
        batchQuery = query
        return withContext(ioDispatcher) {
            val batch: OurSuccessfulBatch = async { api.getPreviousBatches(query, testimonialCount, totalPageRank) }.await()
            getSuccessfulBatchItems(batch)
        }
    }

    fun updateTbSelectList(list: List<Any>?) {
        tbSelectListRepo.updateList(list)
    }

    /**
     * A null isSkillCourse falls back to the repo's skillCourse flag.
     */
    open fun setCourseData(course: Course, isSkillCourse: Boolean? = null) {
        val fromDate = DateUtils2.parseDate(course.classProperties.classType.classFrom)
        val currentDate = DateUtils3.getCurrentDate()
        // startsInDays is set only for a future start. For a start that has passed, any earlier
        // value is left as it is.
        if (fromDate > currentDate) {
            course.classProperties.classType.startsInDays = getDaysBetween(currentDate, fromDate).toString()
        }
        course.isSkillCourse = isSkillCourse ?: skillCourse
        // Types must match exactly and are case sensitive. Unknown types are ignored, and a
        // repeated type overwrites the earlier count.
        course.classInfo.classFeature?.features?.forEach { feature ->
            if (feature?.type.equals("Live Class")) {
                course.liveClassCount = feature?.count
            } else if (feature?.type.equals("Notes")) {
                course.notesCount = feature?.count
            } else if (feature?.type.equals("Questions")) {
                course.questionsCount = feature?.count
            } else if (feature?.type.equals("Practice Module")) {
                course.questionsCount = feature?.count
            } else if (feature?.type.equals("Video")) {
                course.videosCount = feature?.count
            } else if (feature?.type.equals("Test")) {
                course.testCount = feature?.count
            }
        }
    }

    // Fills the schedule with the 60 days before and after today, marking today as selected
    fun prepareScheduleDates(today: Date) {
        scheduleDates.clear()
        // This gives 121 entries, and today is at index 60.
        for (i in -60..60) {
            if (i == 0) {
                scheduleDates.add(DailyScheduleDate(DateUtils2.addDaysInDate(today, i), true))
            } else {
                scheduleDates.add(DailyScheduleDate(DateUtils2.addDaysInDate(today, i), false))
            }
        }
    }

    fun updateScholarshipTests(scholarshipTest: ScholarshipTest) {
        val curTime = scholarshipTest.curTime
        // Every test gets the response's single curTime.
        scholarshipTest.data.tests?.forEach { test ->
            test.scholarshipCurTime = curTime
            test.isSkillCourse = skillCourse
        }
    }

    suspend fun getScheduleForSpecificDate(date: DailyScheduleDate?): DailyScheduleClassResponse {
        return withContext(ioDispatcher) {
            async { api.getScheduleForDate(date) }.await()
        }
    }
}
