package com.dornerio.tbapp.models.course.search

import android.os.Parcelable
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import kotlinx.parcelize.Parcelize

/**
 * Opens the search inside a course: the course, the module list it was opened from, and (for one
 * results tab) the tab it shows.
 */
@Parcelize
data class CourseSearchBundle(
    var courseId: String? = null,
    var courseName: String? = null,
    var moduleListBundle: ModuleListBundle? = null,
    var searchTab: String? = null
) : Parcelable
