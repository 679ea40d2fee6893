package app.dashboard2

import android.content.res.Resources
import app.network.api.ExamApi
import app.network.api.StudentApi2
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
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
}
