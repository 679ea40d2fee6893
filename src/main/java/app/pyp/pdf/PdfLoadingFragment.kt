/*
 * Downloads a PDF resource with the system DownloadManager and hands the finished file to a
 * PdfBundleListener, falling back to an external viewer. onViewCreated runs init, which attaches
 * the view-model observers and reads the arguments. When a language is already given, the fragment
 * requests the PDF data straight away. Otherwise it loads the language list and either takes the
 * only entry or shows LanguageSheet, whose answer returns through onLanguageSelected. The
 * companion's downloadedFile links startDownload to the completion receiver, a background polling
 * thread posts percent progress to the UI through progressHandler, and pdfTitle is shared with the
 * toolbar, analytics and the result bundle.
 */
package app.pyp.pdf

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics.events.ReviewTextState
import app.analytics.tracking.PdfAnalyticsEvent
import app.databinding2.LottieLoadingBinding
import app.ui.util.ToastUtils
import app.viewmodelfactory.ViewModelProviderFactory
import app.pyp.pdf.PreviousYearPaperPDFViewModel as PreviousYearPaperViewModel
import app.ui.util.DimensionUtils
import app.ui.util.DownloadPermissions
import app.ui.util.ViewUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.common.pyp.PdfBundleData
import com.dornerio.tbapp.models.common.pyp.PdfResourceData
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import java.io.File
import java.net.URI
import pdf.bundle.PdfBundleListener
import retrofit2.HttpException

class PdfLoadingFragment : BaseFragment(), LanguageSelectionListener {

    companion object {
        /**
         * Lives in the companion, so every instance shares it and only one download is tracked at
         * a time; startDownload sets it and the receiver clears it.
         */
        var downloadedFile: File? = null
        private const val MIME_TYPE_PDF = "application/pdf"

        private const val DOWNLOADS_PROVIDER_PACKAGE = "com.android.providers.downloads"
        private const val FILE_PROVIDER_SUFFIX = ".com.example.pdfapp.provider"
        /**
         * Stays "PDF Viewer" until downloadFile stores the resource name, which the toolbar,
         * analytics and createPdfBundleData then read.
         */
        var pdfTitle: String = "PDF Viewer"
            private set
        private var savedName: String = ""
        /**
         * The callback is kept only in an instance field, not in the bundle, so a fragment built
         * some other way has a null downloadCallback and its ?. calls do nothing.
         */
        fun newInstance(
            callback: PdfBundleListener?,
            bundle: Bundle
        ): PdfLoadingFragment {
            val fragment = PdfLoadingFragment().apply {
                arguments = bundle
                downloadCallback = callback
            }
            return fragment
        }

    }

    /**
     * The factory builds the view model once for this fragment, with a repository created from
     * this fragment's resources.
     */
    private val viewModel: PreviousYearPaperViewModel by viewModels {
        ViewModelProviderFactory(PreviousYearPaperViewModel::class) {
            PreviousYearPaperViewModel(
                PreviousYearPaperRepo(resources)
            )
        }
    }

    private var downloadCallback : PdfBundleListener? = null
    lateinit var rId: String
    lateinit var binding: LottieLoadingBinding
    /**
     * A positional list from the PDF request; handlePdfSuccess reads indices 0 to 6 by position.
     */
    private lateinit var pdfs: List<*>
    private var language = ""
    private var languageChange = ""
    private var instanceFrom = ""
    var targetTitle: String = ""
        private set
    private var listener: LanguageSelectionListener? = null
    private var testId = ""
    private var free = false
    /**
     * Becomes true when more than one language exists, and is passed on in the bundle as-is.
     */
    private var needsLanguageChoice = false
    private var isRestricted: Boolean = false
    private var isPdfAvailable: Boolean = true
    private var hasFeedback = false
    private var pdfType = ""
    private var targetId = ""

    /**
     * Any download-complete broadcast arrives here, but the file opens only if the broadcast's own
     * id finished successfully. downloadedFile is cleared either way, so later broadcasts are
     * ignored.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context?.let {
                downloadedFile?.let { file ->
                    if (isDownloadSuccessful(context, intent)) {
                        openDownloadedFile(
                            context,
                            file,
                            MIME_TYPE_PDF,
                            context.getString(R.string.open_downloaded_file)
                        )
                    }
                    downloadedFile = null
                }
            }
        }
    }
    private fun isDownloadSuccessful(context: Context, intent: Intent?): Boolean {
        // A missing intent gives false, and a missing extra gives -1, which matches no row, so
        // moveToFirst fails and the result is false.
        val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: return false
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        dm.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
            return cursor.moveToFirst() &&
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
        }
    }
    private fun startProgressPolling(downloadId: Long) {
        // Runs on its own thread because the loop blocks and queries repeatedly with no delay
        // between passes.
        Thread {
            pollDownloadProgress(downloadId)
        }.start()
    }
    /**
     * A Handler built with no looper binds to the thread that constructs the fragment, so text
     * updates posted from the polling thread run there.
     */
    private val progressHandler = @SuppressLint("SetTextI18n")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            val bundle = msg.data
            val progress = bundle.getString("progress")
            // Before the total size is known, DownloadManager reports it as -1, which makes the
            // percentage negative; a "-" in the text drops that update.
            if (progress != null && !progress.contains("-"))
                binding.titleText.text = context?.getString(R.string.download_progress)
                    ?.replace("{0}", "$progress")
        }
    }
    @SuppressLint("LogNotTimber")
    private fun pollDownloadProgress(downloadId: Long) {
        var downloading = true
        // The loop exits when the status reads STATUS_SUCCESSFUL or STATUS_FAILED, when the
        // download is gone, or when the fragment is detached. Any other exception in a pass,
        // including division by a zero total size, is swallowed and the next pass queries again.
        while (downloading) {
            var cursor: android.database.Cursor? = null
            try {
                val downloadManager =
                    (context ?: break).getSystemService(android.content.Context.DOWNLOAD_SERVICE) as DownloadManager
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                cursor = downloadManager.query(query)
                // No row means the download was removed, so polling ends.
                if (!cursor.moveToFirst()) break
                val bytesDownloaded =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val totalFileSize =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                // A terminal status ends the loop after this pass, so the final percentage is
                // still posted.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    downloading = false;
                }
                // The Long multiplier keeps the product from overflowing Int; for example, 512000
                // bytes of 2048000 gives 51200000 / 2048000 = 25.
                val progress = ((bytesDownloaded * 100L) / totalFileSize)
                val msg = Message()
                val bundle = Bundle()
                bundle.putString("progress", progress.toString())
                msg.data = bundle
                progressHandler.sendMessage(msg)
                Log.d("Downloadutil", progress.toString())
            } catch (e: Exception) {
                // Continue polling
            } finally {
                cursor?.close()
            }
        }
    }

    private fun setupToolbar() {
        // Needs a host activity that is a BaseActivity with this toolbar id; otherwise the !! or
        // the cast throws, and the catch in downloadFile absorbs it.
        val toolbar = activity?.findViewById<Toolbar>(com.dornerio.tbapp.R.id.toolbar_actionbar)!!
        val toolBarTitle =
            if (targetTitle == "")
                // With no target title only the PDF title is shown; otherwise the subtitle reads
                // "PYP > " followed by the target.
                DimensionUtils.setToolbarTitles(toolbar, pdfTitle, "")
            else
                DimensionUtils.setToolbarTitles(toolbar, pdfTitle, "PYP > $targetTitle")
        toolBarTitle.setOnClickListener { activity?.onBackPressed() }
        (activity as BaseActivity).setSupportActionBar(toolbar)
    }

    private fun handleLanguagesResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> {
                handleLanguageSuccess(result)
            }
            else -> {}
        }
    }

    private fun handleLanguageSuccess(success: RequestResult.Success<*>) {
        hideLoading()
        // The payload is a two-element list: index 0 holds the languages and index 1 the target
        // title.
        val languages = (success.data as MutableList<Any>)[0]
        targetTitle = (success.data as MutableList<String>)[1]
        viewModel.languages = languages as MutableList<Any>
        // A single language is taken and the PDF loads at once; zero or several open the sheet,
        // with this fragment as listener and the resource id as argument.
        if (languages.size == 1) {
            language = (languages[0] as LanguageView).language
            needsLanguageChoice = false
            loadPdfData()
        } else {
            needsLanguageChoice = true
            val bundle = Bundle()
            bundle.putString("resourceId", rId)
            activity?.supportFragmentManager?.let { LanguageSheet.newInstance(listener, bundle).show(it, "Change Language") }
        }
    }

    /**
     * Loading shows the spinner, and Error chooses the network or server empty state by current
     * connectivity.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> {
                handlePdfSuccess(result)
            }
            is RequestResult.Loading -> {
                handleLoading(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
            else -> {}
        }
    }

    private fun handleError(e: RequestResult.Error<*>) {
        val typedException = e.error
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(typedException)
        } else {
            onNetworkError(typedException)
        }
    }

    private fun handleLoading(loading: RequestResult.Loading<*>) {
        showLoading()
    }

    private fun handlePdfSuccess(success: RequestResult.Success<*>) {
        hideLoading()
        pdfs = success.data as List<*>
        // Index 0 holds the resources, 1 the targets, 2 the test id, 3 the free flag, 4 the PDF
        // type, 5 the restricted flag and 6 the availability flag.
        val resourceInfoList = pdfs[0] as List<PdfResourceData.Data.ResourceInfo.Resource>
        val targets = pdfs[1] as List<PdfResourceData.Data.ResourceInfo.Target>
        testId = pdfs[2] as String
        free = pdfs[3] as Boolean
        // Each target overwrites the previous one, so the last target wins; an empty list keeps
        // the earlier values.
        for (item in targets) {
            targetTitle = item.title.toString()
            targetId = item.id.toString()
        }
        pdfType = pdfs[4] as String
        isRestricted = pdfs[5] as Boolean
        isPdfAvailable = pdfs[6] as Boolean
        needsLanguageChoice = resourceInfoList.size > 1
        // Every resource whose language equals the current language calls requestDownload, so
        // duplicates call it more than once and no match calls nothing.
        for (it in resourceInfoList) {
            if (it.language == language) {
                requestDownload(
                    it.url.toString(),
                    it.name.toString()
                )

            }
        }
        // Analytics fire only when the screen came from a language change and the new language
        // differs from the earlier one.
        if (instanceFrom == "changeLang")
            if (languageChange != language)
                trackPdfLoading(language)
    }

    private fun openPdfWithViewer(uri: Uri, target: String, context: Context, mimeType: String) {
        // NO_HISTORY keeps the viewer off the back stack, and the read grant lets it open the
        // content URI.
        var intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent = Intent.createChooser(intent, target)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // An ActivityNotFoundException means no app can show the chooser, so only a toast
            // appears.
            ToastUtils.showToast(context, context.getString(R.string.no_pdf_viewer_installed))
        }
    }

    private fun openDownloadedFile(
        context: Context?, file: File, mimeType: String,
        target: String
    ) {
        if (context == null) return
        Intent(Intent.ACTION_VIEW)
        // The authority is the package name plus the helper's suffix, and it must match a
        // FileProvider declared by the app; getUriForFile sits outside the try, so its failure
        // propagates to the caller.
        val authority = context.applicationContext.packageName + DownloadPermissions.helper.fileProviderSuffix()
        val uri: Uri = FileProvider.getUriForFile(
            context,
            authority,
            file
        )
        try {
            // If URI.create rejects the path or the callback throws, the catch falls back to an
            // external viewer; with no callback, nothing opens.
            val inputUrl: String = String.format("file://%s", file.absolutePath)
            URI.create(inputUrl)
            downloadCallback?.onBundleReceived(
                createPdfBundleData(
                    file,
                    uri
                )
            )
        } catch (e: Exception) {
            openPdfWithViewer(uri, target, context, mimeType)
        }
    }

    /**
     * Builds the event from getTestInfo, the shared title, the target subtitle and a fixed
     * sub-page name, adding the language only when it is non-null.
     */
    private fun trackPdfLoading(language: String?) {
        Analytics.trackEvent(
            PdfAnalyticsEvent(
                ReviewTextState().apply {
                    getTestInfo().id?.let { setTestId(it) }
                    setTitle(pdfTitle)
                    setSubTitle(targetTitle)
                    setSubPage("PYPLoadingScreen")
                    language?.let { lang = it }
                }
            ), context
        )
    }

    private fun registerDownloadReceiver() {
        // Registers on the activity each time startDownload runs; onDestroy unregisters once and
        // ignores the error if nothing is registered.
        activity?.registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    @SuppressLint("SetTextI18n")
    private fun resetProgressText() {
        // The string template carries a "{0}" placeholder that is filled with the percentage, here
        // "0".
        binding.titleText.text = getString(R.string.download_progress)
            .replace("{0}", "0")
        binding.subtitleText.text = getString(R.string.pdf_ready)
    }

    private fun showDownloadViews() {
        val lottie = binding
        lottie.subtitleText.visibility = VISIBLE
        lottie.iconView.visibility = VISIBLE
        lottie.loadingAnimation.visibility = VISIBLE
        lottie.titleText.visibility = VISIBLE
    }

    private fun fetchPdfData(resourceId: String) {
        viewModel.getPDFfromResourceId("tests", resourceId)
    }

    /**
     * Polling starts only after a successful enqueue; a failure hides the progress views and shows
     * the mapped error message.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("LogNotTimber")
    private fun enqueueDownload(context: Context, request: DownloadManager.Request) {
        try {
            val dm = context.getSystemService(android.content.Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadId = dm.enqueue(request)
            startProgressPolling(downloadId)
        } catch (e: Exception) {
            Log.e("DownloadUtilError ", e.toString())
            hideDownloadViews()
            ToastUtils.showToast(context, NetworkUtils.getErrorMessage(context, e))
        }
    }

    private fun getFileLineNo(): String {
        // On the Android runtime index 0 is VMStack.getThreadStackTrace, index 1 is getStackTrace
        // and index 2 is this method, so index 3 is the caller, here postServerError.
        val callingClass = Thread.currentThread().stackTrace[3].className
        // Keeps the simple class name, for example "app.pyp.pdf.PdfLoadingFragment" becomes
        // "PdfLoadingFragment".
        val callingClassStr = callingClass.substring(callingClass.lastIndexOf(".") + 1)
        return callingClassStr + "." + Thread.currentThread().stackTrace[3].methodName +
                "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * The inverse of showLoading: it hides the spinner and both empty states, then shows the main
     * layout.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = GONE
        binding.firstLayout.visibility = VISIBLE
    }

    private fun init() {
        initViewModelObservers()
        resetProgressText()
        readArguments()
        fetchInitialData()
    }

    private fun initViewModelObservers() {
        // Observing through viewLifecycleOwner needs the view to exist, which is why init runs
        // from onViewCreated.
        viewModel.pdfState.observe(viewLifecycleOwner, Observer { handleResult(it) })
        viewModel.languageState.observe(viewLifecycleOwner, Observer { handleLanguagesResult(it) })
        viewModel.feedbackLiveData.observe(
            viewLifecycleOwner,
            Observer { feedback ->
                if (feedback is Feedbacks) {
                    // Only a Feedbacks value updates the flag; the bundle reads whatever value is
                    // current when it is built.
                    hasFeedback = feedback.data != null
                }
            }
        )
    }

    /**
     * Shows the no-network state and hides the others, without posting an analytics error.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = GONE
        ViewUtils.setupEmptyStateView(view?.findViewById<View>(
            UiR.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    /**
     * Shows the server-error state, toasts the mapped message and reports the error to analytics.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = GONE
        ViewUtils.setupEmptyStateView(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val errorText = NetworkUtils.getErrorMessage(requireContext(), error)
        ToastUtils.showToast(requireContext(), errorText)
        postServerError(error)
    }

    private fun createDownloadRequest(
        url: String,
        fileName: String,
        mimeType: String,
        context: Context?
    ): DownloadManager.Request {
        return DownloadManager.Request(Uri.parse(url)).apply {
            // Targets the app's external downloads directory under fileName, the same folder
            // downloadFile checks, so a finished file is found again on the next visit.
            setDestinationInExternalFilesDir(
                context,
                Environment.DIRECTORY_DOWNLOADS,
                fileName
            )
            allowScanningByMediaScanner()
            // Keeps the system notification visible after the download completes.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setMimeType(mimeType)
        }
    }

    private fun postServerError(error: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            errorMsg = NetworkUtils.getErrorMessage(context, error)
            fileLineNo = getFileLineNo()
            setConstantAttributes(requireContext())

            // For HTTP failures the status code (-1 when absent) and the API path are added; other
            // errors keep the defaults.
            if (error is HttpException) {
                val httpException = error as HttpException
                errorCode = RetrofitErrorHelper.getErrorCode(httpException) ?: -1
                api = RetrofitErrorHelper.getApi(httpException) ?: ""
            }
        }

        postErrorEvent(errorStateEventAttributes, error)
    }


    private fun ensureHttpScheme(url: String): String {
        return if (url.startsWith("http") || url.startsWith("https")) url else "https:$url"
    }

    private fun fetchFeedback() {
        // Asks for feedback on this resource id in the "tests" collection with type "pyp_pdfs".
        val feedbackRequestParams = FeedbackRequestParams().apply {
            this.docId = rId
            this.type = "pyp_pdfs"
            this.collection = "tests"
            this.innerType = ""
        }
        viewModel.fetchFeedback(feedbackRequestParams)
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = GONE
        binding.firstLayout.visibility = GONE
    }

    private fun hideDownloadViews() {
        val lottie = binding
        lottie.subtitleText.visibility = GONE
        lottie.iconView.visibility = GONE
        lottie.loadingAnimation.visibility = GONE
        lottie.titleText.visibility = GONE
    }

    private fun readArguments() {
        arguments?.let {
            // rId is lateinit, so without "resourceId" any later read throws
            // UninitializedPropertyAccessException.
            if (it.containsKey("resourceId"))
                rId = it.getString("resourceId").toString()
            // With a given language the language lookup is skipped; otherwise download views stay
            // hidden while the origin and previous language are recorded and the language list is
            // requested.
            if (it.containsKey("language")) {
                language = it.getString("language").toString()
                loadPdfData()
            }
            else {
                hideDownloadViews()
                if (it.containsKey("instanceFrom"))
                    instanceFrom = it.getString("instanceFrom").toString()
                if (it.containsKey("languageChange"))
                    languageChange = it.getString("languageChange").toString()
                viewModel.getLang("tests", rId)
            }
        }
    }

    private fun fetchInitialData() {
        fetchFeedback()
    }

    /**
     * Public so that both language paths and the sheet callback reach the same PDF request.
     */
    fun loadPdfData() {
        fetchPdfData(rId)
    }

    fun startDownload(file: File, url: String, downloadName: String) {
        // The file and receiver are set before enqueueing, so a fast completion broadcast is not
        // missed.
        downloadedFile = file
        registerDownloadReceiver()
        val safeUrl = ensureHttpScheme(url)
        val request = createDownloadRequest(safeUrl, downloadName, MIME_TYPE_PDF, context)
        context?.let {
            enqueueDownload(it, request)
        }
    }

    /**
     * true applies the chosen code and reloads; false cancels through the callback.
     */
    override fun onLanguageSelected(langCode: String, bool: Boolean) {
        if (bool) {
            langCode?.let {
                this.language = it
            }
            loadPdfData()
        } else {
            downloadCallback?.onCancel()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        listener = this
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.fragment_previous_year_paper_loading,
            container,
            false
        )
        return binding.root
    }

    /**
     * Unregisters using whatever context is still attached; if the fragment is detached, the
     * receiver stays registered on the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            unregisterDownloadReceiver(it)
        }
    }

    /**
     * Leaving the foreground clears the chosen language and pops the back stack, so the screen
     * does not survive a pause.
     */
    override fun onPause() {
        super.onPause()
        language = ""
        activity?.supportFragmentManager?.popBackStack()
    }

    fun unregisterDownloadReceiver(context: Context) {
        try {
            context.unregisterReceiver(downloadReceiver)
        } catch (e: IllegalArgumentException) {}
    }

    fun requestStoragePermission() {
        DownloadPermissions.helper.requestStoragePermission(requireContext())
    }

    fun requestNotificationPermission() {
        DownloadPermissions.helper.requestNotificationPermission(requireContext())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grant results on to the two-argument
        // onRequestPermissionsResult.
        onRequestPermissionsResult(
            requestCode, grantResults
        )
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun downloadFile(url: String, name: String) {
        showDownloadViews()
        try {
            pdfTitle = name
            // For example, name "Maths Paper", rId "r1" and language "en" give "Maths Paper r1
            // (en)", saved as "Maths_Paper_r1_(en)".
            val fileName =
                "$pdfTitle $rId ($language)"
            setupToolbar()
            val substitutedName = fileName.replace("\\s".toRegex(), "_")
            val fullPath =
                "${context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/$substitutedName"
            val downloadFile =
                File(fullPath)
            // A missing file downloads, an empty file is deleted and downloaded again, and a
            // non-empty file opens directly.
            when {
                !downloadFile.exists() -> {
                    startDownload(downloadFile, url, substitutedName)
                }
                downloadFile.length().toString().toInt() == 0 -> {
                    downloadFile.delete()
                    startDownload(downloadFile, url, substitutedName)
                }
                else -> {
                    // An opened cached file skips polling, so the progress text is set to 0 by
                    // hand.
                    binding.titleText.text = getString(R.string.download_progress)
                        .replace("{0}", "0")
                    openDownloadedFile(
                        context,
                        downloadFile,
                        MIME_TYPE_PDF,
                        fileName
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Built fresh on each call from the id and free flag that handlePdfSuccess stored.
     */
    fun getTestInfo(): Test {
        val test = Test()
        test.id = testId
        test.isFree = free
        return test
    }

    /**
     * Takes a snapshot of the current fields when it is called; the constructor arguments are
     * positional, so their order must match PdfBundleData.
     */
    fun createPdfBundleData(file: File, fileURI: Uri): PdfBundleData {
        val localPath : String = file.absolutePath
        return PdfBundleData(
            localPath,
            pdfTitle,
            fileURI,
            getTestInfo(),
            targetTitle,
            pdfType,
            language,
            needsLanguageChoice,
            isRestricted,
            isPdfAvailable,
            targetId,
            hasFeedback
        )
    }
}
