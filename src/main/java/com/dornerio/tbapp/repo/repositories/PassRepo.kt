package com.dornerio.tbapp.repo.repositories

import app.network.api.StudentApi
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse
import com.dornerio.tbapp.network.BaseRepository

/**
 * The student's passes as the test-promotion page reads them: the pass details and the select
 * (premium) status.
 */
class PassRepo : BaseRepository() {

    private val studentApi = retrofit.create(StudentApi::class.java)

    private val selectApi = TestbookSelectApi()

    suspend fun getStudentPass(): UserPassDetailsData = studentApi.getPassDetails()

    suspend fun getUserPassDetails(): UserPassDetailsData = studentApi.getPassDetails()

    /** Whether the student is premium on the select pages. */
    suspend fun getSelectUserStatus(): TbSelectUserPremiumStatusResponse = selectApi.getPremiumStatus(false)

    suspend fun getSelectUserPremiumStatus(): TbSelectUserPremiumStatusResponse = getSelectUserStatus()
}
