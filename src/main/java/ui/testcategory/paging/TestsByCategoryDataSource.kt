/*
 * Loads a category's tests in pages of 10 on the given coroutine scope, with each key being an
 * item offset. o fetches from offset 0, and k fetches from params.a and advances the key by the
 * number of items received. Results go to resultLiveData. Each failure stores a lambda that reruns
 * the same call with the same arguments, and retry invokes it.
 */
package ui.testcategory.paging

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import app.dashboard2.ExploreTestSeriesRepo
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import n3.z0_2

class TestsByCategoryDataSource(private val categoryId : String, private val coroutineScope: CoroutineScope,
                                private val resources: Resources) :
        z0_2<Long , Any>() {

    companion object



    private val exploreTestSeriesRepo =
            ExploreTestSeriesRepo(resources)
    /**
     * Observers see Loading, Success or Error for each load.
     */
    private val resultLiveData = MutableLiveData<RequestResult<Any>>()
    private var retryAction : (() -> Unit)? = null

    fun getResultLiveData(): MutableLiveData<RequestResult<Any>>{
        return resultLiveData
    }

    // loads the first page of tests for the category
    override fun o(params: z0_2.c_2<Long>, callback: z0_2.b_2<Long, Any>) {
        postResult(RequestResult.Loading(""))
        coroutineScope.launch {
            try{
                val data = exploreTestSeriesRepo.getCategoryDetail(categoryId,"0","10")
                // Counts only PopularTestSeries entries, and 0 when data is null. For 8 tests
                // among 10 items, the total is 8.
                val total = data?.count{it is PopularTestSeries} ?: 0
                callback.a(data, null, total.toLong())
                // After a successful first load there is nothing to retry.
                retryAction = null
                postResult(RequestResult.Success(data))
            }catch (e : Exception){
                retryAction = {
                    o(params, callback)
                }
                postResult(RequestResult.Error(e))
            }
        }
    }

    // loads the page before the current one
    override fun m(params: z0_2.d_2<Long>, callback: z0_2.a_2<Long, Any>) {
        // not required
    }

    // loads the page after the given key
    override fun k(params: z0_2.d_2<Long>, callback: z0_2.a_2<Long, Any>) {
        coroutineScope.launch {
            try {
                // The cast throws if the page is not a MutableList. That failure is caught below
                // like a network error.
                val data = exploreTestSeriesRepo.getCategoryDetailPage(categoryId,params.a.toString(), "10") as MutableList<Any>
                // The next key is the offset plus the page size, so 10 plus 10 items gives 20.
                callback.a(data, params.a + data.size)
                postResult(RequestResult.Success(data))
            } catch (e: Exception) {
                retryAction = {
                    k(params, callback)
                }
                postResult(RequestResult.Error(e))
            }
        }
    }

    /**
     * Reruns the stored failed load, if any.
     */
    fun retry(){
        if (retryAction != null) {
            retryAction?.invoke()
        }
    }

    private fun postResult(result: RequestResult<Any>) {
        // postValue is needed because results arrive on background coroutine threads.
        resultLiveData.postValue(result)
    }
}
