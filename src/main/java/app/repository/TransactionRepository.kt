/*
 * Contract for stored HTTP transactions: observers get LiveData of summaries or of a single
 * transaction, and getTransactionsList returns a one-off list inside a coroutine.
 */
package app.repository

import androidx.lifecycle.LiveData
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import entity.TransactionSummary

interface TransactionRepository {
    fun getAllTransactions(): LiveData<List<TransactionSummary>>
    /**
     * Unlike the other deletes, this one is not suspend and returns an Int.
     */
    fun deleteTransaction(transaction: HttpTransaction): Int
    suspend fun insertTransaction(transaction: HttpTransaction)
    suspend fun deleteAllTransactions()
    fun searchTransactions(code: String, path: String): LiveData<List<TransactionSummary>>
    suspend fun deleteTransactionById(id: Long)
    suspend fun getTransactionsList(): List<HttpTransaction>
    fun getTransactionById(id: Long): LiveData<HttpTransaction>
}
