package com.dornerio.tbapp.models.tb_super

import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse

/** Educators asked for by their ids (api/v1/faculties), in the goal faculty list's form. */
typealias MultipleEducatorsResponse = GoalFacultyResponse
