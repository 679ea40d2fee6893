package exams

import com.dornerio.tbapp.models.release_plan.Category

/** The exam release plan screen as its presenter drives it: one state at a time. */
interface ExamView {
    fun setPresenter(presenter: ExamPresenter)
    fun setToolbarTitle(title: String)
    fun showProgress(shouldShowShimmer: Boolean)
    fun showContent()
    fun showErrorState()
    fun showNoNetworkState()
    fun showExams(categories: ArrayList<Category>)
}
