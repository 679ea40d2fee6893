/*
 * Contract for error records: reads return LiveData to observe, while the insert and the deletes
 * are suspend functions that need a coroutine.
 */
package app.repository

import androidx.lifecycle.LiveData
import entity.ErrorEntity
import entity.ErrorSummary

interface ThrowableRepository {
    fun getAllThrowables(): LiveData<List<ErrorSummary>>
    fun getThrowableById(id: Long): LiveData<ErrorEntity?>
    suspend fun insertThrowable(throwable: ErrorEntity)
    suspend fun deleteThrowableById(id: Long)
    suspend fun deleteAllThrowables()
}
