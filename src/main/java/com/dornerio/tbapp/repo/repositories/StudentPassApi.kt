package com.dornerio.tbapp.repo.repositories

import app.network.api.StudentApi
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single

/** The student's pass requests. */
class StudentPassApi : BaseRepository() {

    private val studentApi: StudentApi by lazy { getRetrofit().create(StudentApi::class.java) }

    /** The student's pass details (when the pass expires), fetched when subscribed. */
    fun getUserPassDetails(): Single<UserPassDetailsData> = studentApi.getPassDetailsLive()

    /** The student's pass details. */
    suspend fun getStudentPass(): UserPassDetailsData = studentApi.getPassDetails()

    /** The student's pass details. */
    suspend fun getStudentPassDetails(): UserPassDetailsData = studentApi.getPassDetails()
}
