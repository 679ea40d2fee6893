package usecase

import assignment.repository.AssignmentRepository
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** The student's progress on the assignment. */
class AssignmentProgressUseCase(private val repository: AssignmentRepository) {

    fun fetchProgress(classId: String, assignmentId: String): Flow<RequestResult<Any>> = flow<RequestResult<Any>> {
        emit(RequestResult.Success(repository.getAssignmentProgress(classId, assignmentId)))
    }.catch { emit(RequestResult.Error(it)) }
}
