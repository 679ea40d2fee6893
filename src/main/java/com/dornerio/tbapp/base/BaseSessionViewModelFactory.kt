/*
 * Builds a BaseSessionViewModel around the given SessionRepo no matter which class is asked for.
 * Requesting another type fails with a ClassCastException where the result is used.
 */
package com.dornerio.tbapp.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dornerio.tbapp.repo.repositories.SessionRepo

class BaseSessionViewModelFactory(private val baseSessionRepo: SessionRepo) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BaseSessionViewModel(baseSessionRepo) as T
    }
}
