package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.instructorAndValteRen.GuestSpeakerData
import com.dornerio.tbapp.models.course.instructorAndValteRen.GuestSpeakerList
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorData
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorDataList
import com.dornerio.tbapp.models.customGroups.CustomGroupsResponse
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.nps.NPSFeedbackForm
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.supergroup.bannerDetails.InstructorsItem
import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.SkillDashboardData
import com.dornerio.tbapp.models.testbookSelect.TBSelectUniqueFeaturesModel
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.viewType.CalveDexHeading
import com.dornerio.tbapp.models.viewType.WhyCalveDexTitle
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import download3.CardActionHelper
import app.prefs.AppPrefs

class TestBookSelectRepo(private val resources: Resources) : BaseRepository() {
    private val skillCourse = false

    private fun createPracticeModuleItem(isPassActive: Boolean, sectionId: String?, testModule: DashboardBlockModule, moduleProgress: ProgressModule?, entity: Entity?, parentClassId: String?, classTitle: String?, courseName: String?): PracticeModuleItemViewType {
        val practiceModuleItemViewType = PracticeModuleItemViewType()

        // title
        if (TextUtils.isEmpty(testModule.name)) {
            // A null or empty module name becomes an empty title, never null.
            practiceModuleItemViewType.title = ""
        } else {
            practiceModuleItemViewType.title = testModule.name!!
        }

        // timings
        val availableFrom = testModule.availableFrom
        // Date fields are set only when a start time exists. Otherwise they keep their defaults.
        if (availableFrom != null) {
            practiceModuleItemViewType.date = CardActionHelper.getDisplayDate(availableFrom)
            practiceModuleItemViewType.dateVisible = CardActionHelper.isDateVisible(availableFrom)
        }

        entity?._id?.let { practiceModuleItemViewType.id = it }

        // cta and active state need both the current time and the start time
        val timings = arrayOf(testModule.curTime, testModule.availableFrom)
        // Both values must be non-null here, so filterNotNull keeps exactly two elements and the
        // destructuring gets the current time first and the start time second. If either is null,
        // cta and isActive are left at their defaults.
        if (timings.all { it != null }) {

            val (curTime, startTime) = timings.filterNotNull()
            var ctaText: String? = null
            val stage = entity?.stage
            if (stage != null) {
                ctaText = CardActionHelper.getCtaText(isPassActive, resources, moduleProgress, curTime, startTime, stage)
            }
            practiceModuleItemViewType.cta = ctaText
            practiceModuleItemViewType.isActive = CardActionHelper.isModuleActive(curTime, startTime)
        }

        // getting the id of module
        if (!TextUtils.isEmpty(testModule.id) && testModule.id != null) {
            practiceModuleItemViewType.id = testModule.id!!
        } else if (!TextUtils.isEmpty(entity!!._id)) {
            practiceModuleItemViewType.id = entity._id!!
        }

        practiceModuleItemViewType.startTime = testModule.startTime
        practiceModuleItemViewType.curTime = testModule.curTime
        practiceModuleItemViewType.oldStartTime = testModule.oldStartTime
        practiceModuleItemViewType.type = "Practice"

        practiceModuleItemViewType.metaData = CardActionHelper.getMetaData(resources, entity)

        // get seen
        practiceModuleItemViewType.seen = CardActionHelper.isModuleSeen(moduleProgress)
        practiceModuleItemViewType.sectionName = classTitle
        practiceModuleItemViewType.sectionId = parentClassId

        val selvoLiaModuleBundle = SelvoLiaModuleBundle()

        selvoLiaModuleBundle.sectionId = entity?.sectionId ?: ""

        // The negated pass state is passed here, while learningPassActive below stores it
        // unnegated.
        selvoLiaModuleBundle.clickTag = CardActionHelper.getClickTag(!isPassActive, moduleProgress)

        selvoLiaModuleBundle.learningPassActive = isPassActive
        selvoLiaModuleBundle.moduleId = entity?._id

        selvoLiaModuleBundle.courseId = sectionId
        // Both course ids are set from the same sectionId argument.
        selvoLiaModuleBundle.secondCourseId = sectionId

        // The first course's name is preferred. The courseName argument is used only if that name
        // is null or empty.
        if (entity != null && entity.courses != null && entity.courses?.size!! > 0) {
            selvoLiaModuleBundle.courseName = entity.courses?.get(0)?.name
        }

        if (selvoLiaModuleBundle.courseName == null || selvoLiaModuleBundle.courseName?.isEmpty()!!) {
            selvoLiaModuleBundle.courseName = courseName
        }

        practiceModuleItemViewType.selvoLiaModuleBundle = selvoLiaModuleBundle

        return practiceModuleItemViewType
    }

    /**
     * Persists across calls and is cleared only when shouldClearCache is true. Each call appends
     * its items, and the returned list is this same instance.
     */
    private val cachedItems = ArrayList<Any>()

    private suspend fun prepareTbSkillDashBoardData(superGroupBannerResponse: SuperGroupBannerResponse?, customGroupsResponse: CustomGroupsResponse,
                                                    lessonsModel: LessonsModel?, courseCategory: CourseCategory?,
                                                    referralCardResponse: ReferralCardResponse?, myClassesResponse: MyClassesResponse?,
                                                    newTab: MutableList<String>?, cachedCategory: CourseCategoriesContent?,
                                                    cachedScholarshipTest: ScholarshipTest?, cachePeltedorObj: SuperGroupBannerResponse?,
                                                    shouldClearCache: Boolean?, npsFeedbackForm: NPSFeedbackForm?): SkillDashboardData {

        val items = ArrayList<Any>()
        if (shouldClearCache == true) {
            cachedItems.clear()
        }

        val skillDashboardData = SkillDashboardData()

        val skillSuperGroupId = RemoteConfigHelper.getInstance().skillSuperGroupId

        var isNewAllPrograms = false
        // Only the second tab entry decides this flag. When it is set, the "pageHeading" tab adds
        // nothing.
        if (newTab?.getOrNull(1) == "newAllPrograms")
            isNewAllPrograms = true

        // With no tab layout, items is still empty, so the cached list is returned unchanged, or
        // empty if it was just cleared.
        if (newTab == null) {
            cachedItems.addAll(items)
            skillDashboardData.list = cachedItems
            return skillDashboardData
        }

            // Items are appended in the order the tabs are listed. Tab names not matched below add
            // nothing.
            for (tab in newTab) {

                when (tab) {

                    "banners" -> {
                        superGroupBannerResponse?.targetSuperGroupData?.targetSuperGroup?.forEachIndexed { _, group ->
                            if (group.id == skillSuperGroupId && group.banners.isNotEmpty()) {
                                // Copies the response's current time onto each matching group,
                                // which is added only if its id matches the skill super group and
                                // it has banners.
                                group.currentTime = superGroupBannerResponse.curTime
                                items.add(group)
                            }
                        }
                    }

                    "peltedor" -> {
                        // Comparing with true means a null result counts as disabled.
                        if (isPeltedorEnabled() == true && isPeltedorAllowed() == true)
                            items.add(PeltedorData())
                    }

                    "pageHeading" -> {
                        if(!isNewAllPrograms) {
                            items.add(CalveDexHeading())
                        }
                    }

                    "enrolledCourses" -> {
                        val data = prepareLiveCoachingData(myClassesResponse) as LiveCoachingCardData?
                        data?.let {
                            if (!data.liveCoaching.isNullOrEmpty()) {
                                // skillCourse is always false in this class, so the plain "your
                                // courses" title is the one used.
                                val titleText = if(skillCourse) {
                                    R.string.your_skill_courses
                                } else {
                                    R.string.your_courses
                                }
                                val enrolledCourses = SkillLandingScreenTitle(titleText)
                                items.add(enrolledCourses)
                                items.add(it)
                            }
                        }
                    }

                    "topRecruiter" -> {
                        addTopRecruiters(items, cachePeltedorObj)
                    }
                    "whyCalveDex" -> {
                        items.add(WhyCalveDexTitle(R.string.why_skill_academy, R.string.why_skill_academy_description))
                        items.addAll(TBSelectUniqueFeaturesModel.getUniqueFeaturesSectionInSingleObject(skillCourse))
                    }
                    "scholarshipTests" -> {
                        addScholarshipTestWithHeading(cachedScholarshipTest, items)
                    }

                    "newAllPrograms" -> {
                        addProgramCards(courseCategory, cachedCategory, items, isNewAllPrograms)

                    }
                    "fenmeRa" -> {
                        // Whenever newTab contains "fenmeRa", lessonsModel must be non-null,
                        // because the !! throws otherwise.
                        addLessons(lessonsModel!!, items)
                    }

                    "nps" -> {
                        // Receives only the items added by tabs that come before "nps" in newTab,
                        // so moving "nps" in the tab order changes what these params see.
                        skillDashboardData.npsStartParams = getSeenApi().buildStartParams(items, npsFeedbackForm)
                    }

                    "faqs" -> {
                        addFaqItems(cachePeltedorObj, items)
                    }

                    "studentReviews" -> {
                        addStudentReviews(cachePeltedorObj, items)
                    }
                    "instructors" -> {
                        addInstructorsAndValteRen(cachePeltedorObj, items)
                    }
                    "freeCourses" -> {
                        mapToSkillFreeCourses(customGroupsResponse).forEach {
                            items.add(it.title)
                            items.add(it.classesList)
                        }
                    }

                    "internshipCourses" -> {
                        addProgramCategories(courseCategory, cachedCategory, items)

                    }

                    "referAndEarn" -> {
                        // The card is added only for paid students, and only when the card id is
                        // present and not empty.
                        if (referralCardResponse?.data != null && AppPrefs.getIsStudentPaidUser() && referralCardResponse.data?.card?.id != null && !referralCardResponse.data?.card?.id.equals(""))
                            items.add(referralCardResponse)
                    }
                }

            }


        cachedItems.addAll(items)
        skillDashboardData.list = cachedItems
        return skillDashboardData
    }

    /**
     * Only entries with isInstructor true are kept, and null entries are skipped. The list is
     * always non-null, possibly empty. secondaryText is left untouched when the heading is null.
     */
    private fun buildInstructorList(allSpeakers: List<Any>, filteredList: List<InstructorsItem?>?, instructorHeading: String?): InstructorDataList {
        val isInstructorList = arrayListOf<InstructorData>()
        filteredList?.forEach {
            if (it?.isInstructor == true) {
                val instructor = InstructorData().apply {
                    this.instructor = true
                    name = it?.name
                    companyLogo = it?.companyLogo
                    fullBio = it?.fullBio
                    photo = it?.photo
                    linkedInLink = it?.linkedInProfile
                    shortBio = it?.shortBio
                }
                isInstructorList.add(instructor)
            }
        }
        return InstructorDataList().apply {
            list = arrayListOf()
            isInstructorList.forEach {
                list?.add(it)
            }
            if (instructorHeading != null)
                secondaryText = instructorHeading
        }
    }

    /**
     * Only entries with isGuestSpeaker true are kept, and null entries are skipped. The list is
     * always non-null, possibly empty. secondaryText is left untouched when the heading is null.
     */
    private fun buildGuestSpeakerList(allSpeakers: List<Any>, filteredList: List<InstructorsItem?>?, guestSpeakerHeading: String?): GuestSpeakerList {
        val isGuestSpeakerList = arrayListOf<GuestSpeakerData>()
        filteredList?.forEach {
            if (it?.isGuestSpeaker == true) {
                val instructor = GuestSpeakerData().apply {
                    guestSpeaker = true
                    name = it?.name
                    companyLogo = it?.companyLogo
                    fullBio = it?.fullBio
                    photo = it?.photo
                    linkedInLink = it?.linkedInProfile
                    shortBio = it?.shortBio
                }
                isGuestSpeakerList.add(instructor)
            }
        }
        return GuestSpeakerList().apply {
            list = arrayListOf()
            isGuestSpeakerList.forEach {
                list?.add(it)
            }
            if (guestSpeakerHeading != null)
                secondaryText = guestSpeakerHeading
        }
    }

    private var classCount: Int? = null

}
