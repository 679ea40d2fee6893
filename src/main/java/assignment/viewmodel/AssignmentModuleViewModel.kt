/*
 * Holds the state of one assignment screen: its details, progress and summary, the upload of a
 * file, and the submission of that file to the server. Each fetch method launches a coroutine in
 * viewModelScope and collects a RequestResult flow from one use case. A Success is copied into the
 * shared AssignmentDetailsState in _state, an Error only sets errorMessage, and any other result
 * is ignored. A submission runs uploadAssignmentContent first and then postUploadedFile, whose
 * success calls getAssignmentSummary to refresh the submitted flags. Separate Boolean StateFlows
 * drive the loader, the upload button, upload readiness and editability, and LiveData fields carry
 * the busy, loading and notification signals.
 */
package assignment.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.Setting
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.assignmentModule.data.model.AssignmentDetailsNecessary
import com.dornerio.tbapp.select.assignmentModule.data.model.AssignmentProgress
import com.dornerio.tbapp.select.assignmentModule.data.model.summary.AssignmentSummary
import usecase.AssignmentProgressUseCase
import usecase.AssignmentSubmissionTabUseCase
import usecase.AssignmentSummaryUseCase
import usecase.AssignmentTabUseCase
import usecase.DownloadFileUseCase
import usecase.SendFileToTbServerUseCase
import usecase.UploadFileToGoogleUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import state.AssignmentDetailsState
import state.UploadState
import okhttp3.MultipartBody

/**
 * Each public fetch or upload method uses exactly one of these use cases; downloadFileUseCase is
 * used only by beginDownloadZipFile.
 */
class AssignmentModuleViewModel(
    private val assignmentSubmissionTabUseCase: AssignmentSubmissionTabUseCase,
    private val assignmentTabUseCase: AssignmentTabUseCase,
    private val assignmentSummaryUsecase: AssignmentSummaryUseCase,
    private val assignmentProgressUseCase: AssignmentProgressUseCase,
    private val uploadFileToGoogleUseCase: UploadFileToGoogleUseCase,
    private val sendFileToTbServerUseCase: SendFileToTbServerUseCase,
    private val downloadFileUseCase: DownloadFileUseCase,
) : ViewModel() {

    /**
     * Most handlers change this state with copy, which keeps the fields they don't name. getData,
     * getProgress and the upload error branch instead replace it with a fresh
     * AssignmentDetailsState, which drops every field they don't set.
     */
    private val _state = MutableStateFlow(AssignmentDetailsState())
    val assignmentStateFlow: StateFlow<AssignmentDetailsState> = _state

    /**
     * Becomes true only when sendFile succeeds; resetState and prepareUpload set it back to false.
     */
    private val _postFile = MutableStateFlow(false)
    val submittedFlow: StateFlow<Boolean> = _postFile

    private val _uploadStatus = MutableStateFlow(UploadState())
    val uploadStatusFlow: StateFlow<UploadState> = _uploadStatus

    /**
     * Starts true, so the loader shows until the summary handler clears it; resetState and
     * prepareUpload turn it on again.
     */
    private val _showLoader = MutableStateFlow(true)
    val showLoadingFlow: StateFlow<Boolean> = _showLoader

    /**
     * The summary handler sets this true only when isSubmitted is exactly false; a missing summary
     * leaves it false.
     */
    private val _uploadCTA = MutableStateFlow(false)
    val uploadEnabledFlow: StateFlow<Boolean> = _uploadCTA

    /**
     * Becomes true only after a successful upload; the summary, URL-content, reset, prepare and
     * upload-error paths all clear it.
     */
    private val _loadingFile = MutableStateFlow(false)
    val uploadInProgressFlow: StateFlow<Boolean> = _loadingFile

    /**
     * True only when the summary reports isSubmitted == true; a null summary or null flag gives
     * false.
     */
    private val _isAlreadySubmitted = MutableStateFlow(false)
    val hasSubmittedFlow: StateFlow<Boolean> = _isAlreadySubmitted

    /**
     * Set true by a successful upload and false by a successful submission; resetState leaves it
     * unchanged.
     */
    private val _isEditable = MutableStateFlow(false)
    val editableFlow: StateFlow<Boolean> = _isEditable

    val submitLoading = MutableLiveData<Boolean>(false)

    val downloadZipLoading = MutableLiveData<Boolean>(false)
    private val text = MutableLiveData<String>()
    val notification = MutableLiveData<Setting>()
    /**
     * Cleared by the summary, progress and submission success paths and by resetState;
     * beginDownloadZipFile writes the download result into it.
     */
    val busyState = MutableLiveData<Boolean>(false)

    fun setDownloadZipLoading(flag: Boolean) {
        downloadZipLoading.value = flag
    }

    /**
     * The category becomes the key, and the value joins title and message with " ~ ". For example,
     * "Saved" and "Done" give "Saved ~ Done", and a null title gives "null ~ Done".
     */
    fun postNotification(title: String?, message: String?, category: String) {
        val notificationMessage = Setting()
        notificationMessage.key = category
        notificationMessage.value = "$title ~ $message"
        notification.value = notificationMessage
    }

    /**
     * Only a Success is acted on, and its data goes to busyState; downloadZipLoading is not
     * changed here, so callers set it through setDownloadZipLoading.
     */
    fun beginDownloadZipFile(assignmentName: String, link: String, context: Context) {
        viewModelScope.launch {
            downloadFileUseCase
                .download(assignmentName, link, "application/zip", context)
                .collect { result ->
                    when (result) {
                        is RequestResult.Success -> {
                            busyState.value = result.data
                        }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Loading is marked before the launch so observers see it at once; copy keeps the details,
     * progress and upload fields already loaded.
     */
    fun getAssignmentSummary(classId: String, assignmentId: String) {
        _state.value = _state.value.copy(
            isLoading = true,
            isLoaded = false
        )

        viewModelScope.launch {
            assignmentSummaryUsecase.fetchSummary(
                classId, assignmentId
            ).collect { result ->
                when (result) {
                    is RequestResult.Success -> {
                        // The summary is published after 100 ms, so busyState below turns false
                        // before the summary lands. This coroutine runs in viewModelScope, so
                        // clearing the ViewModel cancels it; the pause runs off the main thread and
                        // the state is written back on it, as the other handlers write it.
                        viewModelScope.launch {
                            // Publish the summary after a short pause
                            withContext(Dispatchers.IO) { delay(100) }
                            // The safe cast gives null for a payload of another type, so
                            // assignmentSummary is cleared instead of an exception being thrown.
                            _state.value = _state.value.copy(
                                assignmentSummary = result.data as? AssignmentSummary,
                                isLoading = false,
                                isLoaded = true,
                                isUploaded = false
                            )
                            // Example: isSubmitted true makes this true and _uploadCTA false;
                            // isSubmitted false gives false and true; a null flag makes both
                            // false.
                            _isAlreadySubmitted.value =
                                (result.data as? AssignmentSummary)?.data?.summary?.isSubmitted == true
                            _showLoader.value = false
                            _loadingFile.value = false
                            _uploadCTA.value =
                                (result.data as? AssignmentSummary)?.data?.summary?.isSubmitted == false
                        }
                        // This runs on the main dispatcher of viewModelScope, which LiveData.value
                        // requires. The delayed StateFlow writes above run there too.
                        busyState.value = false
                    }
                    is RequestResult.Error -> {
                        // On an error, isLoading stays true and _showLoader is not cleared; only
                        // errorMessage changes.
                        _state.value = _state.value.copy(
                            errorMessage = result.throwable.message
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The result is stored uncast as uploadFile, with isUploaded set to true and isLoaded to
     * false, and _loadingFile is cleared.
     */
    fun getAssignmentUrlContent(assignmentId: String, courseId: String) {
        viewModelScope.launch {
            assignmentSubmissionTabUseCase.fetchUrlContent(
                assignmentId, courseId
            ).collect { result ->
                when (result) {
                    is RequestResult.Success -> {
                        val temp = _state.value.copy(
                            uploadFile = result.data,
                            isLoaded = false,
                            isUploaded = true
                        )
                        _state.value = temp
                        _loadingFile.value = false
                    }
                    is RequestResult.Error -> {
                        _state.value = _state.value.copy(
                            errorMessage = result.throwable.message
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    fun getData(classId: String, assignmentId: String) {
        // Replacing the whole state drops any summary, progress or upload file already loaded.
        _state.value = AssignmentDetailsState(
            isLoaded = false,
            isLoading = true
        )
        viewModelScope.launch {
            assignmentTabUseCase.fetchAssignmentData(
                classId, assignmentId
            ).collect { result ->
                when (result) {
                    is RequestResult.Success -> {
                        viewModelScope.launch {
                            withContext(Dispatchers.IO) { delay(100) }
                            // Unlike the summary handler, this uses a plain cast, so a payload of
                            // another type throws inside the coroutine instead of storing null.
                            _state.value = _state.value.copy(
                                assignmentDetails = result.data as AssignmentDetailsNecessary,
                                isLoading = false,
                                isLoaded = true
                            )
                        }

                    }
                    is RequestResult.Error -> {
                        _state.value = _state.value.copy(
                            errorMessage = result.throwable.message
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    fun getProgress(classId: String, assignmentId: String) {
        // getData and getProgress both replace the state when they start, so calling one clears
        // whatever the other had already stored.
        _state.value = AssignmentDetailsState(
            isLoaded = false,
            isLoading = true
        )
        viewModelScope.launch {
            assignmentProgressUseCase.fetchProgress(
                classId, assignmentId
            ).collect { result ->
                when (result) {
                    is RequestResult.Success -> {
                        // Progress is written at once, without the 100 ms pause used by getData
                        // and getAssignmentSummary.
                        _state.value = _state.value.copy(
                            assignmentProgress = result.data as AssignmentProgress,
                            isLoading = false,
                            isLoaded = true
                        )
                        busyState.value = false
                    }
                    is RequestResult.Error -> {
                        _state.value = _state.value.copy(
                            errorMessage = result.throwable.message
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Turns the upload button back on and clears the submission flags; _state, _uploadStatus and
     * _isEditable are left as they are.
     */
    fun resetState() {
        _showLoader.value = true
        _isAlreadySubmitted.value = false
        _uploadCTA.value = true
        _loadingFile.value = false
        _postFile.value = false
        busyState.value = false
    }

    fun prepareUpload(classId: String? = null, assignmentId: String? = null, assignmentUrl: String?) {
        _showLoader.value = true
        _isAlreadySubmitted.value = false
        // Only an assignmentUrl equal to "" enables upload; null compares unequal to "" and so
        // disables it, as does any non-empty URL.
        _uploadCTA.value = if (assignmentUrl != "") false else true
        _loadingFile.value = false
        _postFile.value = false
    }

    /**
     * Re-enables upload and clears the upload flags in _state, but _uploadStatus and _loadingFile
     * keep their values.
     */
    fun cancelUpload() {
        _uploadCTA.value = true
        val temp = _state.value.copy(
            isLoaded = false,
            isUploaded = false
        )
        _state.value = temp
        _isAlreadySubmitted.value = false
    }

    fun postUploadedFile(
        classId: String,
        id: String,
        url: String,
        comment: String,
        fileName: String,
    ) {
        viewModelScope.launch {
            sendFileToTbServerUseCase.sendFile(
                classId, id, url, comment, fileName
            ).collect { result ->
                when (result) {
                    is RequestResult.Success -> {
                        val data = result.data
                        // Refreshing the summary marks the state as loading and later sets
                        // hasSubmittedFlow and uploadEnabledFlow from the server's isSubmitted.
                        getAssignmentSummary(classId, id)
                        _postFile.value = true
                        _isEditable.value = false
                        busyState.value = false
                    }
                    is RequestResult.Error -> {
                        // On an error, busyState, _postFile and _isEditable are left unchanged, so
                        // only errorMessage reports the failure.
                        _state.value = _state.value.copy(
                            errorMessage = result.throwable.message
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    fun setSubmitLoading(flag: Boolean) {
        submitLoading.value = flag
    }

    /**
     * These are the first steps of a submission; on success, _loadingFile and _isEditable become
     * true, and postUploadedFile can then send the file's URL.
     */
    fun uploadAssignmentContent(url: String, fileName: String, body: MultipartBody.Part) {
        val temp = _state.value.copy(
            isLoaded = false,
            isUploaded = false
        )
        _state.value = temp
        // The status is set to uploading with the message "Uploading", and the button is disabled
        // before the request starts, so it can't be pressed twice.
        _uploadStatus.value = UploadState(
            false,
            isUploading = true,
            isUploaded = false,
            message = "Uploading"
        )
        _loadingFile.value = false
        _uploadCTA.value = false
        viewModelScope.launch {
            uploadFileToGoogleUseCase.uploadFile(
                url, fileName, body
            ).collect { result ->
                when (result) {
                    is RequestResult.Success -> {
                        val temp = _state.value.copy(
                            isLoaded = false,
                            isUploaded = false
                        )
                        _state.value = temp
                        // On success the status message becomes the file name, for example
                        // "report.pdf", and _loadingFile true marks the file as ready to submit.
                        _uploadStatus.value = UploadState(
                            false,
                            isUploading = false,
                            isUploaded = true,
                            message = fileName
                        )
                        _loadingFile.value = true
                        _uploadCTA.value = false
                        _isEditable.value = true
                    }
                    is RequestResult.Error -> {
                        // A failure resets the whole state, dropping loaded details and summary,
                        // and re-enables the upload button so the user can try again.
                        _state.value = AssignmentDetailsState(
                            isLoaded = false,
                            isUploaded = false
                        )
                        _uploadStatus.value = UploadState(
                            false,
                            isUploading = false,
                            isUploaded = false,
                            isFailed = true,
                            message = "Uploading Failed"
                        )
                        _loadingFile.value = false
                        _uploadCTA.value = true
                    }
                    else -> {}
                }
            }
        }
    }
}
