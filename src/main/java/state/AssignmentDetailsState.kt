package state

import com.dornerio.tbapp.select.assignmentModule.data.model.AssignmentDetailsNecessary
import com.dornerio.tbapp.select.assignmentModule.data.model.AssignmentProgress
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import com.dornerio.tbapp.select.assignmentModule.data.model.summary.AssignmentSummary

/**
 * The assignment screen's state: what has loaded (details, progress, the student's summary), the
 * upload addresses fetched for a file about to be picked (isUploaded is true while they wait for
 * the picker) and the last error.
 */
data class AssignmentDetailsState(
    val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
    val isUploaded: Boolean = false,
    val assignmentDetails: AssignmentDetailsNecessary? = null,
    val assignmentProgress: AssignmentProgress? = null,
    val assignmentSummary: AssignmentSummary? = null,
    val uploadFile: UploadFile? = null,
    val errorMessage: String? = null
)
