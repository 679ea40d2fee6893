package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The exam preparation screen's repository; its view model makes one and calls nothing on it yet. */
class ExamPrepRepository : BaseRepository()
