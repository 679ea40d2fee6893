/*
 * Fetches transaction pages from the payment API on the IO dispatcher and appends each page's
 * transactions to one list that lives as long as the repository, returning that same growing list
 * after every call.
 */
package app.transactions

import android.content.res.Resources
import app.network.api.PaymentApi2
import com.dornerio.tbapp.models.payment.transaction.TransactionData
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class TransactionRepo(private val resources: Resources):BaseRepository() {
    /**
     * The Retrofit service is built on first use, not at construction.
     */
    private val serviceLazy: Lazy<PaymentApi2> = lazy { retrofit.create(PaymentApi2::class.java) }
    // Accumulates every page fetched so far
    private val transactions = mutableListOf<Any>()

    private fun getService(): PaymentApi2 {
        return serviceLazy.value
    }

    suspend fun getTransactionDetail(transactionCount: Int,transactionsProjection:String) = withContext(ioDispatcher) {
        val asyncTransactionDetail = async {
            return@async getService().getAllTransactions(transactionsProjection,transactionCount)
        }

        val transactions=asyncTransactionDetail.await()

        fetchTransactions(transactions)
    }

    /**
     * Returns the accumulated list itself, so its size counts every transaction received so far; a
     * response with null data or an empty page adds nothing and leaves the list unchanged.
     */
    private fun fetchTransactions(transaction:TransactionData): List<Any> {
        if(transaction.data!=null && !transaction.data?.transactions.isNullOrEmpty()){
            transaction.data?.transactions?.let {_ ->
                for (transaction in transaction.data?.transactions!!){
                    transactions.add(transaction)
                }
            }

        }
        return transactions
    }

}
