/*
 * Deletes the given targets by passing the list, null included, straight to CallbackService and
 * returning its response from a suspend call.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.network.BaseRepository

class DeleteTargetRepo : BaseRepository() {
    private val dataSource: CallbackService = CallbackService()

    suspend fun deleteTargets(targetList: ArrayList<String>?): DeleteTargetResponse {
        return dataSource.deleteTargetList(targetList)
    }
}
