package app.dashboard2

import android.content.res.Resources
import app.network.api.ExamApi
import com.dornerio.tbapp.models.exam.elraTra.models.ExamVideoListReponse
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.network.BaseRepository

/**
 * The exam videos list's requests (ElraTraListViewModel's repository, under the name it imports):
 * the exam's details and its recorded videos.
 */
class ElraTraRepository(private val resources: Resources) : BaseRepository() {
    private val examApi: ExamApi = retrofit.create(ExamApi::class.java)

    suspend fun fetchExamDetails(examId: String): ExamDetailsResponse = examApi.getExamDetails(examId)

    suspend fun fetchElraTra(examId: String): ExamVideoListReponse =
        ExamVideoListReponse(examApi.getNonLiveVideos(examId).data?.videos.orEmpty())
}
