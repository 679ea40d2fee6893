package usecase

import assignment.repository.AssignmentRepository
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import java.io.IOException

/** Uploads the picked file to its signed storage address; a refused upload is an error. */
class UploadFileToGoogleUseCase(private val repository: AssignmentRepository) {

    fun uploadFile(url: String, fileName: String, body: MultipartBody.Part): Flow<RequestResult<Boolean>> = flow<RequestResult<Boolean>> {
        if (!repository.uploadToUrl(url, body)) throw IOException("Upload of $fileName failed")
        emit(RequestResult.Success(true))
    }.catch { emit(RequestResult.Error(it)) }
}
