package exams

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Hands itself to the view on creation (the view starts it). start titles the screen with the
 * exam's name, then shows the no-network state when offline, else progress and, once loaded, the
 * categories, or the error state when the load fails.
 */
class ExamPresenterImpl(
    private val context: Context?,
    private val view: ExamView,
    private val dataSource: ExamDataSource,
    private val networkSource: ExamNetworkSource
) : ExamPresenter {

    private var job: Job? = null

    init {
        view.setPresenter(this)
    }

    override fun start() {
        view.setToolbarTitle(dataSource.examName.orEmpty())
        if (!networkSource.isConnected()) {
            view.showNoNetworkState()
            return
        }
        view.showProgress(true)
        job?.cancel()
        job = MainScope().launch {
            try {
                val categories = dataSource.getCategories()
                view.showExams(ArrayList(categories))
                view.showContent()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                view.showErrorState()
            }
        }
    }

    override fun stop() {
        job?.cancel()
        job = null
    }
}
