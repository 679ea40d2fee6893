package usecase

import assignment.repository.AssignmentRepository
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** The assignment tab's details of the module. */
class AssignmentTabUseCase(private val repository: AssignmentRepository) {

    fun fetchAssignmentData(classId: String, assignmentId: String): Flow<RequestResult<Any>> = flow<RequestResult<Any>> {
        emit(RequestResult.Success(repository.getAssignmentDetails(classId, assignmentId)))
    }.catch { emit(RequestResult.Error(it)) }
}
