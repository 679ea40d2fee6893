/*
 * Callbacks for adding or removing a subject or chapter selection; each chapter callback also
 * passes the subject that owns the chapter.
 */
package app.doubt.filter

import com.dornerio.tbapp.models.dnd.DoubtChapterItem
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem

interface DoubtSelectionListener {
    fun onSubjectSelected(subjectItem: DoubtSubjectItem)
    fun onChapterSelected(chapterItem: DoubtChapterItem, subjectItem: DoubtSubjectItem)
    fun onChapterRemoved(chapterItem: DoubtChapterItem, subjectItem: DoubtSubjectItem)
    fun onSubjectRemoved(subjectItem: DoubtSubjectItem)
}
