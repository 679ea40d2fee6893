/*
 * Shows one assignment as a Compose screen with tabs, and handles picking, uploading and
 * downloading its zip file. On first composition it asks the view model for details, progress and
 * summary, using the course and assignment ids from the fragment arguments. On every recomposition
 * it rebuilds the tabs and callbacks from the view model's state flow. An upload starts in a
 * TabsContent callback that stores the submission URL, then passes through the storage permission
 * check, the file picker, onActivityResult and uploadFile, which copies the file into the cache
 * and hands it to the view model and UploadingService.
 */
package assignment.module.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import analyticsevents.AssignmentAnalyticsEvent
import app.submission.ui.AssignmentTab
import app.ui2.TopBar
import app.submission.ui.Tabs
import app.submission.ui.TabsContent
import assignment.repository.AssignmentRepository
import usecase.AssignmentProgressUseCase
import usecase.AssignmentSubmissionTabUseCase
import usecase.AssignmentSummaryUseCase
import usecase.AssignmentTabUseCase
import usecase.DownloadFileUseCase
import usecase.SendFileToTbServerUseCase
import usecase.UploadFileToGoogleUseCase
import assignment.viewmodel.AssignmentModuleViewModel
import app.compose.ComposeFragment
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.libs.DateHelper
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import com.dornerio.tbapp.select.assignmentModule.ui.uploadNotification.UploadingService
import androidx.lifecycle.asLiveData
import livedata.toSingleEvent
import factory.ViewModelFactory
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import skillattributes.CalveDexExploreAttributes
import skillevents.CalveDexExploreEvent
import app.ui.util.DownloadPermissions
import app.ui.util.ToastUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

class AssignmentModuleFragment: ComposeFragment() {

    /**
     * Built by the factory on first access. Each of the seven use cases gets its own newly
     * constructed AssignmentRepository, so they share no repository instance.
     */
    val viewModel: AssignmentModuleViewModel by viewModels {
        ViewModelFactory(AssignmentModuleViewModel::class) {
            AssignmentModuleViewModel(
                AssignmentSubmissionTabUseCase(AssignmentRepository()),
                AssignmentTabUseCase(AssignmentRepository()),
                AssignmentSummaryUseCase(AssignmentRepository()),
                AssignmentProgressUseCase(AssignmentRepository()),
                UploadFileToGoogleUseCase(AssignmentRepository()),
                SendFileToTbServerUseCase(AssignmentRepository()),
                DownloadFileUseCase()
            )
        }
    }
    /**
     * Assigned on every pass of renderFragmentContent before the Column reads it, so it must not
     * be read before the first composition.
     */
    lateinit var tabs: List<AssignmentTab>
    /**
     * Set by the upload callback before the file picker opens; uploadFile later sends the chosen
     * file to this URL.
     */
    var submissionUrl = ""
    /**
     * Ties launchFilePicker to the matching branch in onActivityResult; both must use the same
     * value.
     */
    private val fileRequestCode = 1

    companion object {
        /**
         * The bundle is expected to carry "course_id", "assignment_id" and "assignment_name"; the
         * getters below read these keys.
         */
        fun newInstance(bundle: Bundle): AssignmentModuleFragment {
            val fragment = AssignmentModuleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    private fun getCourseId(): String? {
        // Returns null only when there are no arguments at all. A missing key still gives the text
        // "null", because toString is called on the nullable string.
        return arguments?.let { it.getString("course_id").toString() }
    }
    private fun getAssignmentId(): String? {
        return arguments?.let { it.getString("assignment_id").toString() }
    }
    private fun getAssignmentName() = arguments?.let { it.getString("assignment_name").toString() }

    /**
     * True when the time left until the given moment is negative, meaning the start time has
     * already passed. A null input falls back to 0, and 0 < 0 is false, so the assignment counts
     * as not yet available.
     */
    private fun formatAvailableFrom(availableData: String?): Boolean {
        return (availableData?.let { DateUtils.getTimeLeftFromCurrentTimeInMillis(it) }?.toLong()?.compareTo(0) ?: 0) < 0
    }

    /**
     * Same test as formatAvailableFrom, applied to the deadline. A null deadline gives false.
     */
    private fun isDeadlinePassed(deadlineData: String?): Boolean {
        return (deadlineData?.let { DateUtils.getTimeLeftFromCurrentTimeInMillis(it) }?.toLong()?.compareTo(0) ?: 0) < 0
    }

    /**
     * Returns "" for a null deadline and null when extraDays is null. Otherwise it returns the
     * deadline moved later by extraDays and formatted for display.
     */
    private fun formatDeadline(deadline: String?, extraDays: Int?): String? {
        val d = if (deadline == null) {
            ""
        } else {
           extraDays?.let{DateHelper.toDisplayDate(DateHelper.addDays(DateUtils.parseServerTime(deadline), it))}
        }
        return d
    }

    /**
     * A null deadline gives Date(0), the epoch, which never matches today. A null extraDays gives
     * null, and callers then treat "deadline is today" as false.
     */
    private fun parseDeadlineDate(deadline: String?, extraDays: Int?): Date? {
        return if (deadline == null) {
            Date(0)
        } else {
            extraDays?.let { DateHelper.addDays(DateUtils.parseServerTime(deadline), it) }
        }
    }

    private fun uploadFile(data: Uri) {
        context?.contentResolver?.openFileDescriptor(
            data,
            "r",
            null
        )?.use { inputPFD ->
            val fd = inputPFD.fileDescriptor
            // The stream is closed by the use block on the next lines; the descriptor is closed by
            // the outer use.
            val input = FileInputStream(fd)
            // May throw IOException from cacheFileFor; onActivityResult catches it.
            val file = cacheFileFor(context?.cacheDir, getFileName(data))
            input.use { FileOutputStream(file).use { output -> it.copyTo(output) } }

            // Always sent as application/zip, whatever the picked file's real type is.
            val reqFile: RequestBody = RequestBody.create("application/zip".toMediaTypeOrNull(), file)
            val body: MultipartBody.Part =
                MultipartBody.Part.createFormData("file", file.name, reqFile)

            // The size limit in bytes comes from remote config. It is checked only after the whole
            // file has been copied into the cache.
            val fileSize = RemoteConfigHelper.getInstance().getAssignmentUploadFileSize()
            Log.d("file", file.length().toString())
            Log.d("file", file.name.length.toString())
            if (file.length() > fileSize) {
                viewModel.resetState()
                // 1048576 bytes is one mebibyte, so a limit of 10485760 bytes shows as "10 MB".
                Toast.makeText(context, "Please select file less than ${fileSize/1048576} MB", Toast.LENGTH_SHORT).show()
            } else {
                // Hands the upload to the view model, then starts UploadingService with the file
                // name and isFinished set to false so the service can show that an upload is in
                // progress.
                viewModel.uploadAssignmentContent(submissionUrl, file.name, body)
                val intent = Intent(context, UploadingService::class.java)
                intent.putExtra("file", file.name)
                intent.putExtra("isFinished", false)
                activity?.applicationContext?.startService(intent)
            }
        }
    }

    /**
     * Keeps only the last path component of the display name, then rejects any result whose
     * canonical parent is not the cache directory. For example, ".." resolves above the directory
     * and throws.
     */
    private fun cacheFileFor(dir: File?, displayName: String): File {
        val file = File(dir, File(displayName).name)
        if (dir != null && file.canonicalFile.parentFile != dir.canonicalFile) {
            throw IOException("Invalid file name")
        }
        return file
    }

    private var fileName = ""
    private fun onAssignmentStatusChanged(isDismissAllowed: Boolean?) {
        // Does nothing when the fragment is hosted by any other activity.
        if(activity is AssignmentModuleActivity){
            (activity as AssignmentModuleActivity).setDismissAllowed(isDismissAllowed)
        }
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    override fun renderFragmentContent() {
        // The pager state is shared by the Tabs header and TabsContent, and by the callback that
        // scrolls to page 1.
        val pagerState = rememberPagerState()
        // Keyed on Unit, so the three requests run once when this content enters composition, not
        // on every recomposition. Each request runs only when both ids are non-null.
        LaunchedEffect(Unit) {
            getCourseId()?.let { courseId -> getAssignmentId()?.let { assignmentId -> viewModel.getData(courseId, assignmentId) } }
            getCourseId()?.let { courseId -> getAssignmentId()?.let { assignmentId ->
                    viewModel.getProgress(
                        courseId,
                        assignmentId
                    )
                } }
            getCourseId()?.let { courseId -> getAssignmentId()?.let { assignmentId -> viewModel.getAssignmentSummary(courseId, assignmentId) } }
        }
        // Reading the flow here makes every new state recompose the whole screen.
        val assignmentState = viewModel.assignmentStateFlow.collectAsState().value
        // Registers the observers once, tied to viewLifecycleOwner, so they are removed when the
        // view is destroyed.
        LaunchedEffect(Unit) {
        viewModel.submitLoading.observe(viewLifecycleOwner, Observer {
            onAssignmentStatusChanged(it)
        })
        viewModel.uploadInProgressFlow.asLiveData().observe(viewLifecycleOwner, Observer {
            onAssignmentPageChanged(it)
        })
        viewModel.busyState.toSingleEvent().observe(viewLifecycleOwner, Observer {
            onDownloadCompleted(it)
        })
        }

        val availableFrom = assignmentState.assignmentDetails?.availableFrom
        val deadlineDate = parseDeadlineDate(
            assignmentState.assignmentDetails?.deadline,
            assignmentState.assignmentDetails?.extraDays
        )

        // Before the start time, only a single tab is shown.
        if (formatAvailableFrom(availableFrom)) {

            // Elvis binds tighter than &&, so this reads (deadline is today, or false) && status
            // == "incomplete". Example: deadline today and status "incomplete" gives one
            // "Assignments" tab; with status "complete" it gives both tabs.
            val shouldShowAssignmentTab = deadlineDate?.let {
                val dateDiff = DateHelper.compareDates(it, DateHelper.currentDate())
                dateDiff == 0
            } ?: false && assignmentState.assignmentProgress?.status == "incomplete"
            if (!shouldShowAssignmentTab) {
                tabs = listOf(
                    AssignmentTab("Assignment"),
                    AssignmentTab("Submission")
                )
            } else {
                tabs = listOf(AssignmentTab("Assignments"))
            }
        } else {
            tabs = listOf(AssignmentTab("Assignments"))
        }

        var assignmentSummary = assignmentState.assignmentSummary
        // Local editable copy of the server comment. The effect below resets it whenever the
        // server comment text changes.
        var comment by remember { mutableStateOf<String?>(assignmentSummary?.data?.summary?.comment ?: "") }
        LaunchedEffect(assignmentState.assignmentSummary?.data?.summary?.comment ?: "") {
            comment = assignmentState.assignmentSummary?.data?.summary?.comment ?: ""
        }
        // A null resource becomes the text "null" through toString. The upload callback later
        // overwrites this value with the CDN URL.
        var resource by remember { mutableStateOf(assignmentState.assignmentSummary?.data?.summary?.resource.toString()) }
        LaunchedEffect(assignmentState.assignmentSummary?.data?.summary?.resource.toString()) {
            resource = assignmentState.assignmentSummary?.data?.summary?.resource.toString()
        }
        var fileName by remember { mutableStateOf(assignmentState.assignmentSummary?.data?.summary?.fileName.toString()) }
        // Re-keyed on the server file name, so a local change survives until the summary's file
        // name itself changes.
        LaunchedEffect(assignmentState.assignmentSummary?.data?.summary?.fileName.toString()) {
            fileName = assignmentState.assignmentSummary?.data?.summary?.fileName.toString()
        }
        // Used only to animate the pager to page 1 from a callback.
        val scope = rememberCoroutineScope()

        // Opens the file picker once storage permission is granted
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // This launcher serves both the read request for uploads and the write request for
                // downloads, and a grant in either case opens the file picker.
                launchFilePicker()
            } else {
                onStoragePermissionDenied()
            }
        }

        Scaffold(
            topBar = {
                TopBar(assignmentState.assignmentDetails?.entityName ?: "") {
                    activity?.onBackPressed()
                }
            }
        ) {
            Column {
                // With one tab the header is hidden and only the content shows.
                if (tabs.size != 1) {
                    Tabs(tabs, pagerState)
                }
                // TabsContent is not shown until both ids are present.
                getAssignmentId()?.let { assignmentId ->
                    getCourseId()?.let { courseId ->
                        TabsContent(
                            tabs,
                            pagerState,
                            viewModel,
                            { uploadFile: UploadFile ->
                                submissionUrl = uploadFile.data?.submissionUrl.toString()
                                // Saved before picking so that the later submit callback posts
                                // this CDN URL as the resource.
                                resource = uploadFile.data?.cdnUrl.toString()
                                val currentContext = context
                                // When permission is already granted it opens the picker directly;
                                // otherwise the launcher asks first and opens the picker on grant.
                                if (currentContext != null && ContextCompat.checkSelfPermission(currentContext, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                                    launchFilePicker()
                                } else {
                                    permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE")
                                }
                            },
                            requireActivity(),
                            comment ?: "",
                            {
                                // Captured before the null checks so the post uses the resource
                                // value current at click time.
                                val currentResource = resource
                                getAssignmentId()?.let { currentAssignmentId ->
                                    getCourseId()?.let { currentCourseId ->
                                        viewModel.postUploadedFile(currentCourseId, currentAssignmentId, currentResource, comment ?: "", fileName)
                                    }
                                }
                            },
                            { comment = it },
                            { scope.launch { pagerState.animateScrollToPage(1) } },
                            { pdfLink: String ->
                                logCalveDexEvent(
                                    assignmentState.assignmentDetails?.courseName,
                                    assignmentState.assignmentDetails?.entityName,
                                    requireContext(),
                                    assignmentState.assignmentDetails?.isMajor
                                )
                                // Logs the analytics event before the download starts.
                                // logCalveDexEvent throws if the course or entity name is null.
                                openPdf(pdfLink)
                            },
                            {
                                // Asks for progress again so the status string passed further down
                                // reflects a submission.
                                getCourseId()?.let { currentCourseId ->
                                    getAssignmentId()?.let { currentAssignmentId ->
                                        viewModel.getProgress(currentCourseId, currentAssignmentId)
                                    }
                                }
                            },
                            { resource = "" },
                            assignmentState.assignmentDetails?.availableFrom?.let {
                                // A null start time gives the text "null" through toString instead
                                // of a formatted date.
                                DateUtils.formatDate(DateUtils.parseServerTime(it), "MMM dd, yyyy | hh:mm a")
                            }.toString(),
                            assignmentState.assignmentDetails?.deadline?.let {
                                DateUtils.formatDate(DateUtils.parseServerTime(it), "MMM dd, yyyy | hh:mm a")
                            }.toString(),
                            formatAvailableFrom(assignmentState.assignmentDetails?.availableFrom),
                            isDeadlinePassed(assignmentState.assignmentDetails?.deadline),
                            deadlineDate?.let {
                                // True only when the adjusted deadline falls on today's date.
                                DateHelper.compareDates(it, DateHelper.currentDate()) == 0
                            } ?: false,
                            {
                                val currentContext = context
                                // Starts a download only when write permission is held and the
                                // summary has a resource URL. Otherwise the launcher asks for the
                                // permission.
                                if (currentContext != null && ContextCompat.checkSelfPermission(currentContext, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                                    Toast.makeText(requireActivity(), "Download Started", Toast.LENGTH_SHORT).show()
                                    if (context != null) {
                                        assignmentState.assignmentSummary?.data?.summary?.resource?.let { resourceUrl ->
                                            viewModel.beginDownloadZipFile(fileName, resourceUrl, context!!)
                                        }
                                    }
                                } else {
                                    permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                                }
                            },
                            formatDeadline(
                                assignmentState.assignmentDetails?.deadline,
                                assignmentState.assignmentDetails?.extraDays
                            ).toString(),
                            assignmentState.assignmentProgress?.status ?: "incomplete",
                            { fileName = it },
                            assignmentId,
                            courseId,
                            assignmentState.assignmentDetails?.courseName ?: "",
                            assignmentState.assignmentDetails?.entityName ?: ""
                        )
                    }
                }
            }
        }
    }

    /**
     * Forwards the upload-in-progress flag to the hosting AssignmentModuleActivity; with any other
     * host it does nothing.
     */
    private fun onAssignmentPageChanged(isPageChanged: Boolean?) {
        if(activity is AssignmentModuleActivity){
            (activity as AssignmentModuleActivity).setUploadInProgress(isPageChanged)
        }
    }

    private fun onDownloadCompleted(isDownloadCompleted: Boolean?) {
        // Only true shows the toast; false and null are ignored.
        if(isDownloadCompleted == true) {
            Toast.makeText(
                requireActivity(),
                "Download Completed. Check Notification",
                Toast.LENGTH_SHORT
            ).show()
            // Resetting to false means a later observation of this value shows nothing more.
            viewModel.busyState.value = false
        }
    }

    /**
     * Both examName and topic are dereferenced with !!, so a null course or entity name throws
     * NullPointerException. isMajor maps to "Major" only when true; false or null gives "Minor".
     */
    fun logCalveDexEvent(topic: String?, examName: String?, context: Context?, isMajor: Boolean?) {
        val analyticsEventBuilder = CalveDexExploreAttributes()
        analyticsEventBuilder.tid = examName!!
        analyticsEventBuilder.category = if (isMajor == true) "Major" else "Minor"
        analyticsEventBuilder.cid = topic!!
        analyticsEventBuilder.eventName = "CalveDexExplore"
        Analytics.logEvent(CalveDexExploreEvent(analyticsEventBuilder), context)
    }

    fun openPdf(pdfLink: String) {
        // The download title is the assignment name followed by " PDF"; a missing name gives "null
        // PDF".
        DownloadPermissions.helper.downloadFile(
            pdfLink,
            getAssignmentName() + " PDF",
            requireActivity(),
            DownloadPermissions.helper.defaultDownloadOption()
        )
    }

    /**
     * Reads the display name from the first row of the content resolver query. Returns "" when
     * there is no context or the query gives no cursor.
     */
    fun getFileName(fileUri: Uri): String {
        var name = ""
        val returnCursor: Cursor? = context?.contentResolver?.query(fileUri, null, null, null, null)
        if (returnCursor != null) {
            val nameIndex: Int = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            returnCursor.moveToFirst()
            name = returnCursor.getString(nameIndex)
            returnCursor.close()
        }
        return name
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed from onViewCreated instead of the composable, so each notification is logged
        // once per view through the single-event wrapper.
        viewModel.notification.toSingleEvent().observe(viewLifecycleOwner, Observer {
            Analytics.logEvent(AssignmentAnalyticsEvent(it), context)
        })
    }

    /**
     * The result comes back to onActivityResult with fileRequestCode.
     */
    fun launchFilePicker() {
        val intent = Intent()
        intent.type = "application/zip"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select File"), fileRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // A successful pick with a URI goes to uploadFile. An OK result for another request
            // code, or one without a context, falls through both branches and does nothing.
            if (requestCode == fileRequestCode && resultCode == Activity.RESULT_OK && data != null && context != null) {
                data.data?.let { uri ->
                   uploadFile(uri)

                }
            } else if (resultCode != Activity.RESULT_OK || data == null) {
                // Cancelling or returning no data resets the view model state so the screen leaves
                // its pending upload state.
                viewModel.resetState()
                Toast.makeText(context, "No file was selected", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Any failure while copying or uploading, including the IOException from cacheFileFor,
            // resets the state, is recorded in Crashlytics and is reported with a toast.
            viewModel.resetState()
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            Toast.makeText(context, "could not get file", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permissions are handled by the Compose launcher, so this only forwards to the
        // superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Called when the launcher reports a denial. It clears the pending state and shows the
     * storage-denied message if a context is still attached.
     */
    fun onStoragePermissionDenied() {
        viewModel.resetState()
        context?.let {
            ToastUtils.showToast(
                it,
                getString(R.string.permission_file_storage_denied_uploading)
            )
        }
    }
}
