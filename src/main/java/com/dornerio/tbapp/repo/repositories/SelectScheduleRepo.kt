package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.network.BaseRepository

/** The daily schedule of the select pages, with the resources its rows read. */
class SelectScheduleRepo(val resources: Resources) : BaseRepository()
