/*
 * Backs the main screen with transaction and error lists read from the repositories, plus actions
 * that clear them. The transactions list follows searchQuery: each new query passes through
 * SearchQueryTransform, which picks the repository query that supplies the list.
 */
package chucker.ui

import android.text.TextUtils
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import kotlinx.coroutines.launch
import model.ErrorSummary
import model.TransactionSummary
import notification.NotificationHelper
import repository.RepositoryProvider

internal class MainViewModel : ViewModel() {
    private val searchQuery = MutableLiveData<String>("")

    /**
     * The query starts as an empty string, so the unfiltered summaries load first; each
     * setSearchQuery swaps in a new repository source.
     */
    val transactions: LiveData<List<TransactionSummary>> =
        Transformations.switchMap(searchQuery, SearchQueryTransform())
    val throwables: LiveData<List<ErrorSummary>> = RepositoryProvider.throwable().getErrorSummaries()

    fun clearThrowables() {
        viewModelScope.launch {
            RepositoryProvider.throwable().deleteAllErrors()
        }
    }

    fun clearTransactions() {
        viewModelScope.launch {
            RepositoryProvider.transaction().deleteAllTransactions()
        }
        // Runs right away, without waiting for the delete coroutine to finish.
        NotificationHelper.clearNotification()
    }

    suspend fun getAllTransactions(): List<HttpTransaction> =
        RepositoryProvider.transaction().getAllTransactions()

    /**
     * Sets the query string that will be used to filter [transactions].
     */
    fun setSearchQuery(searchQuery: String) {
        this.searchQuery.setValue(searchQuery)
    }

    private class SearchQueryTransform : Function<String, LiveData<List<TransactionSummary>>> {
        override fun apply(input: String?): LiveData<List<TransactionSummary>> {
            val searchTerm = input
            val repository = RepositoryProvider.transaction()

            // A digit-only term goes in the first argument, any other term in the second: "404"
            // gives ("404", ""), "api" gives ("", "api"), and a blank "  " loads every summary.
            return when {
                // No search term
                searchTerm == null || searchTerm.isBlank() -> {
                    repository.getTransactionSummaries()
                }
                // Search term made of digits only
                TextUtils.isDigitsOnly(searchTerm) -> {
                    repository.searchTransactionSummaries(searchTerm, "")
                }
                else -> {
                    repository.searchTransactionSummaries("", searchTerm)
                }
            }
        }
    }
}
