/*
 * Implements ThrowableRepository by forwarding every call to database.H(). Only the lookup by id
 * adds anything: it wraps the result in distinctUntilChanged with no comparator, whereas the
 * transaction repository passes hasTheSameContent.
 */
package app.repository

import androidx.lifecycle.LiveData
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase
import entity.ErrorEntity
import entity.ErrorSummary
import com.chuckerteam.chucker.internal.support.distinctUntilChanged

class ThrowableDatabaseRepository(
    private val database: ChuckerDatabase
) : ThrowableRepository {

    override fun getAllThrowables(): LiveData<List<ErrorSummary>> = database.H().e()

    override fun getThrowableById(id: Long): LiveData<ErrorEntity?> = database.H().a(id).distinctUntilChanged()

    override suspend fun insertThrowable(throwable: ErrorEntity) = database.H().d(throwable)

    override suspend fun deleteThrowableById(id: Long) = database.H().b(id)

    override suspend fun deleteAllThrowables() = database.H().c()
}
