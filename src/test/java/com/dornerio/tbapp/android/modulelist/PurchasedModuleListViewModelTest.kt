/*
 * Checks that PurchasedModuleListViewModel's expired-licence check follows the rows in the video
 * download table. A valid download must give false, and adding one whose licence has lapsed must
 * give true, read from the LiveData right after each call.
 */
package com.dornerio.tbapp.android.modulelist

import appcontext.AppContextHolder
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PurchasedModuleListViewModelTest {

    @Test
    fun aDownloadWhoseLicenceRanOutIsReported() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val viewModel = PurchasedModuleListViewModel(app, ModuleListRepo(app.resources))
        val dao = AppDatabase.getInstance().videoDownloadDao()
        val valid = VideoLicenseResponse(VideoLicenseResponse.Data("v1", "m", "2999-01-01T00:00:00Z"))
        // Stored under video id v1; the check reads this same database, since rows inserted here
        // change its answer.
        dao.insertConfig(VideoDownloadConfig("v1", "m", null, null, 3, null, 100, "c1", "s1", "Course", 1L, valid, 0L))

        viewModel.doesExpiredLicenseExist()
        assertEquals(false, viewModel.doesExpiredLicenseExist.value)

        val expired = VideoLicenseResponse(VideoLicenseResponse.Data("v2", "m", "2020-01-01T00:00:00Z"))
        dao.insertConfig(VideoDownloadConfig("v2", "m", null, null, 3, null, 100, "c1", "s1", "Course", 2L, expired, 0L))
        // Both rows now exist, and one expired licence is enough for true even though v1 is still
        // valid.
        viewModel.doesExpiredLicenseExist()
        assertEquals(true, viewModel.doesExpiredLicenseExist.value)
    }
}
