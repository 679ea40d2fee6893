package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The content requests of the select pages. */
class ContentApi : BaseRepository()
