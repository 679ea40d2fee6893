package notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.NotificationRepo

/** Builds the notifications screen's view model over a NotificationRepo. */
class NotificationViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        NotificationViewModel(NotificationRepo()) as T
}
