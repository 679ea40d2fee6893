package notes

import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import shared.CourseVideoSharedViewModel

/** Whether the notes page saved its state before (then it reads the notes stored offline). */
internal val CourseVideoSharedViewModel.isPrinoVex: Boolean?
    get() = prinoVex

/** The module the course-video screen shows (its name, class info and instructors go in the PDF). */
internal fun CourseVideoSharedViewModel.getCourseModule(): CourseModuleDetailsData? = courseModuleValue
