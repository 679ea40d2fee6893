/*
 * Drives paged loading of transactions: each call publishes Loading, fetches using the current
 * count, then updates the count or the end flag before publishing Success with the cumulative
 * list, or Error on any exception.
 */
package app.transactions

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class TransactionsViewModel(private val resources: Resources): ViewModel() {
    private val repository= TransactionRepo(resources)
    private var resultsLiveData= MutableLiveData<RequestResult<Any>>()
    private var transactionCount=0
    private var endReached = false

    fun getResults(): MutableLiveData<RequestResult<Any>>{
        return resultsLiveData
    }

    fun getAllTransactions(transactionsProjection:String) {
        if(endReached){
            return
        }
        viewModelScope.launch {
            try {
                resultsLiveData.value = RequestResult.Loading("Loading")

                val transactionResponse = repository.getTransactionDetail(transactionCount, transactionsProjection)
                // addPage runs before Success is posted, so the count and end flag are current
                // when observers react; a response that is not an ArrayList throws here and is
                // reported as Error.
                addPage(transactionResponse as ArrayList<*>, transactionCount)
               resultsLiveData.value = RequestResult.Success(transactionResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                resultsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Compares the cumulative size with the count that was sent: a first call with 0 that yields
     * 20 items sets the count to 20, and a later call still at 20 sets endReached; an empty first
     * result keeps 0 and never ends.
     */
    private fun addPage(list: ArrayList<*>?, transactionCount: Int ){
        if(list == null)
            return
        if(list.size <= transactionCount){
            if(this.transactionCount > 0){
                endReached = true
            }
        } else{
            this.transactionCount = list.size
        }
    }

}
