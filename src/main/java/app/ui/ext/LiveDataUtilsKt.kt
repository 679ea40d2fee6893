package app.ui.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * For 10 children, last visible 85 and 100 items, 95 >= 95 gives true.
 */
fun LinearLayoutManager.isAtEnd(): Boolean = (childCount + findLastVisibleItemPosition()) >= (itemCount - 5)

/**
 * Extension function that returns a [LiveData] object with same value and can be refreshed using the original one.
 */
fun <T> LiveData<T>.toRefreshable(): LiveData<T> {
    // Each value from this source passes through a SingleLiveData before reaching output.
    val freshLiveData = SingleLiveData<T>()
    val output = MediatorLiveData<T>()
    output.addSource(this) {
        freshLiveData.setValue(it)
    }
    output.addSource(freshLiveData) {
        output.value = it
    }
    return output
}
