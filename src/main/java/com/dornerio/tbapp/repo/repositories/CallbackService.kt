package com.dornerio.tbapp.repo.repositories

import app.network.api.StudentApi2
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.network.BaseRepository

/** The requests of the callback and target screens. */
class CallbackService : BaseRepository() {
    private val studentApi: StudentApi2 = retrofit.create(StudentApi2::class.java)

    /** Removes the student's targets named in the list (none when it is null). */
    suspend fun deleteTargetList(targetList: ArrayList<String>?): DeleteTargetResponse =
        studentApi.deleteTargets(targetList.orEmpty().joinToString(","))
}
