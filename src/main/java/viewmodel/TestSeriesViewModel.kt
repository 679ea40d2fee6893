package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import repository.LandingRepository

/**
 * The test series tabs of a purchased goal, shared by the tabs of one screen: the landing result
 * (a ComponentSection holds each tab's items) and the further items a tab's "View all" adds.
 */
class TestSeriesViewModel(private val repository: LandingRepository) : ViewModel() {

    val result = MutableLiveData<RequestResult<List<Any>>>()

    fun loadPypItems(count: Int): List<Any> = repository.nextItems(R.string.pyp, count)

    fun loadTestSeriesItems(count: Int): List<Any> = repository.nextItems(R.string.test_series, count)
}
