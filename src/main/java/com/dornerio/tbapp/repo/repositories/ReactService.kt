package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The reactions (likes) on select content. */
class ReactService : BaseRepository()
