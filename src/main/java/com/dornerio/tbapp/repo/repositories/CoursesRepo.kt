package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The courses of the select or the skill pages (skillCourse picks which). */
class CoursesRepo(val skillCourse: Boolean = false) : BaseRepository()
