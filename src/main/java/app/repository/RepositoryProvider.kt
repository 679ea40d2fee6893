/*
 * Holds one TransactionRepository and one ThrowableRepository for the process, both built over the
 * same ChuckerDatabase from ChuckerDatabase.a. init must run before either getter, and until then
 * each getter throws IllegalStateException through error.
 */
package app.repository

import android.content.Context
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase

object RepositoryProvider {

    private var transactionRepository: TransactionRepository? = null
    private var throwableRepository: ThrowableRepository? = null

    fun init(applicationContext: Context) {
        // If either field is still null, both are rebuilt; once both are set, later init calls do
        // nothing.
        if (transactionRepository == null || throwableRepository == null) {
            val database = ChuckerDatabase.a(applicationContext)
            transactionRepository = HttpTransactionDatabaseRepository(database)
            throwableRepository = ThrowableDatabaseRepository(database)
        }
    }

    fun getTransactionRepository(): TransactionRepository {
        return transactionRepository
            ?: error("You can't access the transaction repository if you don't initialize it!")
    }

    fun getThrowableRepository(): ThrowableRepository {
        return throwableRepository
            ?: error("You can't access the throwable repository if you don't initialize it!")
    }

}
