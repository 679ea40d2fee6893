package usecase

import assignment.repository.AssignmentRepository
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** The student's submission of the assignment and its evaluation. */
class AssignmentSummaryUseCase(private val repository: AssignmentRepository) {

    fun fetchSummary(classId: String, assignmentId: String): Flow<RequestResult<Any>> = flow<RequestResult<Any>> {
        emit(RequestResult.Success(repository.getAssignmentSummary(classId, assignmentId)))
    }.catch { emit(RequestResult.Error(it)) }
}
