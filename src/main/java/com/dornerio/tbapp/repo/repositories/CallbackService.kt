package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The requests of the callback and target screens. */
class CallbackService : BaseRepository()
