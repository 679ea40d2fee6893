package exams

import com.dornerio.tbapp.base.BasePresenter

/** Loads an exam's release plan into its view; stop drops a load still under way. */
interface ExamPresenter : BasePresenter {
    fun stop()
}
