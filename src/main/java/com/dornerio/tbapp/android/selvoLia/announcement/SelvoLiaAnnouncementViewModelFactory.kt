/*
 * Builds the announcement view model whatever class is requested, creating a new AnnouncementRepo
 * on every create call; the unchecked cast holds only for SelvoLiaAnnouncementViewModel.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.AnnouncementRepo

class SelvoLiaAnnouncementViewModelFactory(val resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var announcementRepo = AnnouncementRepo(resources)
        return SelvoLiaAnnouncementViewModel(resources, announcementRepo) as T
    }
}
