/*
 * Creates TestSeriesExploreViewModel with a new ExploreTestSeriesRepo built from the given
 * Resources. modelClass is not checked, so the cast to T fails for any other ViewModel type.
 */
package app.testseries4

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dashboard2.ExploreTestSeriesRepo

class TestSeriesExploreViewModelFactory(
    private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TestSeriesExploreViewModel(
            ExploreTestSeriesRepo(resources)
        ) as T
    }
}
