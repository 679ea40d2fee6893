package app.reportquestion.adapter

import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData

/**
 * An interface for listening report question actions
 */
interface ReportQuestionClickListener {
    /**
     * The adapter passes this listener to each view holder along with the item.
     */
    fun onQuestionClicked(selectedQuestion: ReportQuestionData)
    fun onNoteEntered(note: String)
}
