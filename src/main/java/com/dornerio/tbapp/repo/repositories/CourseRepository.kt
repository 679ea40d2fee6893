package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import di.RepoModule
import com.dornerio.tbapp.network.BaseRepository

/** A course's access and modules, with the resources their rows read. */
class CourseRepository(val resources: Resources = RepoModule.application.resources) : BaseRepository()
