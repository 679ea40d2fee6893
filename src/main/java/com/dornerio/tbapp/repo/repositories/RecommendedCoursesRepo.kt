package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The recommended courses of the select pages. */
class RecommendedCoursesRepo : BaseRepository()
