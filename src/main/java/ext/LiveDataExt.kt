package ext

import androidx.lifecycle.LiveData

/** The live data to observe for a view model's value holder (read-only). */
fun <T> liveDataOf(source: LiveData<T>): LiveData<T> = source
