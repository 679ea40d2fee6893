/*
 * Wraps TestPassSeriesService calls in RxJava Singles and unpacks each response's data, handling
 * missing data differently in each call.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.zalroRio.ZalroRioData
import com.dornerio.tbapp.models.zalroRio.ZalroRioResponse
import com.dornerio.tbapp.models.zalroRio.testPassSpecificSeries.TestPassSpecificCategoryResponse
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response.TestSeries
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single
import java.util.ArrayList
import java.util.Objects
import services.TestPassSeriesService

class ZalroRioRepo : BaseRepository() {
    /**
     * Created once per repo from the inherited retrofit instance and shared by both fetch methods.
     */
    private val service = retrofit.create(TestPassSeriesService::class.java)

    /**
     * Because the response passes through extractTestSeries, null data or a null testSeries
     * reaches subscribers as an empty list, not as an error.
     */
    fun getSpecificTestSeries(
        id: String,
        classType: String,
    ): Single<ArrayList<TestSeries?>?> {
        return service.getTestSeriesCategoryTests(id, classType)
            .map(::extractTestSeries)
    }
    /**
     * If data is null, the mapper throws, so the Single signals onError instead of emitting a
     * value.
     */
    fun getTestSeriesCategories(classType: String): Single<ArrayList<ZalroRioData>> {
        return service.getTestSeriesCategories(classType)
            .map(::extractZalroRioData)
    }

    /**
     * Objects.requireNonNull throws NullPointerException when data is null, whereas
     * extractTestSeries returns an empty list instead.
     */
    private fun extractZalroRioData(it: ZalroRioResponse): ArrayList<ZalroRioData> {
        return Objects.requireNonNull(it.data)
    }

    private fun extractTestSeries(it: TestPassSpecificCategoryResponse): ArrayList<TestSeries?>? {
        // Because of the elvis fallback, the result is never null, even though the return type
        // allows it.
        return it.data?.testSeries ?: ArrayList()
    }
}
