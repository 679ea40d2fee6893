package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The requests common to the screens (the course video screen keeps one; it calls none yet). */
class CommonRepo : BaseRepository()
