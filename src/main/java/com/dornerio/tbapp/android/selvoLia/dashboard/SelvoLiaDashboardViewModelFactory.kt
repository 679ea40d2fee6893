package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.ModuleDownloadRepository

class SelvoLiaDashboardViewModelFactory(val resources: Resources) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored and a fresh ModuleDownloadRepository is built each time, so the cast
     * holds only for SelvoLiaDashboardViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repo = ModuleDownloadRepository(resources)
        return SelvoLiaDashboardViewModel(resources, repo) as T
    }
}
