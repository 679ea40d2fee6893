/*
 * Suspend-only storage for PrinoVexQuestion records and SubmittedPrinoVexQuestions answers, both
 * read back per course id; questions can also be updated or all deleted, while answers are only
 * inserted.
 */
package app.dao

import com.dornerio.tbapp.models.liveClassPolling.db.PrinoVexQuestion
import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions

interface PrinoVexDao {

    suspend fun insertSubmittedAnswer(prinoVexQuestion: SubmittedPrinoVexQuestions)

    suspend fun insertPrinoVexQuestion(prinoVexQuestion: PrinoVexQuestion)

    suspend fun deleteAllPrinoVexQuestions()

    suspend fun updatePrinoVexQuestion(prinoVexQuestion: PrinoVexQuestion)

    suspend fun getPrinoVexQuestion(courseId: String): PrinoVexQuestion?

    suspend fun getSubmittedAnswers(courseId: String): List<SubmittedPrinoVexQuestions>
}
