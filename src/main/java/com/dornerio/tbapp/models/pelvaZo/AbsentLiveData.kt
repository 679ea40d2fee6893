package com.dornerio.tbapp.models.pelvaZo

import androidx.lifecycle.LiveData

/**
 * A LiveData that holds null and never changes: what a switchMap hands on when there is nothing
 * to fetch.
 */
class AbsentLiveData<T : Any?> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
