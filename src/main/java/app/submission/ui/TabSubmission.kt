/*
 * Renders an assignment's submission tab as a Compose screen whose layout is chosen from state
 * flows collected from AssignmentModuleViewModel. While the view state is loading it shows only a
 * spinner. Otherwise it shows a scrollable form: an optional success banner, a comment field that
 * turns read-only after submission, a file area, and a submit or edit button. The file area is one
 * of an in-progress row, a failed row, an attach button, a spinner while a picked file is handed
 * to the caller, or a row for the stored file. User actions leave through the callback parameters,
 * and the three helpers at the bottom forward attach, edit and delete actions to the view model.
 */
package app.submission.ui

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import assignment.viewmodel.AssignmentModuleViewModel
import app.compose.ThemeColors
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import com.dornerio.tbapp.select.assignmentModule.ui.uploadNotification.UploadingService
import app.ui2.isDarkTheme

/**
 * The view-model flows decide which widgets appear, while the typed comment lives with the caller
 * and arrives as inputValue, with edits returned through onValueChange. assignmentId and courseId
 * are used only when the attach button is pressed. showEditAction and disableEditAction together
 * gate the bottom button area. getFileName receives whichever name the stored-file row displays.
 */
@Composable
fun SubmissionScreen(
    viewModel: AssignmentModuleViewModel,
    onAttachClicked: (UploadFile) -> Unit,
    requireActivity: FragmentActivity,
    onSubmitClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onDownload: () -> Unit,
    onValueChange: (String) -> Unit,
    inputValue: String,
    showEditAction: Boolean,
    disableEditAction: Boolean,
    getFileName: (String) -> Unit,
    assignmentId: String,
    courseId: String
) {
    val context = LocalContext.current
    // Each collectAsState reads the current value and subscribes to the flow, so any emission
    // recomposes this function and re-evaluates every branch below, including the setSubmitLoading
    // calls made during composition.
    val state = viewModel.assignmentStateFlow.collectAsState().value
    val uploadState = viewModel.uploadStatusFlow.collectAsState().value
    val showLoading = viewModel.showLoadingFlow.collectAsState().value
    val uploadEnabled = viewModel.uploadEnabledFlow.collectAsState().value
    val uploadInProgress = viewModel.uploadInProgressFlow.collectAsState().value
    val hasSubmitted = viewModel.hasSubmittedFlow.collectAsState().value

    // submitted only controls the success banner, and editable only keys the service-start effect
    // on the stored-file row.
    val submitted = viewModel.submittedFlow.collectAsState().value
    val editable = viewModel.editableFlow.collectAsState().value

    // These are drawable ids only; dark or light variants are picked further down through
    // darkLight or isDarkTheme().
    val iconAddAttachment = R.drawable.download_clip
    val iconGreenTick = R.drawable.green_tick
    val iconUploadError = R.drawable.caution_info
    val iconUploadedFile = R.drawable.submitted_file
    val iconDelete = R.drawable.delete_uploaded_file
    val iconRetryUpload = R.drawable.retry_uploading
    val iconCancelUpload = R.drawable.cancel_uploading
    val iconDownload = R.drawable.download_icon
    val iconDownloadDark = R.drawable.download_icon_dark
    val iconDeleteDark = R.drawable.delete_light_icon
    val iconUploadedFileDark = R.drawable.file_light_icon

    // The submit-loading flag is raised when showLoading is set and the loaded summary reports
    // isSubmitted; a missing summary or a null isSubmitted fails the == true test. Because this
    // runs in composition, the call repeats on every recomposition that meets the condition.
    if (showLoading) {
        val commentData = state.assignmentSummary?.data?.summary
        if (commentData?.isSubmitted == true) {
            viewModel.setSubmitLoading(true)
        }
    }

    val darkLight = isDarkTheme()
    // While state.isLoading is true the whole form, including its LaunchedEffects, is left out of
    // composition and only a centred ProgressIndicator is shown.
    if (state.isLoading) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (darkLight) ThemeColors.darkBackground else Color.White)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
        ) {
            ProgressIndicator()
        }
    } else {
        // The outer column has two children, the content block and the submit/edit button block.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (darkLight) ThemeColors.darkBackground else Color.White)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(if (darkLight) ThemeColors.darkBackground else Color.White),
                verticalArrangement = Arrangement.Bottom,
            ) {
                // Runs onDeleteClicked once each time uploadEnabled becomes true.
                LaunchedEffect(uploadEnabled) {
                    if (uploadEnabled) {
                        onDeleteClicked()
                    }
                }
                // The banner passes an empty second text, so only the submitted-successfully
                // string appears beside the green tick.
                if (submitted) {
                    MarksRow(
                        backgroundColor = if (darkLight) ThemeColors.darkBannerBackground else ThemeColors.lightBannerBackground,
                        text1 = context.getString(R.string.assignment_submitted_successfully),
                        text2 = "",
                        textColor = if (darkLight) ThemeColors.darkBannerText else ThemeColors.lightBannerText,
                        iconRes = iconGreenTick,
                        borderColor = if (darkLight) ThemeColors.darkBannerAccent else ThemeColors.lightBannerAccent
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                val headingText = context.getString(R.string.your_solution)
                SectionTitle(
                    titleText = headingText,
                    color = if (darkLight) ThemeColors.darkText else Color.Black,
                    backgroundColor = if (darkLight) ThemeColors.darkBackground else Color.White
                )
                if (hasSubmitted && !showLoading) {
                    val commentValue = state.assignmentSummary?.data?.summary?.comment
                    // The read-only field is skipped only when the stored comment is exactly
                    // empty; a null comment or missing summary gives null, which is not equal to
                    // "", so the field still appears, showing the caller's inputValue.
                    if (commentValue != "") {
                        TitledReadOnlyField(
                            titleText = headingText,
                            titleColor = if (darkLight) ThemeColors.darkText else Color.Black,
                            backgroundColor = if (darkLight) ThemeColors.darkBackground else Color.White,
                            textColor = if (darkLight) Color.White else Color.Black,
                            inputValueOfTextField = inputValue
                        )
                    }
                } else {
                    // A non-empty typed comment raises the submit-loading flag on each
                    // recomposition of this branch.
                    if (inputValue != "") {
                        viewModel.setSubmitLoading(true)
                    }
                    // In this branch the enabled expression always evaluates to true, because it
                    // is the negation of the condition that selected the read-only field.
                    TitledTextField(
                        titleText = headingText,
                        titleColor = if (darkLight) ThemeColors.darkText else Color.Black,
                        backgroundColor = if (darkLight) ThemeColors.darkBackground else Color.White,
                        textColor = if (darkLight) Color.White else Color.Black,
                        borderColor = if (darkLight) ThemeColors.darkHint else ThemeColors.mutedText,
                        onValueChange = { onValueChange(it) },
                        enabled = !hasSubmitted || showLoading,
                        inputValueOfTextField = inputValue
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }

                // An active upload is shown as a row with the cancel icon and the upload_caution
                // caption, but only while uploadEnabled is false and the view state has no
                // uploaded file; its delete and download callbacks are empty lambdas.
                if (uploadState.isUploading && !uploadEnabled && !state.isUploaded) {
                    FileItem(
                        modifier = Modifier,
                        text = uploadState.message,
                        iconRes = if (darkLight) iconUploadedFileDark else iconUploadedFile,
                        actionIconRes = iconCancelUpload,
                        backgroundColor = if (darkLight) ThemeColors.darkFileBackground else ThemeColors.lightFileBackground,
                        borderColor = if (darkLight) ThemeColors.mutedText else ThemeColors.fileBorder,
                        textColor = if (darkLight) ThemeColors.fileBorder else ThemeColors.lightFileTint,
                        uploadingStatus = "uploading",
                        onDelete = { },
                        onDownload = { },
                        uploading = false
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Caption(text = context.getString(R.string.upload_caution), color = ThemeColors.mutedText)
                    Spacer(modifier = Modifier.height(10.dp))
                } else {
                    // A missing summary makes resource null, which is not equal to "", so in that
                    // case only the uploadEnabled and state.isUploaded terms below can select the
                    // first branch.
                    val uploadedFile = state.assignmentSummary?.data?.summary
                    // The first branch, holding the failed row, attach button or handoff spinner,
                    // is taken when uploadEnabled or state.isUploaded is true. It is also taken
                    // when the resource is exactly empty and either uploadState.isUploaded is
                    // false, or hasSubmitted is true and showLoading is false. Example: a fresh
                    // assignment with resource "" and no upload yet enters it. Otherwise the
                    // stored-file row is shown.
                    if ((uploadedFile?.resource == "" && (!uploadState.isUploaded || !showLoading) && (!uploadState.isUploaded || hasSubmitted)) || uploadEnabled || (!uploadState.isUploaded && showLoading && !showLoading) || state.isUploaded) {
                        // A failure wins inside this branch unless uploadEnabled or
                        // state.isUploaded is set; the row shows the error and retry icons, but
                        // both its callbacks are empty.
                        if (uploadState.isFailed && !uploadEnabled && !state.isUploaded) {
                            viewModel.setSubmitLoading(true)
                            FileItem(
                                modifier = Modifier,
                                text = uploadState.message,
                                iconRes = iconUploadError,
                                actionIconRes = iconRetryUpload,
                                backgroundColor = if (darkLight) ThemeColors.darkFileBackground else ThemeColors.lightFileBackground,
                                borderColor = if (darkLight) ThemeColors.mutedText else ThemeColors.fileBorder,
                                textColor = if (darkLight) ThemeColors.fileBorder else ThemeColors.lightFileTint,
                                uploadingStatus = null,
                                onDelete = { },
                                onDownload = { },
                                uploading = false
                            )
                        } else if ((!state.isUploaded && uploadEnabled && showLoading) || (!hasSubmitted && !state.isUploaded && (!uploadState.isUploading || !uploadState.isUploaded || !uploadState.isFailed || !uploadState.isCompleted))) {
                            // This is reached when uploadEnabled and showLoading are set without
                            // state.isUploaded. It is also reached when nothing is submitted,
                            // state.isUploaded is false, and the four upload flags are not all
                            // true at once. Pressing the button calls loadSubmission with the two
                            // ids.
                            val attachLabel = context.getString(R.string.add_attachment)
                            UploadButton(
                                text = attachLabel,
                                iconRes = iconAddAttachment,
                                backgroundColor = if (darkLight) ThemeColors.darkAccent else ThemeColors.lightAccent,
                                position = "left",
                                uploaded = true,
                                uploadOnClick = {
                                    loadSubmission(viewModel, assignmentId, courseId)
                                },
                                viewAssignment = { },
                                color = if (darkLight) ThemeColors.darkBackground else Color.White
                            )
                            Spacer(modifier = Modifier.height(2.dp))
                            // The two help strings are joined with a space and a newline, so they
                            // render as two lines under the button.
                            val helperText = context.getString(R.string.attach_max_file) + " \n" + context.getString(R.string.multiple_files_to_be_attached)
                            Caption(text = helperText, color = ThemeColors.mutedText)
                            Spacer(modifier = Modifier.height(10.dp))
                        } else if (state.isUploaded) {
                            // Once the view state holds an uploaded file, a large spinner is shown
                            // and the picked file is passed to onAttachClicked through the keyed
                            // effect; a null uploadFile passes nothing.
                            viewModel.setSubmitLoading(true)
                            LargeProgressIndicatorBox(modifier = Modifier)
                            // Keyed on the selected file, so onAttachClicked runs once per file.
                            LaunchedEffect(state.uploadFile) {
                                state.uploadFile?.let { onAttachClicked(it) }
                            }
                        }
                    } else {
                        // The shown name comes from uploadState.message when the upload has just
                        // finished or the summary has no fileName, and from the summary otherwise.
                        // getFileName always receives the same string that is displayed. Example:
                        // isUploaded false and summary fileName "a.pdf" give "a.pdf" to both.
                        val fileNameValue = if (uploadState.isUploaded) {
                            val name = uploadState.message
                            getFileName(name)
                            name
                        } else if (state.assignmentSummary?.data?.summary?.fileName.isNullOrEmpty()) {
                            val name = uploadState.message
                            getFileName(name)
                            name
                        } else {
                            getFileName(state.assignmentSummary?.data?.summary?.fileName.toString())
                            state.assignmentSummary?.data?.summary?.fileName.toString()
                        }

                        val icon = when {
                            isDarkTheme() -> iconUploadedFileDark
                            else -> iconUploadedFile
                        }
                        // deleteIcon holds the download drawable, used as the action icon after
                        // submission, while iDelete holds the delete drawable used before
                        // submission.
                        val deleteIcon = when {
                            isDarkTheme() -> iconDownloadDark
                            else -> iconDownload
                        }
                        val iDelete = when {
                            isDarkTheme() -> iconDeleteDark
                            else -> iconDelete
                        }
                        // uploading is true only before submission. onDelete resets view-model
                        // state through clearUpload first and then notifies the caller.
                        FileItem(
                            modifier = Modifier,
                            text = fileNameValue,
                            iconRes = icon,
                            actionIconRes = if (hasSubmitted) deleteIcon else iDelete,
                            backgroundColor = if (darkLight) ThemeColors.darkFileBackground else ThemeColors.lightFileBackground,
                            borderColor = if (darkLight) ThemeColors.mutedText else ThemeColors.fileBorder,
                            textColor = if (darkLight) ThemeColors.fileBorder else ThemeColors.lightFileTint,
                            uploadingStatus = null,
                            onDelete = {
                                clearUpload(viewModel)
                                onDeleteClicked()
                            },
                            onDownload = {
                                onDownload()
                            },
                            uploading = !hasSubmitted
                        )
                        // The effect fires when the row is first composed with editable true and
                        // again each time editable changes back to true. It starts
                        // UploadingService through the application context with the isFinished
                        // extra set to true.
                        LaunchedEffect(editable) {
                            if (editable) {
                                val intent = Intent(requireActivity, UploadingService::class.java)
                                intent.putExtra("isFinished", true)
                                requireActivity.applicationContext.startService(intent)
                            }
                        }
                    }
                }
            }

            // The bottom buttons appear only when the evaluation is explicitly not evaluated; a
            // missing summary or evaluation yields null, which fails the == false test and hides
            // the whole area.
            val data = state.assignmentSummary?.data?.summary?.evaluation
            if (data?.isEvaluated == false && showEditAction && !disableEditAction) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(10.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // After submission, the edit button passes the stored fileName, comment and
                    // resource to saveSubmission, and the submit-loading flag is cleared during
                    // composition.
                    if (hasSubmitted && !showLoading) {
                        NavigationButton(
                            text = context.getString(R.string.edit_submission),
                            backgroundColor = if (darkLight) ThemeColors.darkAccent else ThemeColors.lightAccent,
                            onClick = {
                                val values = state.assignmentSummary?.data?.summary
                                saveSubmission(viewModel, values?.fileName, values?.comment, values?.resource)
                            },
                            goToSubmissionTab = { },
                            color = if (darkLight) ThemeColors.darkBackground else Color.White,
                            assignment = "submission"
                        )
                        viewModel.setSubmitLoading(false)
                    } else {
                        // The label switches to submit-again when the summary already reports
                        // isSubmitted, and a null summary counts as not submitted.
                        val submitContent = if (state.assignmentSummary?.data?.summary?.isSubmitted == true) {
                            context.getString(R.string.submit_again)
                        } else {
                            context.getString(R.string.submit)
                        }
                        // Submitting needs no active or failed upload, plus either a non-empty
                        // comment or a file that counts as present. A file counts as absent only
                        // when the resource is empty or uploadEnabled is set, while no upload is
                        // in progress. Example: an empty comment, resource "" and uploadInProgress
                        // false make the inner test true and canSubmit false, so the grey button
                        // is shown.
                        val canSubmit = !uploadState.isUploading && !uploadState.isFailed &&
                            (inputValue != "" || !((state.assignmentSummary?.data?.summary?.resource == "" || uploadEnabled) && !uploadInProgress))
                        if (canSubmit) {
                            TextActionButton(
                                text = submitContent,
                                color = if (darkLight) Color.Black else Color.White,
                                backgroundColor = if (darkLight) ThemeColors.darkAccent else ThemeColors.lightAccent,
                                onClick = { onSubmitClicked() },
                                assignment = "submission",
                                enabled = true
                            )
                        } else {
                            // The disabled variant keeps the same label but uses the disabled
                            // colour and a no-op click handler.
                            TextActionButton(
                                text = submitContent,
                                color = if (darkLight) Color.Black else Color.White,
                                backgroundColor = ThemeColors.disabledButton,
                                onClick = { },
                                assignment = "submission",
                                enabled = false
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * This is the delete action, which resets view-model state; the stored-file row calls it before
 * onDeleteClicked.
 */
fun clearUpload(viewModel: AssignmentModuleViewModel) {
    viewModel.resetState()
}

/**
 * This is the edit action, which passes the stored values to prepareUpload unchanged, and any of
 * them may be null.
 */
fun saveSubmission(viewModel: AssignmentModuleViewModel, fileName: String?, comment: String?, resource: String?) {
    viewModel.prepareUpload(fileName, comment, resource)
}

/**
 * This is the attach action, which returns nothing, so the screen sees any outcome only through
 * the flows it collects.
 */
fun loadSubmission(viewModel: AssignmentModuleViewModel, assignmentId: String, courseId: String) {
    viewModel.getAssignmentUrlContent(assignmentId,courseId)
}
