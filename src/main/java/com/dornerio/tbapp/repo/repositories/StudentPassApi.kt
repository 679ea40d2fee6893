package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The student's pass requests. */
class StudentPassApi : BaseRepository()
