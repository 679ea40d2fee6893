package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.Testimonial
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentUtils
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.AssignmentModuleViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurvey
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurveySubtitleItem
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageResponse
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails
import com.dornerio.tbapp.models.testbookSelect.response.SkillLandingResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import download3.CardActionHelper
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs
import app.network.api.CategoryContentService
import app.network.api.MasterclassSeriesApi
import utils.GsonProvider

class TestBookSelectRepo : BaseRepository() {
    private val resources: Resources
    val skillCourse: Boolean
    private val classApi: CategoryContentService?
    private val analytics: MasterclassSeriesApi

    private val batchLazy: Lazy<Any>
    /**
     * Each access casts the lazy value, so a value of another type throws ClassCastException on
     * first use, not at construction.
     */
    private val callbackService: CallbackService
        get() = batchLazy.value as CallbackService

    private val categoryLazy: Lazy<Any>
    private val studentPassApi: StudentPassApi
        get() = categoryLazy.value as StudentPassApi

    private val studyPlanLazy: Lazy<Any>
    private val studyPlanSelectRepo: StudyPlanSelectRepo
        get() = studyPlanLazy.value as StudyPlanSelectRepo

    private val bannersFlow: Lazy<Any>
    private val liveCoachingHelper: LiveCoachingHelper
        get() = bannersFlow.value as LiveCoachingHelper

    private val items: MutableList<Any>
    private val pendingItems: List<Any>

    private val cacheLazy: Lazy<Any>
    private val attachmentFormatter: Lazy<Any>

    private val downloadFormatterLazy: Lazy<Any>
    private val downloadFormatter: DownloadFormatter
        get() = downloadFormatterLazy.value as DownloadFormatter

    val scheduleDates : ArrayList<DailyScheduleDate>
    private var classCount: Int? = null
    private var cachedItems: ArrayList<Any>? = null

    /**
     * The title and the reviews card are added as a pair and only when there is at least one
     * testimonial. A null response adds nothing.
     */
    private fun addStudentReviews(response : SuperGroupBannerResponse?, list : MutableList<Any>){
        val reviews1 = response?.targetSuperGroupData?.testimonials ?: listOf()
        val reviews : ArrayList<Testimonial> = arrayListOf()
        if(reviews1.isNotEmpty()){
            for(review in reviews1){
                reviews.add(review)
            }
        }
        if(reviews.isNotEmpty()) {
            list.add(SkillLandingScreenTitle(R.string.student_reviews_title))
            list.add(CourseStudentReviews(reviews))
        }
    }

    /**
     * Nothing is added when the response, its data or the image list is null or empty.
     */
    private fun addTopRecruiters(list : MutableList<Any>, response : SuperGroupBannerResponse?){
        val companyImages = response?.targetSuperGroupData?.image
        if(!companyImages.isNullOrEmpty()){
            list.add(CalveDexTopRecruitersInfo(companyImages, resources.getString(R.string.top_recruiting_companies_title),
                    resources.getString(R.string.top_recruiting_companies_description)))
        }
    }

    /**
     * A missing enrolled-course list is treated as not enrolled.
     */
    private fun isSelectCourseEnrolled(id: String): Boolean {
        return AppPrefs.getSelectCoursesEnrolled()?.let { ids ->
            ids.contains(id)
        } ?: false
    }

    private fun buildAssignmentModule(
        isLearningPassActive: Boolean,
        courseId: String?,
        detailedModule: DashboardBlockModule,
        moduleProgressModule: ProgressModule?,
        moduleEntity : Entity?
    ): ModuleItemViewType {
        return (AssignmentModuleViewType().apply {
            id = moduleEntity?._id.toString()
            lessonId = courseId
            // This throws when moduleEntity or its isMajor is null, so callers must pass a
            // populated entity. From here on, moduleEntity is smart-cast to non-null.
            major = moduleEntity?.isMajor!!
            title = moduleEntity.name.toString()
            seen = false
            totalMarks = moduleEntity.totalMarks
            name = moduleEntity.name
            tag = ""
            currentEntity = false
            deadline = getAssignmentExpired(moduleEntity.deadline)
            active = getAssignmentExpired(detailedModule.availableFrom)
            status = moduleProgressModule?.status.toString()
            selvoLiaModuleBundle = SelvoLiaModuleBundle().apply {
                clickTag = CardActionHelper.getAssignmentClickTag()
                moduleId = moduleEntity._id
                this.courseId = courseId
                moduleType = "Assignment"
                moduleName = moduleEntity.name.toString()
                date = CardActionHelper.formatDate(detailedModule.availableFrom.toString())
                deadLineDate = moduleEntity.deadline?.let { CardActionHelper.formatDate(it) }.toString()
            }
        })
    }

    private fun buildCodingDataItem(
        isLearningPassActive: Boolean,
        parentCourseId: String?,
        detailedModule: DashboardBlockModule,
        progressModule: ProgressModule?,
        moduleEntity: Entity?,
        sectionId : String?,
        sectionName : String?
    ): CodingDataItemViewType {

        return (CodingDataItemViewType().apply codingItem@{
            this.title = courseService.getModuleName(detailedModule, moduleEntity)

            detailedModule.availableFrom?.let {
                this.date = CardActionHelper.getDisplayDate(it)
                this.dateVisible = CardActionHelper.isDateVisible(it)
            }

            moduleEntity?._id?.let { this.id = it }

            // The call-to-action and active state are set only when both curTime and availableFrom
            // are present. Destructuring follows the array order: curTime first, then
            // availableFrom.
            val times = arrayOf(detailedModule.curTime, detailedModule.availableFrom)
            if (times.all { it != null }) {
                val (curTimeV, availableFrom) = times.filterNotNull()

                this.cta = CardActionHelper.getCta(
                        isActive = isLearningPassActive,
                        resources = resources,
                        progressModule = progressModule,
                        curTime = curTimeV,
                        startTime = availableFrom,
                        stage = moduleEntity?.stage)

                this.active = CardActionHelper.isActive(curTimeV, availableFrom)

            }
            // This block runs after the assignment at 160, so a non-empty detailedModule.id always
            // wins over the entity _id. If detailedModule.id is empty, moduleEntity must be
            // non-null or the !! throws.
            if(!TextUtils.isEmpty(detailedModule.id) && detailedModule.id != null){
                this.id = detailedModule.id!!
            }else if (!TextUtils.isEmpty(moduleEntity!!._id)){
                this.id = moduleEntity._id!!
            }
            this.metaData = CardActionHelper.getMetaData(resources)
            this.seen = CardActionHelper.isSeen(progressModule)
            this.startTime = detailedModule.startTime
            this.curTime = detailedModule.curTime
            this.oldStartTime = detailedModule.oldStartTime
            this.sectionName = sectionName
            this.sectionId = sectionId

            selvoLiaModuleBundle = SelvoLiaModuleBundle().apply {
                if(detailedModule.curTime != null) {
                    curTime = detailedModule.curTime!!
                }
                // This copies the item date set from availableFrom above, so it must stay after
                // that block. Without availableFrom the bundle gets whatever default date the item
                // has.
                date = this@codingItem.date
                this.isLearningPassActive = isLearningPassActive
                clickTag = CardActionHelper.getClickTag(!isLearningPassActive)
                moduleId = moduleEntity?._id
                courseId = parentCourseId
                this.secondCourseId = parentCourseId
                // Only the first course supplies courseName; an empty or null course list leaves
                // it unset.
                moduleEntity?.courses?.let { courses ->
                    if(courses.isNotEmpty()){
                        courseName = courses[0]?.name
                    }
                }
                // The dashboard module name takes precedence, and the entity name is the fallback.
                // If both are missing, moduleName is left untouched.
                if (!detailedModule.name.isNullOrEmpty()) {
                    moduleName = detailedModule.name ?: ""
                } else if (moduleEntity != null) {
                    moduleName = moduleEntity.name ?: ""
                }

                isExternal = moduleEntity?.isExternal
                external = moduleEntity?.external
            }

            this.isExternal = moduleEntity?.isExternal
            this.external = moduleEntity?.external

            if (CardActionHelper.hasAttachments(detailedModule.resourceUrls)) {
                attachmentToShow = CardActionHelper.getAttachmentToShow(detailedModule.resourceUrls)
                allAttachments = CardActionHelper.getAllAttachments(detailedModule.resourceUrls)
            }
            this.type = "CodingProblem"
            this.roomName = moduleEntity?.roomName.orEmpty()
        })
    }

    /**
     * A null response or null details gives an empty list. The threshold is hours, so 120 means
     * five days.
     */
    private fun getInstalmentsDueSoon(response: InstalmentResponse?): MutableList<Any> {
        val instalments = mutableListOf<Any>()
        response?.details?.let { details ->
            for (detail in details) {
                // only instalments due within the next 120 hours
                if (InstalmentUtils.findNumberOfHoursDue(detail) < 120) {
                    instalments.add(detail)
                }
            }
        }
        return instalments
    }

    private fun setCoachingState(coaching: LiveCoaching, classes: Classes, currentTime: String){
        val startDate = DateUtils3.parseDate(classes.classType.classFrom)
        val currentDateTime = DateUtils3.parseDate(currentTime)
        // Null or empty modules mean completed, whatever the dates say. Because after() is strict,
        // a class starting exactly at currentTime counts as not started. startDate is only filled
        // in for ongoing courses.
        if(classes.modules == null || classes.modules?.isEmpty()!!){
            coaching.state = "course_completed"

        }else{
            if(currentDateTime.after(startDate)){
                coaching.state = "course_ongoing"
                coaching.startDate = DateUtils2.formatDate(startDate)
            }else{
               coaching.state = "course_not_started"
            }
        }
    }

    /**
     * These calls return null, without a request, whenever classApi is null.
     */
    private suspend fun getSuperGroupCategoryPageDetails(superGroupId: String): TargetSuperGroupCategoryPageResponse? {
        return classApi?.getSuperGroupCategoryPageDetails(superGroupId)
    }

    private suspend fun getSuperGroupBannerDetails(superGroupId: String): SuperGroupBannerResponse? {
        return classApi?.getSuperGroupBannerDetails(superGroupId)
    }

    suspend fun getEnrollCourseDetails(courseId: String, type: String, fields: String): EnrollCourseDetails? {
        return classApi?.getEnrollCourseDetails(courseId = courseId, type = type, fields = fields)
    }

    /**
     * Unlike the other API calls here, this one switches to ioDispatcher itself.
     */
    suspend fun getLandingPageSequence(): SkillLandingResponse? {
        return withContext(ioDispatcher) {
            classApi?.getLandingPageSequence()
        }
    }

    /**
     * True only when at least one entry has a count greater than zero. Null or zero counts alone
     * give false.
     */
    private fun hasCategoryCounts(category: CourseCategory?): Boolean = !category?.data.isNullOrEmpty() && category?.data?.firstOrNull { it?.count != null && it.count!! > 0 } != null

    /**
     * The returned list only ever holds the subtitle. The survey's only effect is marking it
     * completed in prefs when feedbackCount is above zero. A non-null survey with null data or
     * feedbackCount throws.
     */
    private fun buildScholarshipSurveyItems(survey: ScholarshipSurvey?): MutableList<Any> {
        val items = mutableListOf<Any>()

        items.add(ScholarshipSurveySubtitleItem(R.string.scholarship_survey_subtitle))
        if (survey != null) {
            if (survey.data?.feedbackCount!! > 0) {
                AppPrefs.markUserSurveyCompleted()
            }

        }
        return items
    }

    /**
     * Courses go in right after the last Program (learning pass) or Course already in the list, in
     * their original order. Example: if the last Course sits at index 3, the products go in at 4,
     * 5, 6 and so on. When no such item exists, indexOf gives -1, so the first product lands at
     * index 0.
     */
    private fun addCourses(content: CourseCategoriesContent, isLearningPass: Boolean): MutableList<Any> {
        val categoryViewAllCard = ViewAllSuggestedCourses(categoryId = "AllCourses")
        items.remove(categoryViewAllCard)
        val lastExpert = if(isLearningPass){
            items.lastOrNull { it is Program }
        }else{
            items.lastOrNull { it is Course }
        }
        var index = items.indexOf(lastExpert)
        val freeCourses = content.data?.products
        // The labels JSON is a map keyed by course _id, and each product looks up its own label
        // data there.
        val labelDataMap = content.data?.labels?.let { labels ->
            GsonProvider.getGson().fromJson<Map<String?, LabelData?>>(labels, object : TypeToken<Map<String?, LabelData?>>() {}.type)
        }
        if (freeCourses?.isNotEmpty() == true) {
            for (course in freeCourses) {
                if (course != null) {
                    course.labelData = applyLabelBackground(labelDataMap?.get(course._id))
                    updateCourseDetails(course)
                }
                // The index moves forward even for a null product, so a null entry leaves a gap in
                // the insert positions instead of being skipped.
                index++
                course?.let { nonNullCourse ->
                    if (isLearningPass) {
                        items.add(index, convertCourseToProgram(nonNullCourse))
                        return@let
                    }
                    items.add(index, nonNullCourse)
                }
            }
        }
        return items
    }
}
