/*
 * Declares an error store offering LiveData summaries and single entries, plus suspending insert
 * and delete operations.
 */
package transactionstore

import androidx.lifecycle.LiveData
import entities.ErrorEntity
import entities.ErrorSummary

interface ErrorRepository {
    fun getErrorSummaries(): LiveData<List<ErrorSummary>>
    fun getError(id: Long): LiveData<ErrorEntity?>
    suspend fun insertError(error: ErrorEntity): Long
    suspend fun deleteAllErrors()
    suspend fun deleteError(id: Long)
}
