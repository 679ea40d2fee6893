/*
 * Keeps doubt subject items: insert one at a time, read all or those of one course, or clear them.
 */
package app.dao

import com.dornerio.tbapp.models.dnd.DoubtSubjectItem

interface DoubtSubjectDao {

    fun clearDoubtSubjects()

    fun getDoubtSubjects(): List<DoubtSubjectItem>

    fun insertDoubtSubject(subject: DoubtSubjectItem)

    fun getDoubtSubjectsByCourse(courseId: String): List<DoubtSubjectItem>
}
