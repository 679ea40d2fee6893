package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The batches (previous and running) of a course. */
class BatchRepo : BaseRepository()
