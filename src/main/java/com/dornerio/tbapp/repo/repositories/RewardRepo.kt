package com.dornerio.tbapp.repo.repositories

import app.network.api.StudentApi
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.events.UserStatsResponse
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single

/** The student's rewards: the counts of their doubts and answers that the appreciation shows. */
class RewardRepo : BaseRepository() {

    private val studentApi: StudentApi = retrofit.create(StudentApi::class.java)

    fun fetchUserStats(): Single<UserStatsResponse> = studentApi.getDoubtStats()

    /** The student's pass: its expiry, for the pass notices. */
    suspend fun getStudentPassDetails(): UserPassDetailsData = studentApi.getPassDetails()
}
