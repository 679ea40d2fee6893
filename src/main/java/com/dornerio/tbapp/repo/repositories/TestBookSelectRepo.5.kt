package com.dornerio.tbapp.repo.repositories

import app.network.api.MasterclassSeriesApi
import app.TBApplication
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.models.customGroups.ClassesList
import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentUtils
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfo
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfoList
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonial
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonialsList
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.TargetSuperGroupCategoryPageResponse
import com.dornerio.tbapp.models.testbookSelect.TBSelectUniqueFeaturesModel
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatchResponse
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.ProfessionalSkillsResponse
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ValriNoData
import com.dornerio.tbapp.models.viewType.OurPreviousSuccessfulBatchesTitleView
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.models.viewType.TbSelectUniqueFeatureHeading
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R

open class TestBookSelectRepo(
    private val skillCourse: Boolean,
    private val analytics: MasterclassSeriesApi,
) : BaseRepository() {

    private val apiLazy: Lazy<NotificationRepo> = lazy { NotificationRepo() }

    private val api: NotificationRepo get() = apiLazy.value

    private val cacheLazy: Lazy<NotificationRepo> = lazy { NotificationRepo() }
    private val bannersFlow: Lazy<BannerInfoRepoImpl> = lazy { BannerInfoRepoImpl() }
    private val batchLazy: Lazy<NotificationRepo> = lazy { NotificationRepo() }
    private val categoryLazy: Lazy<CourseFeaturesRepoImpl> = lazy { CourseFeaturesRepoImpl() }
    private val items: MutableList<Any?> = ArrayList()
    private val pendingItems: MutableList<Any> = ArrayList()
    private val scheduleDates: ArrayList<DailyScheduleDate> = ArrayList<DailyScheduleDate>()
    private var batchQuery: String = ""

    /**
     * Builds the dashboard rows. The order of the adds is the order shown on screen.
     */
    private suspend fun prepareTbSelectDashBoardData(
        valriNoAtBottom: Boolean,
        valriNoData: ValriNoData?,
        courseCategory: CourseCategory,
        popularCourses: PopularCoursesResponse?,
        myClasses: MyClassesResponse,
        skillsResponse: ProfessionalSkillsResponse?,
        referralCard: ReferralCardResponse?,
        scholarshipTest: ScholarshipTest?,
        superGroups: List<MCSuperGroup>?,
        instalment: InstalmentResponse?,
        lessons: LessonsModel?,
    ): List<Any> {
        val data = arrayListOf<Any>()
        // Both flags must be exactly true, so a null from either one hides the Peltedor row.
        if (getTrackingFlag() == true && getSkillAnalyticsFlag() == true) data.add(PeltedorData())
        // Only instalments due within the next 120 hours are shown
        instalment?.details?.forEach { detail ->
            if (InstalmentUtils.findNumberOfHoursDue(detail) < 120) {
                data.add(detail)
            }
        }
        // The flag sets the order. When false, upcoming classes come right after the instalments
        // and the unique-features block is shown. When true, upcoming classes move below the
        // schedule and unique features are left out.
        if (!valriNoAtBottom) {
            buildValriNoList(valriNoData, data)
        }

        val liveCoachingCardData = prepareLiveCoachingCardData(myClasses)
        // The courses title is added only together with a non-empty live coaching card, so a title
        // never shows without its content.
        if (liveCoachingCardData?.liveCoaching?.isNotEmpty() == true) {
            data.add(
                TBSelectCourseCategoryTitle(
                    if (skillCourse == true) R.string.your_skill_courses else R.string.your_courses
                )
            )
            data.add(liveCoachingCardData)
        }
        addReferredUser(data)

        // The calendar header is shown only for non-skill courses.
        if (skillCourse != true)
            data.add(
                DailyScheduleDateResponse(
                    scheduleDates,
                    isSameDay = false,
                    isCalenderHeader = true,
                    isTimeLayout = false
                )
            )

        if (!valriNoAtBottom) {
            data.add(TbSelectUniqueFeatureHeading())
            data.addAll(TBSelectUniqueFeaturesModel.getUniqueFeaturesSectionInSingleObject(skillCourse == true))
        }
        if (valriNoAtBottom) {
            buildValriNoList(valriNoData, data)
        }

        data.add(
            TBSelectCourseCategoryTitle(
                if (skillCourse == true) R.string.skill_courses_categories else R.string.courses_categories
            )
        )
        val list = courseCategory.data
        list?.forEach { category ->
            if (category != null) {
                // This mutates each category from the response so that it carries the skill mode.
                category.skillCourse = skillCourse == true
                data.add(category)
            }
        }

        val scholarshipTests = scholarshipTest?.data?.tests
        // Both the test list and the remote config switch are required before anything is added.
        if (scholarshipTest != null && (scholarshipTests != null)) {
            if (RemoteConfigHelper.getInstance().shouldShowScholarshipTest()) {
                data.add(TbSelectScholarshipTestHeading())
                // The current time is applied to the same object before it is added.
                applyScholarshipCurTime(scholarshipTest)
                data.add(scholarshipTest)
            }
        }
        // Skill mode shows lessons in this slot, and other modes show the super groups instead.
        if (skillCourse == true) {
            addLessons(lessons, data)
        } else {
            if (superGroups.isNullOrEmpty().not()) {
                // The super groups are wrapped with an empty title.
                data.add(GenericModel("", superGroups?.toMutableList()))
            }
        }
        if (skillsResponse != null) {
            buildProfessionalSkillsList(skillsResponse.dataSkills, data)
        }
        return data
    }

    /**
     * Builds the category page rows in display order.
     */
    private fun buildCategoryPageItems(
        category: CourseCategoriesContent,
        batch: OurSuccessfulBatch?,
        bannerDetails: SuperGroupBannerResponse?,
        trendingClassesDetails: CustomGroupsResponse?,
        testList: List<Any>?,
        reviews: TargetSuperGroupCategoryPageResponse?,
        isSkill: Boolean,
    ): List<Any?> {
        // items is a shared field: it is cleared and then returned itself, so the next call
        // empties the list an earlier caller still holds.
        items.clear()
        // Only the banner group whose id equals batchQuery is shown, and only if it has banners.
        // Each one is stamped with the response's curTime.
        bannerDetails?.targetSuperGroupData?.targetSuperGroup?.forEachIndexed { index, banner ->
            if (banner.id == batchQuery) {
                if (banner.banners.isNotEmpty()) {
                    banner.currentTime = bannerDetails.curTime
                    items.add(banner)
                }
            }
        }
        val trendingClassesList = ArrayList<ClassesList>()
        trendingClassesDetails?.customGroupsData?.groups?.forEachIndexed { index, group ->
            val classList = ArrayList<Classe>()
            group.classes.forEach { classe ->
                classe.course.let { course ->
                    if (course.courseLogo.isNotEmpty() && course.courseLogo.isNullOrBlank()
                            .not()
                    )
                        classList.add(classe)
                }
            }
            // forEachIndexed indices run 0, 1, 2 in order, so inserting at index behaves as an
            // append.
            trendingClassesList.add(index, ClassesList(group.title, classList))
        }
        trendingClassesList.forEach {
            // Groups left with no classes after filtering get neither a title nor a row.
            if (it.classesList?.isNotEmpty() == true) {
                items.add(it.groupTitle)
                items.add(it)
            }
        }
        // labels is a JSON string that Gson parses into a map keyed by product _id. A null string
        // gives a null map, so every product gets applyLabelBackground(null).
        val labelData: Map<String, LabelData>? = category.data?.labels?.let {
            TBApplication.get().fromJson<Map<String, LabelData>>(
                it,
                object : TypeToken<Map<String, LabelData>>() {}.type
            )
        }
        category.data?.products?.let { data ->
            if (data.isNotEmpty()) {
                items.add(
                    TBSelectCourseCategoryTitle(
                        if (isSkill) R.string.title_all_programs else R.string.title_all_courses
                    )
                )
                data.forEachIndexed { index, product ->
                    if (index + 1 < 5 && product != null) {
                        product.labelData = applyLabelBackground(labelData?.get(product._id))
                        applyCourseFeatures(product, isSkill)
                        // In skill mode each product is converted with toProgram before it is
                        // added.
                        if (isSkill) items.add(toProgram(product)) else items.add(product)
                    }
                }
                // The view-all entry depends on the full product count, not on how many were
                // added. With exactly 4 products, all four are shown and the entry is still added.
                if (data.size > 3)
                    items.add(ViewAllSuggestedCourses("AllCourses"))
            }
        }
        if (testList?.isNotEmpty() == true) {
            items.add(TbSelectScholarshipTestHeading())
            items.addAll(testList)
        }

        reviews?.targetSuperGroupCategoryPageData?.apply {
            // Testimonials and educators are shown only when the page data belongs to the current
            // batchQuery.
            if (tsgId == batchQuery) {
                if (this.studentTestimonials != null && this.studentTestimonials.isNotEmpty()) {
                    val testimonialList = arrayListOf<StudentTestimonial>()
                    // A testimonial is kept only if it has a non-blank name, non-blank text and a
                    // non-empty image.
                    this.studentTestimonials.forEach { testimonial ->
                        if (testimonial.name.isNotEmpty() && testimonial.name.isNullOrBlank()
                                .not() && testimonial.testimonial.isNotEmpty() && testimonial.testimonial.isNullOrBlank()
                                .not() && testimonial.image.isNotEmpty()
                        ) testimonialList.add(testimonial)
                    }
                    if (testimonialList.isNotEmpty()) {
                        items.add(TBSelectCourseCategoryTitle(R.string.selections_at_testbook))
                        items.add(StudentTestimonialsList(testimonialList))
                    }
                }

                this.educatorsInfo?.let { educatorInfo ->
                    if (educatorInfo.isNotEmpty()) {
                        val educatorsList = arrayListOf<EducatorsInfo>()
                        // An educator is kept only if name, bio and image are all non-blank.
                        educatorInfo.forEach { info ->
                            if (info.name.isNullOrBlank()
                                    .not() && info.name.isNotEmpty() && info.bio.isNullOrBlank()
                                    .not() && info.bio.isNotEmpty() && info.image.isNullOrBlank()
                                    .not() && info.image.isNotEmpty()
                            ) educatorsList.add(info)
                        }

                        if (educatorsList.isNotEmpty()) {
                            items.add(TBSelectCourseCategoryTitle(R.string.our_top_educators))
                            items.add(EducatorsInfoList(educatorsList))
                        }
                    }
                }
            }
        }

        batch?.data?.classes?.let { batch ->
            items.add(
                OurPreviousSuccessfulBatchesTitleView(
                    R.string.our_previous_successful_batches
                )
            )
            batch.forEachIndexed { index, batchResponse ->
                if (index + 1 < 4) {
                    val titles = batchResponse.titles
                    if (titles != null) {
                        OurSuccessfulBatchResponse(
                            titles,
                            batchResponse.classProperties?.classType?.lastEnrollmentDate.toString(),
                            batchResponse.summary?.module?.count?.liveClass,
                            batchResponse.summary?.module?.count?.test,
                            batchResponse.courseLogo.toString(),
                            batchResponse.id.toString()
                        ).apply { items.add(this) }
                    }
                }
            }

            // This is added only when more than three batches exist, which is exactly when some
            // were left out by the three-item limit.
            if (batch.isNotEmpty() && batch.size > 3) items.add(
                ViewAllSuggestedCourses(
                    "PreviousBatch"
                )
            )
        }

        return items
    }
}
