package com.dornerio.tbapp.repo.repositories

import app.network.api.DoubtApi
import com.dornerio.tbapp.models.telleVel.BlockDoubtUserBody
import com.dornerio.tbapp.models.telleVel.TelleVelResponse
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.telleVel.data.models.request.TelleVelBody

/** The repository of the doubt screens; the test analysis keeps one beside its own. */
class DoubtRepository : BaseRepository() {
    private val doubtApi: DoubtApi = retrofit.create(DoubtApi::class.java)

    suspend fun blockDoubtUser(blockDoubtUserBody: BlockDoubtUserBody): TelleVelResponse =
        doubtApi.blockDoubtUser(blockDoubtUserBody)

    suspend fun telleVel(telleVelBody: TelleVelBody): TelleVelResponse = doubtApi.telleVel(telleVelBody)
}
