/*
 * Implements TransactionRepository by forwarding each call to the object that database.I()
 * returns. Insertion also writes the returned id onto the transaction, and search turns its two
 * inputs into % patterns before passing them on.
 */
package app.repository

import androidx.lifecycle.LiveData
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase
import entity.TransactionSummary
import com.chuckerteam.chucker.internal.support.distinctUntilChanged

class HttpTransactionDatabaseRepository(
    private val database: ChuckerDatabase
) : TransactionRepository {

    private fun transactionDao() = database.I()

    override fun getAllTransactions() = transactionDao().f()

    override fun deleteTransaction(transaction: HttpTransaction) = transactionDao().d(transaction)

    override suspend fun insertTransaction(transaction: HttpTransaction) {
        // The returned id is written back onto the caller's object, and a null result becomes 0.
        val id = transactionDao().e(transaction)
        transaction.id = id ?: 0
    }

    override suspend fun deleteAllTransactions() = transactionDao().c()

    override fun searchTransactions(code: String, path: String): LiveData<List<TransactionSummary>> {
        // The code gets a trailing % and the path is wrapped in %, so code "40" and path "api"
        // give "40%" and "%api%"; an empty path gives "%" alone.
        val formattedPath = if (path.isNotEmpty()) "%$path%" else "%"
        return transactionDao().h("$code%", formattedPath)
    }

    override suspend fun deleteTransactionById(id: Long) = transactionDao().b(id)

    override suspend fun getTransactionsList(): List<HttpTransaction> = transactionDao().g()

    // A missing previous value counts as unchanged
    override fun getTransactionById(id: Long) = transactionDao().a(id).distinctUntilChanged { old, new ->
        old?.hasTheSameContent(new) ?: true
    }
}
