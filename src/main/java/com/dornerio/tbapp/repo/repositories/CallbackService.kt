package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils
import app.network.api.StudentApi2
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.network.BaseRepository

/** The student's target service as the target-removal repo calls it: removes targets by id. */
class CallbackService : BaseRepository() {
    private val studentApi: StudentApi2 = retrofit.create(StudentApi2::class.java)

    /** A null list removes nothing by id: the ids parameter goes empty. */
    suspend fun deleteTargetList(targetList: ArrayList<String>?): DeleteTargetResponse =
        studentApi.deleteTargets(TextUtils.join(",", targetList ?: arrayListOf<String>()))

    /** The student's pass details (when the pass expires, whether a global pass is active). */
    suspend fun getUserPassDetails(): UserPassDetailsData = studentApi.getPassDetails()
}
