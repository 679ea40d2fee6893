package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The select pages' requests. */
class TestbookSelectApi : BaseRepository()
