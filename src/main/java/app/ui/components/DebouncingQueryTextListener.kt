/*
 * Debounces SearchView text changes. Each change cancels any pending job and launches a new one in
 * the lifecycle's coroutine scope, which waits 500 ms before calling the callback, so only text
 * left unchanged for the full period is reported. Null text is dropped without a callback.
 */
package app.ui.components

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncingQueryTextListener(
    lifecycle: Lifecycle,
    private val onDebouncingQueryTextChange: (String?) -> Unit
) : SearchView.OnQueryTextListener {
    val debouncePeriod:Long = 500
    private val lifecycleScope = lifecycle.coroutineScope
    private var debounceJob: Job? =null
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }
    override fun onQueryTextChange(newText: String?): Boolean {
        //Debounce before taking any action
            debounceJob?.cancel()
           // Example: if "a" is typed and then "ab" 200 ms later, the first job is cancelled and
           // the callback receives "ab" at 700 ms.
           debounceJob= lifecycleScope.launch {
                newText?.let {
                   delay(debouncePeriod)
                       onDebouncingQueryTextChange(newText)
                }

            }
            return false
        }

    }
