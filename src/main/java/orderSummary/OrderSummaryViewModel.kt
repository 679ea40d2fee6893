/*
 * Loads one order's details through OrderSummaryRepo and publishes each step as a RequestResult in
 * result: Loading first, then Success with the response or Error with the exception.
 */
package orderSummary

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.OrderSummaryRepo
import kotlinx.coroutines.launch

class OrderSummaryViewModel(private val resources: Resources) : ViewModel() {

    private val repository: OrderSummaryRepo = OrderSummaryRepo(resources)
    val result = MutableLiveData<RequestResult<Any>>()

    fun fetchOrderDetail(transactionId: String) {
        // viewModelScope runs on the main thread, so result.value is set directly; each call
        // launches its own coroutine, and the last to finish sets the final value.
        viewModelScope.launch {
            try {
                result.value = RequestResult.Loading("Getting Details")
                val response = repository.getOrderDetail(transactionId)
                result.value = RequestResult.Success(response)
            } catch (error: Exception) {
                error.printStackTrace()
                result.value = RequestResult.Error(error)
            }
        }
    }
}
