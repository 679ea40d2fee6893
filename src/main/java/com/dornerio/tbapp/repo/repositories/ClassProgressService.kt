package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The student's progress in a class. */
class ClassProgressService : BaseRepository()
