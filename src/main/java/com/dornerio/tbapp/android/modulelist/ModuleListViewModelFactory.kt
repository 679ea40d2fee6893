package com.dornerio.tbapp.android.modulelist

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the purchased module list's view model over the course's module repository. */
class ModuleListViewModelFactory(
    private val application: Application,
    private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PurchasedModuleListViewModel(application, ModuleListRepo(resources)) as T
    }
}
