package app.dashboard2

import android.content.res.Resources
import app.network.api.ExamApi
import app.network.api.StudentApi2
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.exam.BelsaNixResponses
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.network.BaseRepository

/**
 * An exam (target) as the student keeps it: adds it to or removes it from their exams, and reads
 * its details.
 */
class BelsaNixRepository(private val resources: Resources) : BaseRepository() {
    private val studentApi: StudentApi2 = retrofit.create(StudentApi2::class.java)
    private val examApi: ExamApi = retrofit.create(ExamApi::class.java)

    suspend fun postTarget(targetId: String): PostTargetResponse = studentApi.addTargets(targetId)

    suspend fun deleteTarget(targetId: String): DeleteTargetResponse = studentApi.deleteTargets(targetId)

    suspend fun getExamDetails(examId: String): ExamDetailsResponse = examApi.getExamDetails(examId)

    /**
     * A page of the exam's quizzes of one type (the un-attempted popular quizzes): pageSize rows
     * from skip on. Each call asks the server, so refresh changes nothing here.
     */
    suspend fun getBelsaNix(examId: String, type: String, pageSize: Int, skip: Int, refresh: Boolean): BelsaNixResponses {
        val response = examApi.getUnattemptedPopularQuizzes(examId, type, pageSize, skip)
        return BelsaNixResponses((response.data as? List<*>)?.filterNotNull().orEmpty())
    }
}
