package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.network.BaseRepository

/** The modules of a select course, with the resources their cards read. */
class SelectModulesRepo(val resources: Resources) : BaseRepository()
