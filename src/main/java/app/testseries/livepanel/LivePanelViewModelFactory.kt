/*
 * Builds a LivePanelResultViewModel with a repository made from the given Resources, and returns
 * it for any requested modelClass through an unchecked cast to T.
 */
package app.testseries.livepanel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import livepanel.LivePanelRepository

class LivePanelViewModelFactory(private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LivePanelResultViewModel(
            LivePanelRepository(resources),
        ) as T
    }
}
