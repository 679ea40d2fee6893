/*
 * Stores TestQuestionResponse records and reads them by course and test id or by test id alone;
 * getAllTestQuestions and getQuestionIds are the only calls that are not suspend functions.
 */
package app.dao

import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse

interface TestQuestionDao {

    suspend fun getTestQuestions(courseId: String, testId: String): List<TestQuestionResponse>

    fun getAllTestQuestions(): List<TestQuestionResponse>

    suspend fun deleteTestQuestions(courseId: String, testId: String)

    fun getQuestionIds(): List<String>

    suspend fun insertTestQuestion(testQuestion: TestQuestionResponse)

    suspend fun getQuestionsByTest(testId: String): List<TestQuestionResponse>
}
