/*
 * Builds the ordered list of view items for a course's about screen from one course fetch, and
 * separately fetches a course's current activity. getCourseDetails runs the course call on the IO
 * dispatcher and passes the response to buildCourseItems, which appends sections in a fixed order:
 * details, the what-you-got title and item, certificate banner, covered skills, instructors and
 * guest speakers, student reviews, and FAQs. Each add helper appends to the same shared list. Most
 * helpers skip their section when the source data is null or empty, but the details, what-you-got
 * and instructor sections are always added. Instructor and guest speaker entries come from ids
 * flagged in the class properties, looked up in the response's instructor map.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.VelviRaApiService
import app.network.api.SelvoLiaApi2
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.Testimonial
import com.dornerio.tbapp.models.course.aboutTheCourse.CourseDetails
import com.dornerio.tbapp.models.course.aboutTheCourse.WhatYouGotItem
import com.dornerio.tbapp.models.course.instructorAndValteRen.GuestSpeakerData
import com.dornerio.tbapp.models.course.instructorAndValteRen.GuestSpeakerList
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorAndGuestSpeakerList
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorData
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorDataList
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/** The about-the-course screen's name for it. */
typealias AboutTheCourseRepository = AboutTheCourseRepo

/**
 * Repository for skill course about the course screen
 */
class AboutTheCourseRepo : BaseRepository() {

    private val itemMapper = ProductsRepo()

    /**
     * Serves the course fetch in getCourseDetails; both services come from the base repository's
     * retrofit instance.
     */
    private val service = retrofit.create(VelviRaApiService::class.java)

    /**
     * Used only by getNextActivityData.
     */
    private val activityService = retrofit.create(SelvoLiaApi2::class.java)

    /**
     * A null learn-skill tag list is treated as empty through orEmpty, so the covered-skills item
     * is added only when at least one skill exists.
     */
    private fun addLearnSkillsSection(items: MutableList<Any>, course: Product) {
        val skills = course.classInfo.marketingTags.learnSkill.orEmpty()
        if (skills.isNotEmpty()) {
            val whatIsCoveredItem = CourseWhatIsCoveredTitleItem(
                com.dornerio.tbapp.resource_module.R.string.skill_course_what_is_covered_title,
                skills
            )
            items.add(whatIsCoveredItem)
        }
    }

    /**
     * One combined item is always added, even when both lists come back null because no id is
     * flagged; the screen then receives an item whose two lists are null.
     */
    private fun addInstructorSection(items: MutableList<Any>, courseResponse: CourseResponse) {
        val instructorList = buildInstructorList(items, courseResponse)
        val guestSpeakerList = buildGuestSpeakerList(items, courseResponse)
        val instructorAndGuestSpeakerList = InstructorAndGuestSpeakerList()

        instructorAndGuestSpeakerList.instructorList = instructorList
        instructorAndGuestSpeakerList.guestSpeakerList = guestSpeakerList

        items.add(instructorAndGuestSpeakerList)
    }

    /**
     * The FAQ title is added whenever faqs is non-null, followed by one item per entry; a non-null
     * empty list still yields the title with nothing under it.
     */
    private fun addFaqs(course: Product, items: MutableList<Any>) {
        val faqList = course.classInfo.faqs
        if (faqList != null) {
            addSectionTitle(com.dornerio.tbapp.resource_module.R.string.faq, items)
            for (faq in course.classInfo.faqs) {
                val courseFaqItem = CourseFaqItem()
                courseFaqItem.faqs = faq
                items.add(courseFaqItem)
            }
        }
    }

    /**
     * Entries keep the order of the flagged ids in the class properties. An id missing from the
     * instructor map still produces an entry, with every field null apart from the instructor
     * flag. Returns null when no id is flagged, so the combined item carries no instructor list.
     */
    private fun buildInstructorList(items: MutableList<Any>, response: CourseResponse?): InstructorDataList? {

        val instructorsIdList: List<String> = getInstructorIds(response!!)

        if (instructorsIdList.isEmpty()) {
            return null
        }

        val instructors = response
            .data!!
            .instructors
        val instructorsList = ArrayList<InstructorData>()

        for (instructorId in instructorsIdList) {
            val instructor = instructors[instructorId]
            val instructorData = InstructorData()
            instructorData.isInstructor = true
            instructorData.name = instructor?.name
            instructorData.companyLogo = instructor?.companyLogo
            instructorData.fullBio = instructor?.fullBio
            instructorData.photo = instructor?.photo
            instructorData.linkedInLink = instructor?.linkedInProfile
            instructorData.shortBio = instructor?.shortBio

            instructorsList.add(instructorData)
        }

        val instructorDataList = InstructorDataList()
        instructorDataList.list = ArrayList<InstructorData>()

        for (item in instructorsList) {
            instructorDataList.list?.add(item)
        }

        // Falls back to an empty secondary text when the class properties have none.
        instructorDataList.secondaryText = response.data!!.product.classProperties.secondaryTextInstructors ?: ""
        return instructorDataList
    }

    /**
     * Mirrors buildInstructorList for ids flagged as guest speakers, marking each entry as a guest
     * speaker and taking its secondary text from the guest-speaker property, with an empty string
     * as the fallback.
     */
    private fun buildGuestSpeakerList(items: MutableList<Any>, courseResponse: CourseResponse): GuestSpeakerList? {

        val guestSpeakerIdList: List<String> = getGuestSpeakerIds(courseResponse)

        if (guestSpeakerIdList.isEmpty()) {
            return null
        }

        val instructors = courseResponse
            .data!!
            .instructors
        val instructorsList = ArrayList<GuestSpeakerData>()

        for (guestSpeakerId in guestSpeakerIdList) {
            val instructor = instructors[guestSpeakerId]
            val guestSpeakerData = GuestSpeakerData()
            guestSpeakerData.isGuestSpeaker = true
            guestSpeakerData.name = instructor?.name
            guestSpeakerData.companyLogo = instructor?.companyLogo
            guestSpeakerData.fullBio = instructor?.fullBio
            guestSpeakerData.photo = instructor?.photo
            guestSpeakerData.linkedInLink = instructor?.linkedInProfile
            guestSpeakerData.shortBio = instructor?.shortBio

            instructorsList.add(guestSpeakerData)
        }

        val guestSpeakerList = GuestSpeakerList()
        guestSpeakerList.list = ArrayList<GuestSpeakerData>()

        for (item in instructorsList) {
            guestSpeakerList.list?.add(item)
        }

        guestSpeakerList.secondaryText = courseResponse.data!!.product.classProperties.secondaryTextValteRen
            ?: ""
        return guestSpeakerList
    }

    /**
     * Null or empty input adds nothing; otherwise a title and a single reviews item holding every
     * testimonial are appended.
     */
    private fun addStudentReviews(items: MutableList<Any>, testimonials: List<Testimonial>?) {
        val testimonialList = mutableListOf<Testimonial>()

        if (testimonials != null && testimonials.isNotEmpty()) {
            for (testimonial in testimonials) {
                testimonialList.add(testimonial)
            }
        }

        if (testimonialList.isNotEmpty()) {
            val reviewList = CourseStudentReviews(testimonialList)
            addSectionTitle(com.dornerio.tbapp.resource_module.R.string.skill_course_student_review_title, items)
            items.add(reviewList)
        }
    }

    /**
     * The order of these calls is the order in which sections appear on the screen, so reordering
     * them rearranges the screen.
     */
    private fun buildCourseItems(response: CourseResponse): List<Any> {
        val items: MutableList<Any> = ArrayList()
        val course = response.data.product
        addCourseDetails(items, course)
        // The what-you-got title is added unconditionally, directly before its fixed item.
        addSectionTitle(com.dornerio.tbapp.resource_module.R.string.what_you_got, items)
        addWhatYouGot(items)
        addCertificateBanner(items, response)
        addLearnSkillsSection(items, response.data.product)
        addInstructorSection(items, response)
        val testimonials: List<Testimonial> = response.data.product.classInfo.testimonials
        addStudentReviews(items, testimonials)
        addFaqs(course, items)
        return items
    }

    /**
     * Only the first tests-info entry is used. The banner is added only when that entry has a
     * non-empty sample certificate image, so a null certiTests, a null or empty testsInfo, or a
     * missing sample image all mean no banner.
     */
    private fun addCertificateBanner(items: MutableList<Any>, response: CourseResponse) {
        if (response.data.product.classProperties.certiTests != null && response.data.product.classProperties.certiTests.testsInfo != null && response.data.product.classProperties.certiTests.testsInfo!!.isNotEmpty()) {
            val certiTests = response.data.product.classProperties.certiTests.testsInfo!!.first()
            val certiImage = certiTests?.sampleCerti
            if (!certiImage.isNullOrEmpty()) {
                val skillCourseSampleBanner = SkillCoursesBanner(false, certiImage, null, false, false, null)
                items.add(skillCourseSampleBanner)
            }
        }
    }

    /**
     * The image pointers passed here may be null when the course has no image features.
     */
    private fun addCourseDetails(items: MutableList<Any>, course: Product) {
        val classImage = buildClassImagePointers(course)
        val courseDetails = CourseDetails(course.titles, course.shortDesc, classImage)
        items.add(courseDetails)
    }

    /**
     * An id is collected only when its instructor flag is explicitly true; a null flag counts as
     * false. An entry flagged as both instructor and guest speaker appears in both lists.
     */
    private fun getInstructorIds(response: CourseResponse): List<String> {
        val instructors = mutableListOf<String>()

        val instructorInfoList = response
            .data!!
            .product!!
            .classProperties
            .instructors

        for (item in instructorInfoList) {
            if (item.instructor != null) {
                if (item.instructor!!) {
                    instructors.add(item.id)
                }
            }
        }

        return instructors
    }

    /**
     * Uses the same rule as getInstructorIds, applied to the guest-speaker flag.
     */
    private fun getGuestSpeakerIds(response: CourseResponse): List<String> {
        val guestSpeakerList = mutableListOf<String>()

        val instructorInfoList = response
            .data!!
            .product!!
            .classProperties
            .instructors
        for (item in instructorInfoList) {
            if (item.guestSpeaker != null) {
                if (item.guestSpeaker!!) {
                    guestSpeakerList.add(item.id)
                }
            }
        }

        return guestSpeakerList
    }

    /**
     * Returns null rather than an empty list when there are no image features.
     */
    private fun buildClassImagePointers(course: Product): ArrayList<CourseDetailPointerItem>? {
        val pointerList = course.classInfo.classImageFeature

        if ((pointerList != null) && pointerList.size > 0) {
            val pointers = ArrayList<CourseDetailPointerItem>()

            for (item in pointerList) {
                // Pointers that show an enrolled count are labelled "Industry Experts" instead
                if (item.title.contains("enrolled") && item.title.contains("+")) {
                    pointers.add(CourseDetailPointerItem(item.image, "Industry Experts"))
                } else {
                    pointers.add(CourseDetailPointerItem(item.image, item.title))
                }
            }

            return pointers
        }

        return null
    }

    /**
     * This item carries no course data.
     */
    private fun addWhatYouGot(items: MutableList<Any>) {
        val whatYouGot = WhatYouGotItem()
        items.add(whatYouGot)
    }

    /**
     * Title items hold a string resource id rather than resolved text.
     */
    private fun addSectionTitle(titleInt: Int, items: MutableList<Any>) {
        val title = TitleItem()
        title.titleInt = titleInt
        items.add(title)
    }

    /**
     * The async block is awaited immediately, so the fetch and the item building run one after the
     * other within this call. Exceptions from getCourse propagate to the caller through
     * withContext.
     */
    suspend fun getCourseDetails(courseId: String, tag: String): List<Any> = withContext(ioDispatcher) {

        val courseAsync = async {
            service.getCourse(
                courseId,
                true
            )
        }
        buildCourseItems(courseAsync.await())
    }

    /**
     * Returns the current activity exactly as fetched, with no mapping.
     */
    suspend fun getNextActivityData(courseId: String): CurrentActivityData = withContext(ioDispatcher) {

        async {
            activityService.getCurrentActivity(courseId)
        }.await()
    }
}
