package com.dornerio.tbapp.models.video

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse

/**
 * The video page's select panel: the course (or, for a goal's coaching, the goal) it pitches and
 * the rows the panel lists.
 */
data class VideoSelectResponse(
    val courseResponse: CourseResponse? = null,
    val goalResponse: GoalResponse? = null,
    val itemList: ArrayList<Any> = ArrayList()
)
