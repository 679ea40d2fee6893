/*
 * Builds a new TestsByCategoryDataSource each time b is called, and every source shares one
 * background coroutine scope. The newest source is kept in a field and posted through
 * sourceLiveData, so observers can reach its result LiveData and retry.
 */
package ui.testcategory.paging

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import n3.n

class TestsByCategoryDataSourceFactory(private val categoryId : String , private val resources:Resources)
    : n.c_2<Long, Any>() {
   /**
    * getDataSource throws until b has run at least once.
    */
   lateinit var testsByCategoryDataSource: TestsByCategoryDataSource
    /**
     * Uses the Default dispatcher, so loads run off the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    val sourceLiveData = MutableLiveData<TestsByCategoryDataSource>()

    // creates a new data source and publishes it
    override fun b(): n<Long, Any> {
        testsByCategoryDataSource = TestsByCategoryDataSource(categoryId ,coroutineScope,resources)
        sourceLiveData.postValue(testsByCategoryDataSource)
        return testsByCategoryDataSource
    }

    fun getDataSource(): TestsByCategoryDataSource {
        return testsByCategoryDataSource
    }
}
