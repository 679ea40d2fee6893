/*
 * Declares an HTTP transaction store: observable summaries, optionally filtered by a query and
 * filter string, single-transaction lookups, and suspending insert, delete and bulk-read calls;
 * among the write operations only updateTransaction is non-suspending and returns an Int.
 */
package transactionstore

import androidx.lifecycle.LiveData
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import entities.TransactionSummary

interface TransactionRepository {

    fun getTransactionSummaries(): LiveData<List<TransactionSummary>>
    fun getTransaction(id: Long): LiveData<HttpTransaction?>
    suspend fun insertTransaction(transaction: HttpTransaction): Long
    fun updateTransaction(transaction: HttpTransaction): Int
    suspend fun deleteAllTransactions()
    suspend fun deleteTransaction(id: Long)
    suspend fun getAllTransactions(): List<HttpTransaction>

    fun getFilteredSummaries(
        queryValue: String,
        filter:String
    ): LiveData<List<TransactionSummary>>

}
