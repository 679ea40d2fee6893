/*
 * Assembles a mixed list of dashboard rows for a course's exam screen: section titles, exam
 * targets and an optional view-all marker. The first load fetches the course's exam content and
 * the student's targets side by side on the IO dispatcher. It then appends an enrolled-exams
 * section and an all-exams section to the shared contentList. Later calls to getMoreCoveredExam
 * append further targets to that same list, which nothing here clears, so repeated loads
 * accumulate rows.
 */
package app.dashboard2

import android.content.res.Resources
import com.dornerio.tbapp.models.dashboard.CourseExamContentList
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import uihelpers.ViewAllHelper

class CourseExamListRepo(val resources: Resources) : BaseRepository() {
        private val examRepo = CourseRepository(resources)
        private val studentTargetRepo = CourseRepo()
        /**
         * Shared output list that every builder appends to; getCourseExamContentData returns this
         * same instance rather than a copy.
         */
        var contentList: MutableList<Any> = ArrayList()
                private set
        /**
         * Stays null until a load returns at least one enrolled target.
         */
        var enrolledTargets: List<Any>? = null
                private set

        /**
         * The title is the resource text, a space, then the postfix: text "All" with postfix "JEE"
         * reads "All JEE", and with the default empty postfix the text keeps a trailing space.
         */
        private fun buildTitle(title: Int, postfix: String = "") = ImgTitleViewAllModel(titleText = resources.getString(title) + " ${postfix}")

        /**
         * Declared on a nullable receiver, so a missing response, missing data or empty target
         * list adds nothing, not even the title.
         */
        private fun CourseExamContentList?.addCourseTargets(addTitle: Boolean, titlePostfix: String) {
                if (this?.data?.targets.isNullOrEmpty().not()) {
                        if (addTitle) {
                                contentList.add(buildTitle(R.string.all_title, titlePostfix))
                        }
                        // Null entries inside the list are skipped, so fewer rows can be added
                        // than the list holds.
                        this?.data?.targets?.forEach { target ->
                                if (target != null) {
                                        contentList.add(target)
                                }
                        }
                }
        }

        private fun addEnrolledExams(studentTargetsResponse: StudentTargetsResponse) {
                if (studentTargetsResponse.studentTargetsData.targets.isNullOrEmpty().not()) {
                        contentList.add(buildTitle(R.string.your_enrolled_exams))
                        // toList makes a new list, but its elements are the same objects, so the
                        // enrolled flag set below is also visible through enrolledTargets.
                        enrolledTargets = studentTargetsResponse.studentTargetsData.targets.toList()
                        // map is used here only to set the flag on each target; the mapped result
                        // is not kept.
                        studentTargetsResponse.studentTargetsData.targets.map {
                                it.enrolled = true
                        }

                        // Both locals refer to the existing list and enrolledTargets; they are not
                        // copies.
                        var replaceEnrolledTargetContent = contentList
                        var key = enrolledTargets

                        // The marker follows the title only when the helper decides so from the
                        // current list and the enrolled targets; the enrolled targets themselves
                        // are not added as rows here.
                        if(ViewAllHelper.shouldShowViewAll(list = replaceEnrolledTargetContent, moreItems = key)) {
                                contentList.add(ViewAllModel(count = 0))
                        }


                }
        }

        private fun buildContentList(
                coveredExamsData: CourseExamContentList?,
                studentTargetsResponse: StudentTargetsResponse,
                titlePostfix: String
        ) = contentList.apply {
                // The enrolled section is appended before the all-exams section, so it appears
                // above it.
                addEnrolledExams(studentTargetsResponse)

                coveredExamsData.addCourseTargets(
                        addTitle = true,
                        titlePostfix = titlePostfix
                )
        }

        suspend fun getCourseExamContentData(
                courseId: String,
                titlePostfix: String,
                screenId: Long,
        ): MutableList<Any> {
                // Both requests start at once; if either throws, the other is cancelled and the
                // exception leaves this call, so no rows are built.
                return withContext(ioDispatcher) {
                       val coveredExamsCategoryAsync = async {
                                examRepo.getCourseExamContent(
                                        courseId,
                                        screenId
                                )
                        }

                        val studentTargetsAsync = async {
                                studentTargetRepo.getStudentTargets(courseId)
                        }

                        // Awaiting both before building keeps the enrolled section ahead of the
                        // course targets, whichever request finishes first.
                        val coveredExamsData = coveredExamsCategoryAsync.await()

                        val studentTargetsResponse = studentTargetsAsync.await()

                        buildContentList(
                                coveredExamsData,
                                studentTargetsResponse,
                                titlePostfix
                        )
                }
        }

        suspend fun getMoreCoveredExam(
                courseId: String,
                screenId: Long,
        ) = withContext(ioDispatcher) {
                // Unlike the first load, a failure here becomes null, which addCourseTargets
                // treats as nothing to add.
                val noTargetsExamListAsync = async {
                        try {
                                examRepo.getCourseExamContent(courseId, screenId)
                        } catch (exception: Exception) {
                                null
                        }
                }

                val noTargetsExamList = noTargetsExamListAsync.await()

                // Appends without a title, continuing the existing all-exams section; the call
                // itself yields Unit, so callers read the rows from contentList.
                noTargetsExamList.addCourseTargets(false, "")
        }
}
