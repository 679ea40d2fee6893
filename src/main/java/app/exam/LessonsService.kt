package app.exam

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard2.BelsaNixRepository

/** Makes the blog category page's exam view model (AnalyticsCallbacks). */
class LessonsService(private val resources: Resources) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AnalyticsCallbacks(BelsaNixRepository(resources)) as T
}
