package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.common.empty.ListEmptyState
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorAndGuestSpeakerList
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.referral.ReferredUser
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.calveDex.NewProgramCardDataModel
import com.dornerio.tbapp.models.calveDex.NewProgramCardList
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatchResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.viewType.SkillBookNow
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import download3.CardActionHelper
import helpers.DateHelper
import instances.SharedServiceHolder
import app.prefs.AppPrefs
import java.text.ParseException
import java.util.ArrayList
import java.util.Date

/**
 * Builds the item lists for the select and skill screens. skillCourse is copied onto lessons and
 * FAQ rows, and it decides which remote flag getSkillAnalyticsFlag reads.
 */
open class TestBookSelectRepo(
    private val resources: Resources,
    private val skillCourse: Boolean,
) : BaseRepository() {

    /**
     * Shared by several builders. buildSuccessfulBatchItems appends to this list and returns the
     * list itself, not a copy.
     */
    private val items = mutableListOf<Any>()
    /**
     * Cleared by both program builders and then refilled by addProgramCategories with the same
     * program rows it puts in the container.
     */
    private val pendingItems = mutableListOf<Any>()
    private val classProgressRepoLazy = lazy { ClassProgressService() }
    private val programRepoLazy = lazy { CourseTimelineService() }
    private lateinit var programCardContainer: ProgramCardContainer

    private fun buildSuccessfulBatchItems(ourSuccessBatch: OurSuccessfulBatch): MutableList<Any> {
        // contains and remove match by equals against a new instance, so the existing entry is
        // found only if ViewAllSuggestedCourses compares by value.
        if (items.contains(ViewAllSuggestedCourses("PreviousBatch")))
            items.remove(ViewAllSuggestedCourses("PreviousBatch"))
        ourSuccessBatch.data?.classes?.forEach {

            // Classes without titles are skipped. A null date, logo or id still becomes the text
            // "null" through toString().
            it.titles?.let { titles ->
                items.add(
                    OurSuccessfulBatchResponse(
                        titles,
                        it.classProperties?.classType?.lastEnrollmentDate.toString(),
                        it.summary?.module?.count?.liveClass,
                        it.summary?.module?.count?.test,
                        it.courseLogo.toString(),
                        it.id.toString()
                    )
                )
            }
        }
        return items
    }

    /**
     * Returns a new list with at most one element. It is empty when the test is null or its tests
     * list is null or empty.
     */
    private fun applyScholarshipTests(scholarshipCourseTest: ScholarshipTest?): MutableList<Any> {
        val scholarshipTestList = arrayListOf<Any>()
        scholarshipCourseTest?.let { data ->
            data.data.tests?.let { test ->
                if (test.isNotEmpty()) {
                    applyScholarshipCurTime(data)
                    scholarshipTestList.add(data)
                }
            }
        }
        return scholarshipTestList
    }

    private fun addInstructorsAndValteRen(
        instructorAndValteRen: SuperGroupBannerResponse?,
        items: MutableList<Any>
    ) {
        val instructors = buildInstructorList(
            items,
            instructorAndValteRen?.targetSuperGroupData?.instructors,
            instructorAndValteRen?.targetSuperGroupData?.secondaryTextInstructors
        )

        val valteRen = buildGuestSpeakerList(
            items,
            instructorAndValteRen?.targetSuperGroupData?.instructors,
            instructorAndValteRen?.targetSuperGroupData?.secondaryTextValteRen

        )

        // Added even when the response is null, so the screen always gets this row.
        items.add(
            InstructorAndGuestSpeakerList().apply {
                this.instructorList = instructors
                this.guestSpeakerList = valteRen
            }
        )
    }

    private fun addLessons(lessons: LessonsModel, items: MutableList<Any>) {
        // Every lesson gets the response's curTime and the skill flag before the details are
        // added, so each row can work out its own status.
        if (lessons.success && lessons.details.lessons?.isNotEmpty() == true) {
            lessons.details.lessons?.forEach {
                it.curTime = lessons.curTime
                it.isSkillCourse = skillCourse
            }
            items.add(lessons.details)
        }
    }

    private fun addProgramCards(
        programFilter: CourseCategory?,
        products: CourseCategoriesContent?,
        items: MutableList<Any>,
        changeBackground: Boolean
    ) {
        val cardData = NewProgramCardList(ArrayList(), false)
        pendingItems.clear()
        products?.data?.products?.forEach {
            cardData.list?.add(
                NewProgramCardDataModel(
                    title = it?.classProperties?.titleAlias,
                    tags = it?.classInfo?.expectedSalary,
                    courseId = it?._id,
                    colorCode = it?.colorCode,
                    titles = it?.titles
                )
            )
            // Set inside the loop, so with no products it keeps the constructor's false. The card
            // is not added in that case anyway.
            cardData.changeBackgroundColor = changeBackground
        }
        if (cardData.list.count() != 0)
            items.add(cardData)
    }

    private fun addFaqItems(faqItems: SuperGroupBannerResponse?, items: MutableList<Any>) {
        // The heading is added only when there are FAQs, so it never appears alone.
        if (!faqItems?.targetSuperGroupData?.faq.isNullOrEmpty()) {
            items.add(
                SkillLandingScreenTitle(
                    titleKey = R.string.faq_heading
                )
            )
        }
        faqItems?.targetSuperGroupData?.faq?.forEach { faq ->
            items.add(
                CourseFaqItem().apply {
                    this.isSkillCourse = skillCourse
                    screen = CourseFaqItem.SCREEN_SKILL_ACADEMY_GLOBAL
                    faqs = faq
                }
            )
        }
    }

    private fun getLessonStatusText(
        lessonView: String,
        availableFrom: String?,
        curTime: String
    ): String {
        // An unknown status gives an empty string. "was_live" returns curTime unformatted.
        when (lessonView) {
            "is_live" -> {
                return DateUtils2.formatDateTime(availableFrom)
            }
            "will_be_live" -> {
                return resources.getString(R.string.lesson_will_be_live_on)
                    .replace("{date}", DateUtils2.formatDateTime(availableFrom))
            }
            "starting_soon" -> {
                return resources.getString(R.string.starting_soon_title)
            }
            "was_live" -> {
                return curTime
            }
            else -> {
                return ""
            }
        }
    }

    private fun addProgramCategories(
        programFilter: CourseCategory?,
        products: CourseCategoriesContent?,
        items: MutableList<Any>
    ) {

        // The whole section is skipped unless there are categories and isCategoryFiltered accepts
        // them.
        if (programFilter?.data?.isNotEmpty() == true && isCategoryFiltered(programFilter)) {
            pendingItems.clear()
            items.add(
                SkillLandingScreenTitle(
                    titleKey = R.string.program_filter_section_title
                )
            )

            programCardContainer = ProgramCardContainer()

            // The "all programs" entry always comes first, with id "0", order 0 and count -1.
            programCardContainer.categories = ArrayList<CategoryItem>().apply {
                add(
                    CategoryItem(
                        "0",
                        resources.getString(R.string.title_all_programs),
                        0,
                        -1
                    )
                )
                programFilter?.data?.forEach {
                    // Categories with a null or zero count are left out. A missing id or title
                    // becomes "".
                    if (it?.count != null && it.count!! > 0) {
                        add(
                            CategoryItem(
                                it.tsgId ?: "",
                                it.tsgTitle ?: "",
                                it.order?.toInt() ?: 0,
                                it.count?.toInt() ?: 0
                            )
                        )
                    }
                }
            }
            programCardContainer.bookNow = SkillBookNow()
            val map =
                products?.data?.labels?.let {
                    // The result is looked up below by product id. It is null when there are no
                    // labels, and then every product gets applyLabelBackground(null).
                    SharedServiceHolder.getService().m(
                        it,
                        object : TypeToken<Map<String?, LabelData?>?>() {}.type
                    ) as Map<String, LabelData>?
                }

            val developmentProgram = arrayListOf<Any>()
            // With no products, a single empty-state row takes the place of the program list, so
            // the container is never empty.
            if ((products?.data?.products?.isNotEmpty()) == true)
                products.data?.products?.forEach {
                    it?.apply {
                        this.labelData = applyLabelBackground(map?.get(this._id))
                        applyCourseFeatures(this)
                        developmentProgram.add(toProgram(this))
                    }
                }
            else {
                developmentProgram.add(ListEmptyState(R.string.no_data_found))
            }

            programCardContainer.programs = developmentProgram
            pendingItems.addAll(developmentProgram)

            items.add(programCardContainer)
        }
    }

    private fun addReferredUser(items: MutableList<Any>) {

        val userSessionCount = AppPrefs.getUserSessionVisitCount()
        val referredCourseId = AppPrefs.getReferredCourseId()
        val discountPercentage = AppPrefs.getReferredDiscountPercentage()
        val isDisabledCourse = shouldShowReferredUser(referredCourseId)

        // The referral row appears only for the first four sessions (count up to 4), with a
        // non-blank course id, and only when shouldShowReferredUser returns false.
        if (userSessionCount <= 4) {
            if (referredCourseId.isNotEmpty() && !referredCourseId.isBlank() && !isDisabledCourse) {
                items.add(
                    ReferredUser(courseId = referredCourseId, discount = discountPercentage)
                )
            }
        }
    }

    private fun getProgramRepo(): CourseTimelineService = programRepoLazy.value

    private fun getTrackingFlag(): Boolean? {
        return RemoteConfigHelper.getInstance().shouldShowSelectPeltedor()
    }

    private fun addScholarshipTestWithHeading(
        scholarshipCourseTest: ScholarshipTest?,
        items: MutableList<Any>
    ) {
        // Unlike applyScholarshipTests, an empty tests list still passes here. Only a null list or
        // the remote flag hides the heading and test.
        scholarshipCourseTest?.data?.tests?.let { test ->
            if (RemoteConfigHelper.getInstance().shouldShowScholarshipTest()) {
                items.add(TbSelectScholarshipTestHeading())
                applyScholarshipCurTime(scholarshipCourseTest)
                items.add(scholarshipCourseTest)
            }
        }
    }

    private fun createQuizItem(
        isLearningPassEnrolled: Boolean,
        courseId: String?,
        dbm: DashboardBlockModule,
        moduleProgress: ProgressModule?,
        entity: Entity?,
        sectionId: String?,
        sectionName: String?
    ): QuizItemViewType {

        val quizItem = QuizItemViewType()
        val resource = getProgramRepo().getModuleName(dbm, entity)

        quizItem.title = resource
        dbm.availableFrom?.run {
            quizItem.date = CardActionHelper.getModuleDate(this)
            quizItem.isDateVisible = CardActionHelper.isModuleDateVisible(this)
        }
        quizItem.metaData = CardActionHelper.getModuleMetaData(
            resources,
            entity?.qCount.toString(),
            entity?.duration,
            moduleProgress?.attemptInfo
        )
        quizItem.isSeen = CardActionHelper.isModuleSeen(moduleProgress)
        quizItem.startTime = dbm.startTime
        quizItem.curTime = dbm.curTime
        quizItem.oldStartTime = dbm.oldStartTime
        quizItem.sectionName = sectionName
        quizItem.sectionId = sectionId
        // Prefers a non-empty dbm.id. Otherwise entity must be non-null, or the !! throws.
        if (TextUtils.isEmpty(dbm.id).not() && dbm.id != null) {
            quizItem.id = dbm.id!!
        } else {
            if (TextUtils.isEmpty(entity!!._id).not())
                quizItem.id = entity._id!!
        }

        val selvoLiaModuleBundle = SelvoLiaModuleBundle()
        selvoLiaModuleBundle.apply {
            date = quizItem.date
            isLearningPassActive = isLearningPassEnrolled
            // Runs after the choice above, so a non-null entity id always wins over dbm.id.
            entity?._id?.let {
                quizItem.id = it
            }
            // The call to action needs both the current time and the start time
            val times = arrayOf(dbm.curTime, dbm.availableFrom)
            if (times.all { it != null }) {
                // Destructured in array order, so startTime holds curTime and endTime holds
                // availableFrom. If either is null, cta, isActive and clickTag are never set.
                val (startTime, endTime) = times.filterNotNull()
                quizItem.cta = CardActionHelper.getModuleCta(
                    isLearningPassEnrolled,
                    resources,
                    moduleProgress,
                    startTime,
                    endTime,
                    entity?.stage
                )

                quizItem.isActive =
                    CardActionHelper.isModuleActive(startTime, endTime)
                // The enrolment flag is passed negated here but unnegated to getModuleCta.
                selvoLiaModuleBundle.clickTag = CardActionHelper.getModuleClickTag(
                    !isLearningPassEnrolled,
                    moduleProgress,
                    startTime,
                    endTime
                )
            }

            moduleId = entity?._id
            this.courseId = courseId
            secondCourseId = courseId
            if (entity?.courses != null && entity.courses!!.size > 0) {
                courseName = entity.courses?.get(0)?.name
            } else {
                secondCourseId = courseId
            }

            // A non-empty dbm.name wins. Otherwise the entity name is used, or "" when it is
            // missing. With no entity and no name, moduleName is left untouched.
            if (dbm.name != null && dbm.name!!.isNotEmpty()) {
                moduleName = dbm.name ?: ""
            } else if (entity != null) {
                moduleName = entity.name ?: ""
            }
            if (dbm.curTime != null) {
                curTime = dbm.curTime!!
            }
        }

        quizItem.selvoLiaModuleBundle = selvoLiaModuleBundle
        quizItem.type = "Quiz"

        return quizItem
    }

    private fun getSkillAnalyticsFlag(): Boolean? {
        // Non-skill courses always get true without reading remote config.
        return if (skillCourse)
            RemoteConfigHelper.getInstance().shouldShowSkillPeltedor()
        else true
    }

    /**
     * Expired when the time left is zero or negative. For example, a deadline one minute ago gives
     * about -60000 ms, so the result is true. A null deadline gives false.
     */
    private fun getAssignmentExpired(deadlineData: String?) = deadlineData?.run {
        val dueDate = DateUtils3.getTimeLeftFromCurrentTimeInMillis(this)
        (dueDate <= 0)
    } ?: false

    private fun getClassProgressRepo(): ClassProgressService = classProgressRepoLazy.value

    /**
     * Returns "" when formatting throws ParseException.
     */
    private fun getDateString(date: Date?): String {
        try {
            return DateHelper.formatDate(date)!!
        } catch (exception: ParseException) {
            exception.printStackTrace()
        }
        return ""
    }

}
