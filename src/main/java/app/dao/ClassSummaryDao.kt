/*
 * Stores a ClassSummary and reads one back per course id, nullable.
 */
package app.dao

import com.dornerio.tbapp.models.selvoLia.ClassSummary

interface ClassSummaryDao {

    fun insertClassSummary(classSummary: ClassSummary)

    fun getClassSummary(courseId: String): ClassSummary?
}
