/*
 * Wraps a Retrofit MasterclassSeriesApi for masterclass features. Reminders, series details and
 * enrollment are direct suspend calls, while listings go through a Paging Pager exposed as
 * LiveData. All calls share one service built when the repo is constructed.
 */
package com.dornerio.tbapp.repo.repositories

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import app.network.api.MasterclassSeriesApi
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledModel
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.network.BaseRepository
import okhttp3.RequestBody
import pagination.MasterclassPagingSource

class MasterclassRepo : BaseRepository() {

    /**
     * Created once per repo instance from BaseRepository's Retrofit, so every method here uses the
     * same client.
     */
    private val service = getRetrofit().create(MasterclassSeriesApi::class.java)

    // ------------ api -------------
    suspend fun setRemindMe(reqBody: RequestBody): RemindMeModel {
        return service.createReminder(reqBody)
    }

    fun getPagedMasterclassData(
        masterclassId: String,
        type: String,
        latest : Boolean,
    ): LiveData<PagingData<Any>> {
        // Each page asks for 3 items with no placeholders, and the null initial key is passed to
        // the first load.
        return Pager(
            PagingConfig(
                pageSize = 3,
                enablePlaceholders = false
            ),
            null,
            {
                // Paging calls this factory again after every invalidation, building a fresh
                // source with the fixed 0 argument and the caller's filters.
                MasterclassPagingSource(
                    service,
                    masterclassId,
                    type,
                    0,
                    latest
                )
            }
        ).liveData
    }

    suspend fun getSeriesDetails(clubId: String): SeriesDetailsModel {
        return service.getSeriesDetails(clubId)
    }

    suspend fun enrollMasterclass(id:String, enrollmentRequest: EnrolledReqModel) : EnrolledModel {
        return service.enrollInMasterclass(id, enrollmentRequest)
    }
}
