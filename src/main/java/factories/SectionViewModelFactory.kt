package factories

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.leaderboard.TestSeriesAnalysisViewModel
import app.testseries3.SectionRepository
import com.dornerio.tbapp.repo.repositories.TestSeriesRepository

/** Builds the test series analysis view model (the leaderboard page's) with its repositories. */
@Suppress("UNCHECKED_CAST")
class SectionViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TestSeriesAnalysisViewModel(TestSeriesRepository(), SectionRepository(context.resources)) as T
}
