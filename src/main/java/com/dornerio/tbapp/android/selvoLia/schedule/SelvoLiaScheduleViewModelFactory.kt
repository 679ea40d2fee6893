package com.dornerio.tbapp.android.selvoLia.schedule

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.SelvoLiaRepo

class SelvoLiaScheduleViewModelFactory(val resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Each call builds a new SelvoLiaRepo. The cast is unchecked, so only the schedule view
     * model should be requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SelvoLiaScheduleViewModel(resources, SelvoLiaRepo()) as T
    }
}
