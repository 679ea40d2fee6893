/*
 * Whatever class is asked for, create returns a TestSeriesSectionsViewModel with a new
 * TestSeriesRepository and a SectionRepository over the context's resources, cast unchecked to T.
 */
package testseries.sections

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.testseries3.SectionRepository
import com.dornerio.tbapp.repo.repositories.TestSeriesRepository

/** Builds the test series sections view model with its repositories. */
@Suppress("UNCHECKED_CAST")
class SectionsViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TestSeriesSectionsViewModel(TestSeriesRepository(), SectionRepository(context.resources)) as T
}
