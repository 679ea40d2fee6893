package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The feature lists of the courses. */
class CourseFeaturesRepoImpl : BaseRepository()
