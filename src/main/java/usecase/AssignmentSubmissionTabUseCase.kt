package usecase

import assignment.repository.AssignmentRepository
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** The submission tab's upload addresses for a file about to be picked. */
class AssignmentSubmissionTabUseCase(private val repository: AssignmentRepository) {

    fun fetchUrlContent(assignmentId: String, courseId: String): Flow<RequestResult<UploadFile>> = flow<RequestResult<UploadFile>> {
        emit(RequestResult.Success(repository.getUploadFile(courseId, assignmentId)))
    }.catch { emit(RequestResult.Error(it)) }
}
