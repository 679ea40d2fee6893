/*
 * Holds two LiveData streams of RequestResult, one for exam details and one for the video list,
 * filled by coroutines in viewModelScope that call ElraTraRepository. Each fetch posts Loading,
 * then Success or Error; the setters are private so only this class publishes values.
 */
package elratra

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard2.ElraTraRepository
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.models.exam.elraTra.models.ExamVideoListReponse
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class ElraTraListViewModel(private val resource: Resources) : ViewModel() {

    val repository: ElraTraRepository = ElraTraRepository(resource)

    var videosResult = MutableLiveData<RequestResult<Any>>()
        private set

    var detailsResult = MutableLiveData<RequestResult<Any>>()
        private set

    private fun setDetailsSuccess(response: ExamDetailsResponse) {
        detailsResult.value = RequestResult.Success(response)
    }

    private fun setVideosSuccess(reponse: ExamVideoListReponse) {
        // Publishes only the items list, not the whole response.
        videosResult.value = RequestResult.Success(reponse.items)
        Log.d("in vm ", "successs")
    }

    fun getTargetDetails(examId:String) {
        // Loading is posted before the coroutine starts, so observers see it ahead of the request.
        detailsResult.value = RequestResult.Loading("loading")
        viewModelScope.launch {
            try {
                // Any exception from the fetch is posted as Error; calls made again launch
                // separate coroutines, and whichever finishes last leaves its value.
                val response = repository.fetchExamDetails(examId)
                setDetailsSuccess(response)
            } catch (e: Exception) {
                detailsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getVideosList(examId:String) {
        viewModelScope.launch{
            try {
                videosResult.value = RequestResult.Loading("loading")
                val reponse = repository.fetchElraTra(examId)
                setVideosSuccess(reponse)
                Log.d(" m ", "klnlk")
            } catch (e: Exception) {
                videosResult.value = RequestResult.Error(e)
                Log.d("errero","gjhgh")
            }
        }

    }
}
