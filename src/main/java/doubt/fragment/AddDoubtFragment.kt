/*
 * Builds a screen for writing a question as text plus up to four images, then either posts it
 * straight away (exam screen) or passes the draft on to a category or tag screen. Arguments are
 * read in onViewCreated, and the view model's LiveData streams drive everything after that: the
 * typed text, image upload results, item counts and the post result. Gallery or camera images go
 * through a UCrop step, then a multipart upload. The imageUrls list holds each returned URL, plus
 * a LOADING placeholder while an upload is pending. The Next button's state is recomputed from
 * that list and the text after every change. EventBus registration lasts from onViewCreated to
 * onDestroyView, so moderation and image-delete events arrive only while the view exists.
 */
package doubt.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.analytics.analytics_events.events.DoubtPostedEvent
import com.dornerio.tbapp.analytics.analytics_events.events.DoubtStartEvent
import events.SelectScreenClickEvent
import com.dornerio.tbapp.doubt.R as DoubtR
import com.dornerio.tbapp.doubt.addDoubt.AddDoubtActivity
import com.dornerio.tbapp.doubt.addDoubtCategory.AddDoubtCategoryActivity
import com.dornerio.tbapp.doubt.attachments.DoubtAttachments
import com.dornerio.tbapp.doubt.common.CustomAlertDialog
import com.dornerio.tbapp.doubt.databinding.AddDoubtFragmentBinding
import com.dornerio.tbapp.doubt.doubtTag.DoubtTagActivity
import com.dornerio.tbapp.doubt.imagepicker.ImagePicker
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.doubts.DoubtImageResponse
import com.dornerio.tbapp.models.doubts.OcrInfo
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.PostDoubtDetails
import com.dornerio.tbapp.models.doubts.PostDoubtDoubt
import com.dornerio.tbapp.models.doubts.PostDoubtDoubtDetails
import com.dornerio.tbapp.models.doubts.SelectedDoubtTag
import com.dornerio.tbapp.models.doubts.UploadedImageData
import com.dornerio.tbapp.models.doubts.calteBex.DraftDoubtResponse
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.misc.ImageConfig
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.yalantis.ucrop.UCrop
import app.analytics.events.TypedCountValue
import app.ui.util.ImageUtils
import app.ui.util.ToastUtils
import doubt.addcomment.ImageDeleteEvent
import doubt.moderation.ModerationEvent
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import de.greenrobot.event.EventBus

class AddDoubtFragment : Fragment(), CustomAlertDialog.Listener {


    /**
     * The attachments row of the adapter is built from imageUrls, so a pending LOADING placeholder
     * is part of what it carries.
     */
    private fun createImagesItem(): DoubtAttachments = DoubtAttachments(
        imageUrls
    )

    /**
     * The description row pairs the current doubtText with a title resource that
     * StringUtil.stringSwitcher picks according to isExamScreen.
     */
    private fun createDescription(): DoubtDescription = DoubtDescription(
        doubtText,
        StringUtil.stringSwitcher(R.string.ask_a_doubt, isExamScreen)
    )

    /**
     * Direct posts send exactly one fixed tag, made up of an id, the label "Exam related query"
     * and the kind "other". A new list is built on each call.
     */
    private fun createDoubtTags(): ArrayList<SelectedDoubtTag> {
        val doubtTag = ArrayList<SelectedDoubtTag>()
        doubtTag.add(
            SelectedDoubtTag(
                "5e860e54c139ea8c51fa08c2", "Exam related query", "other"
            )
        )
        return doubtTag
    }

    /**
     * Rows always come in the order description, then attachments, so the attachments row sits at
     * index 1. refreshImages finds it by searching this list.
     */
    private fun buildAdapterItems(): ArrayList<Any> {
        val items = arrayListOf<Any>()
        items.add(createDescription())
        items.add(createImagesItem())
        return items
    }

    private fun buildPostBody(): PostDoubtBody {
        val entityId = entityId

        // The first matching branch wins. A null or empty entityId gives "global" even on the exam
        // screen. Otherwise the exam screen gives "target", then a goal bundle gives "goal", and
        // anything else gives "product". Example: entityId "abc", isExamScreen false and
        // goalBundle set gives "goal".
        val doubtType = when {
            entityId == null || entityId.isEmpty() -> "global"
            isExamScreen -> "target"
            goalBundle != null -> "goal"
            else -> "product"
        }

        // Only the first uploaded image's OCR info and image config go into the body. With no
        // uploads, both stay null.
        var ocrInfo: OcrInfo? = null
        var imageConfig: ImageConfig? = null
        if (uploadedImages.size > 0) {
            ocrInfo = uploadedImages[0].ocrInfo
            imageConfig = uploadedImages[0].imageConfig
        }

        // The details carry an empty id string, the typed text and every entry of imageUrls.
        val postDoubtDetail = PostDoubtDetails("", doubtText, imageUrls, ocrInfo, imageConfig)
        val postDoubtDoubtDetail = PostDoubtDoubtDetails("", "")
        val postDoubtDoubt = PostDoubtDoubt(postDoubtDoubtDetail)

        return PostDoubtBody(entityId, subjectId, doubtType, postDoubtDetail, postDoubtDoubt, null)
    }

    /**
     * Mirrors the enabled state last applied by setNextEnabled. The doubtText observer reads it to
     * decide whether a recompute is needed.
     */
    private var isNextEnabled = false
    /**
     * Assigned only in showExitDialog, and only when a context is available. onExitConfirmed
     * checks isInitialized before dismissing.
     */
    lateinit var alertDialog: CustomAlertDialog

    lateinit var viewModel: AddDoubtViewModel

    /**
     * The gallery result uses code 1, the camera uses the literal 100, and crop results come back
     * with UCrop.REQUEST_CROP. onActivityResult tells the three apart by these codes.
     */
    private val pickImageRequestCode = 1
    /**
     * Compared against imageUrls.size, which includes LOADING placeholders. Each pending upload
     * therefore takes up one of the four slots.
     */
    private val maxImages = 4

    /**
     * Holds the URLs of uploaded images in upload order, plus one LOADING entry per upload still
     * in flight.
     */
    private var imageUrls = arrayListOf<String>()
    /**
     * The empty default, like null, makes buildPostBody choose the "global" type and makes
     * openCategoryScreen route to DoubtTagActivity.
     */
    private var entityId: String? = ""
    private var courseName: String = ""
    private var subjectId: String? = ""

    private var isPremiumCourse = false

    private var isExamScreen = false

    // Super Coaching Params
    private var goalBundle: DoubtGoalBundle? = null

    private val TAG = "AddDoubtFragment"
    /**
     * Set by createImageFile when the camera is launched, and read by loadCapturedImage once the
     * camera returns. It is empty until then.
     */
    private var currentPhotoPath: String = ""

    /**
     * Must run before initViews, because the title and Next texts depend on isExamScreen. Must
     * also run before the post body is built, which needs entityId, subjectId and goalBundle.
     */
    private fun readArguments() {
        if (arguments?.containsKey(ARG_IS_PREMIUM_COURSE) != null) {
            isPremiumCourse =
                arguments?.getBoolean(ARG_IS_PREMIUM_COURSE)!!
        }

        // courseName is overwritten only when the key is present, so it otherwise stays "".
        if (arguments?.containsKey(ARG_COURSE_NAME) == true) {
            courseName =
                arguments?.getString(ARG_COURSE_NAME)!!
        }

        if (arguments?.containsKey(ARG_IS_EXAM_SCREEN) != null) {
            isExamScreen =
                arguments?.getBoolean(ARG_IS_EXAM_SCREEN)!!
        }

        if (arguments?.containsKey(ARG_ENTITY_ID) != null) {
            entityId =
                arguments?.getString(ARG_ENTITY_ID)
        }

        if (arguments?.containsKey(ARG_ENTITY_ID) != null) {
            subjectId =
                arguments?.getString(ARG_SUBJECT_ID)
        }

        if (arguments?.containsKey(ARG_DOUBT_GOAL_BUNDLE) != null) {
            goalBundle =
                arguments?.getParcelable(ARG_DOUBT_GOAL_BUNDLE)
        }
    }

    private fun onCaptureClicked(view: View) {
        requestPermissions()
    }

    private fun onAttachClicked(view: View) {
        requestPermissions()
    }

    private fun onNextButtonClicked(view: View) {
        onNextClicked()
    }

    private fun onBackButtonClicked(view: View) {
        handleBackPress()
    }

    private fun onSettingsButtonClicked(view: View) {
        openAppSettings()
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.doubtText.observe(viewLifecycleOwner) { doubtString ->
            doubtText = doubtString
            // Recomputes only when the text is shorter than 2 characters or the button is
            // currently off. For example, "a" recomputes because its length is 1, "ab" with the
            // button off recomputes and turns it on, and "abc" with the button on skips the
            // recompute.
            if (doubtString.length < 2 || !isNextEnabled) {
                updateNextButton()
            }
        }

        // Null emissions are ignored. Every other emission is Loading, Success or Error for a
        // single image upload.
        viewModel.uploadResult.observe(viewLifecycleOwner) {
            if (it != null) {
                handleUploadResult(it)
            }
        }

        // The count value itself is not used. Any non-null emission just triggers a fresh Next
        // evaluation.
        viewModel.countLiveData.observe(viewLifecycleOwner) { count ->
            if (count != null) {
                updateNextButton()
            }
        }

        viewModel.postResult.observe(viewLifecycleOwner) {
            handlePostResult(it)
        }
    }

    /**
     * True only with no text and no image entries. A lone LOADING placeholder already makes the
     * question non-empty.
     */
    private fun isDoubtEmpty(): Boolean {
        return doubtText.isEmpty() && imageUrls.isEmpty()
    }

    companion object {
        val ARG_ENTITY_ID = "entity_id"
        val ARG_SUBJECT_ID = "subject_id"
        val ARG_COURSE_NAME = "course_name"
        val ARG_IS_PREMIUM_COURSE = "is_premium_course"
        val ARG_IS_EXAM_SCREEN = "is_exam_screen"
        /**
         * Placeholder string added to imageUrls while an upload runs. Its presence keeps Next
         * disabled.
         */
        val LOADING = "loading"
        val ARG_DOUBT_GOAL_BUNDLE = "doubt_goal_bundle"

        /**
         * The bundle is attached as the fragment arguments, and readArguments reads those keys in
         * onViewCreated.
         */
        fun newInstance(args: Bundle): AddDoubtFragment =
            AddDoubtFragment().apply { arguments = args }
    }

    lateinit var adapter: DoubtAdapter
    lateinit var binding: AddDoubtFragmentBinding
    private var doubtText: String = ""


    /**
     * The crop result is written to a new PNG in the cache directory with a random UUID name.
     * Starting the crop with the fragment sends the result to this fragment's onActivityResult
     * under UCrop.REQUEST_CROP.
     */
    private fun startCrop(uri: Uri) {
        val uCrop = UCrop.of(
            uri,
            Uri.fromFile(
                File(
                    context?.cacheDir,
                    UUID.randomUUID().toString() + ".png"
                )
            )
        )
        uCrop.withAspectRatio(1F, 1F)
        // The cropped output is limited to 1000 by 1000 pixels.
        uCrop.withMaxResultSize(1000, 1000)
        uCrop.withOptions(configureCropOptions(UCrop.Options()))
        // If the fragment has no context, the method returns without launching the cropper.
        uCrop.start(context ?: return, this)
    }

    /**
     * Does nothing when entityId is null. The extras carry the current text, the URLs and
     * uploadedImages so the next screen can build the post.
     */
    private fun openCategoryScreen() {
        entityId?.let {
            val extras = AddDoubtCategoryActivity.AddDoubtCategoryStartExtras(
                it,
                subjectId ?: "",
                doubtText,
                imageUrls,
                isPremiumCourse,
                isExamScreen,
                courseName,
                uploadedImages,
                goalBundle
            )

            // The start event is tracked before navigation, using the entity id and the premium
            // flag.
            trackDoubtStart(it, isPremiumCourse)
            // Routing works like this. A non-empty entity with a goal bundle opens
            // DoubtTagActivity. A non-empty entity without a goal bundle goes through the
            // AddDoubtCategoryActivity launcher. An empty entity also opens DoubtTagActivity.
            if (it.isNotEmpty()) {
                if (goalBundle != null) {
                    DoubtTagActivity.launch(requireContext(), extras)
                } else {
                    if (context != null) AddDoubtCategoryActivity.launcher.launch(
                        requireContext(),
                        extras
                    )
                }
            } else {
                DoubtTagActivity.launch(requireContext(), extras)
            }
        }
    }


    private fun refreshImages() {
        // Upload results can arrive before initAdapter has run. In that case nothing is redrawn
        // until the adapter exists.
        if (::adapter.isInitialized) {
            var position = 1
            // With the description then attachments order, the search ends at index 1, the same as
            // the default.
            for (i in 0..buildAdapterItems().lastIndex) {
                if (buildAdapterItems()[i] is DoubtAttachments) {
                    position = i
                    break
                }
            }
            adapter.notifyItemChanged(position)
            val smoothScroller: RecyclerView.SmoothScroller = LinearSmoothScroller(context)
            // Scrolls to the last adapter row so the newly added image row comes into view.
            smoothScroller.targetPosition = adapter.items.size - 1
            binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            updateNextButton()
        }
    }

    /**
     * The order of these calls matters. Arguments are read before the view model and views,
     * because titles depend on isExamScreen. The view model is created before the observers and
     * the adapter, since both use it. The binding views are set up before click listeners are
     * attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this)
        readArguments()
        initViewModel()
        observeViewModel()
        initViews()
        initClickListeners()
    }

    /**
     * Both the capture and attach buttons come through here. The grant result comes back in
     * onRequestPermissionsResult.
     */
    private fun requestPermissions() {
        requestStoragePermissions()
    }


    /**
     * The file is created as JPEG_yyyyMMdd_HHmmss_, followed by the random part
     * File.createTempFile inserts, followed by .jpg, in the app-specific Pictures directory.
     * Storing its path in currentPhotoPath is required for loadCapturedImage to find the photo
     * later.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    /**
     * Turns on free-style cropping, keeps the source aspect ratio, sets quality 100 and a
     * 10000-pixel bitmap limit, and uses dodger_blue for the toolbar, status bar and controls.
     * Calls to resources need the fragment to be attached.
     */
    private fun configureCropOptions(options: UCrop.Options): UCrop.Options {
        options.setFreeStyleCropEnabled(true)
        options.useSourceImageAspectRatio()
        options.setCompressionQuality(100)
        options.setToolbarColor(resources.getColor(R.color.dodger_blue))
        options.setStatusBarColor(resources.getColor(R.color.dodger_blue))
        options.setActiveControlsWidgetColor(resources.getColor(R.color.dodger_blue))
        options.setToolbarWidgetColor(resources.getColor(R.color.dodger_blue))
        options.setMaxBitmapSize(10000)
        return options
    }

    /**
     * Proceeds only if some activity can handle the capture intent and the target file could be
     * created. An IOException from createImageFile quietly ends the attempt.
     */
    private fun launchCamera() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: IOException) {
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // The authority is the package name plus a fixed suffix, and it has to match a
                    // FileProvider declared by the app for getUriForFile to accept it.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().packageName + ".com.dornerio.tbapp.provider",
                        it
                    )
                    // Tells the camera to write the full-size image into the file, so result code
                    // 100 brings back no data and the photo is read from currentPhotoPath instead.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    startActivityForResult(takePictureIntent, 100)
                }
            }
        }
    }

    /**
     * Example: text "" with imageUrls ["u1", LOADING] is not empty and has images, but contains
     * LOADING, so Next is off. Text "hi" with no images is enabled. Any non-empty text, even one
     * character, enables Next when no upload is pending.
     */
    private fun updateNextButton() {
        when {
            isDoubtEmpty() -> setNextEnabled(false)
            imageUrls.size > 0 -> setNextEnabled(!imageUrls.contains(LOADING))
            else -> setNextEnabled(true)
        }
    }

    private fun showExitDialog() {
        val extras = CustomAlertDialog.CustomAlertDialogExtras(
            getString(R.string.exit_doubt),
            getString(R.string.all_doubt_will_be_lost),
            getString(R.string.exit), getString(R.string.cancel)
        )
        // When the dialog is dismissed, setDoubtFlowActive(false) is called on the host. This cast
        // requires the host activity to be AddDoubtActivity.
        context?.let {
            alertDialog = CustomAlertDialog(it, extras, this)
            alertDialog.setOnDismissListener {
                (activity as AddDoubtActivity).setDoubtFlowActive(false)
            }
            alertDialog.show()
        }
    }


    /**
     * Uploads the cropped image
     *
     * @param fileUri : uri of the file to get path and file
     */
    private fun uploadImage(fileUri: Uri) {
        // Turns the URI into a file path through ImageUtils. The MIME subtype is the text after
        // the last dot, so "/cache/x1.png" is sent as "image/png" under the form field "file". The
        // outcome arrives later through uploadResult.
        val filePath =
            ImageUtils.getPathFromUri(fileUri.toString(), requireActivity().applicationContext)
        var file = File(filePath)

        var fileExtension = file.absolutePath.substring(file.absolutePath.lastIndexOf(".") + 1)
        val requestFile: RequestBody = RequestBody.create(("image/$fileExtension").toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        viewModel.uploadImage(body)
    }

    private fun handlePostResult(result: RequestResult<*>) {
        // Loading is ignored. Success goes to handlePostSuccess. Error shows a failure toast whose
        // wording depends on the exam screen.
        when (result) {
            is RequestResult.Loading -> {

            }
            is RequestResult.Success<*> -> {
                handlePostSuccess(result)
            }
            is RequestResult.Error -> {
                val errorMessage = getString(
                    StringUtil.stringSwitcher(
                        R.string.doubt_could_not_be_posted,
                        isExamScreen
                    )
                )
                ToastUtils.showErrorToast(requireContext(), errorMessage)
            }
        }
    }

    private fun handlePostSuccess(success: RequestResult.Success<*>) {
        // Only a non-null payload counts as success. It triggers a toast and analytics, then a
        // "post_doubt" event, then the activity is closed.
        if (success.data != null) {
            val successMessage =
                getString(StringUtil.stringSwitcher(R.string.doubt_posted_success, isExamScreen))
            ToastUtils.showToast(requireContext(), successMessage)
            trackPostSuccess(success)
            // Posted from the main thread, this event also reaches this fragment's own
            // onEventMainThread, which posts the sticky "open_doubts" event.
            EventBus.getDefault().post(ModerationEvent("post_doubt"))
            requireActivity().finish()
        }
    }


    private fun handleUploadResult(result: RequestResult<*>) {
        // Loading adds a placeholder, which disables Next and takes an image slot. Error removes
        // one placeholder, redraws and shows a toast. Success swaps a placeholder for the real
        // URL.
        when (result) {
            is RequestResult.Loading -> {
                showUploadLoading()
            }
            is RequestResult.Success<*> -> {
                handleUploadSuccess(result)
            }
            is RequestResult.Error -> {
                // ArrayList.remove drops only the first LOADING entry. With two uploads pending,
                // each result clears exactly one placeholder.
                imageUrls.remove(LOADING)
                refreshImages()
                ToastUtils.showErrorToast(requireContext(), getString(R.string.could_not_get_image))
            }
        }
    }

    private fun showUploadLoading() {
        imageUrls.add(LOADING)
        refreshImages()
    }

    /**
     * Only DoubtImageResponse payloads are handled. Example: ["u1", LOADING] becomes ["u1", "u2"]
     * when the first returned image is "u2". The response data is also appended to uploadedImages
     * in arrival order.
     */
    private fun handleUploadSuccess(result: RequestResult.Success<*>) {
        val response = result.data
        if (response != null && response is DoubtImageResponse) {
            imageUrls.remove(LOADING)
            response.data.images?.get(0)?.let { imageUrl ->
                imageUrls.add(imageUrl)
            }

            uploadedImages.add(response.data)

            refreshImages()
        }
    }

    private fun initAdapter() {
        // The adapter gets a newly built row list along with the view model.
        adapter = DoubtAdapter(
            buildAdapterItems(),
            viewModel,
        )
        // The list scrolls vertically in normal order, which is why refreshImages can scroll to
        // the last row.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    private fun initClickListeners() {
        binding.backButton.setOnClickListener { onBackButtonClicked(it) }
        binding.settingsButton.setOnClickListener { onSettingsButtonClicked(it) }
        binding.captureButton.setOnClickListener { onCaptureClicked(it) }
        binding.attachButton.setOnClickListener { onAttachClicked(it) }
        binding.nextButton.setOnClickListener { onNextButtonClicked(it) }
    }

    private fun initViews() {
        // Both texts pass through stringSwitcher with isExamScreen, so readArguments must already
        // have run.
        binding.nextButton.text = getString(StringUtil.stringSwitcher(R.string.next, isExamScreen))
        binding.titleText.text = getString(StringUtil.stringSwitcher(R.string.ask_a_doubt, isExamScreen))
        initAdapter()
        // Sets the initial state. With no text and no images, Next starts disabled at half
        // opacity.
        updateNextButton()
    }

    private fun initViewModel() {
        // Scoped to this fragment through ViewModelProvider, so it outlives configuration changes
        // of the fragment.
        viewModel =
            ViewModelProvider(this, AddDoubtViewModelFactory()).get(AddDoubtViewModel::class.java)
    }


    /**
     * Post doubt api call
     */
    private fun submitDoubt() {
        // The post result arrives through postResult, and handlePostResult deals with it.
        viewModel.postDoubtDirectly(buildPostBody(), createDoubtTags())
        // Premium courses also report a select-screen click. It carries the entity id or "", the
        // course name, the fixed screen name "SelectCourseEntity" and the Next button's label.
        if (isPremiumCourse) {
            Analytics.track(
                SelectScreenClickEvent(
                    AddDoubtCategoryActivity().getSelectScreenParams(
                        entityId ?: "",
                        courseName,
                        "SelectCourseEntity",
                        binding.nextButton.text.toString(),
                        ""
                    )
                ), requireContext()
            )
        }
    }

    /**
     * This greenrobot EventBus handler name means delivery happens on the main thread. Only
     * "post_doubt" and "exit_doubt_posting" react, by posting a sticky "open_doubts" event that
     * later subscribers still receive, then closing the activity.
     */
    fun onEventMainThread(doubtsEventBus: ModerationEvent) {
        if (doubtsEventBus.key == "post_doubt" || doubtsEventBus.key == "exit_doubt_posting") {
            EventBus.getDefault().postSticky(ModerationEvent("open_doubts"))
            requireActivity().finish()
        }
    }

    fun onEventMainThread(addCommentEvent: ImageDeleteEvent) {
        // The event's data must be an Int index into uploadedImages, which follows upload order.
        // Next is recomputed from imageUrls before that entry is removed.
        if (addCommentEvent.eventName == "on_img_delete") {
            updateNextButton()
            addCommentEvent.data.let {
                uploadedImages.removeAt(it as Int)
            }
        }
    }

    override fun onDestroyView() {
        // Stops event delivery once the view is gone. This matches the registration in
        // onViewCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Holds one entry per successful upload, in arrival order. The first entry supplies OCR info
     * and image config to buildPostBody, and the whole list goes to the category screen.
     */
    private var uploadedImages = ArrayList<UploadedImageData>()


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and the grant results on to onPermissionsResult after the
        // framework handling.
        onPermissionsResult(requestCode, grantResults)
    }


    /**
     * The settings button triggers the combined camera and storage permission request.
     */
    fun openAppSettings() {
        requestCameraAndStoragePermissions()
    }

    fun launchImagePicker() {
        // Unlike openImagePicker, this uses requireContext without checking, so it throws when the
        // fragment is detached.
        ImagePicker.helper.pickImage(requireContext())
    }

    fun openImagePicker() {
        // Quietly does nothing when the fragment has no context.
        ImagePicker.helper.also {
            if (context != null) {
                it.pickImage(requireContext())
            }
        }
    }

    fun openDocumentPicker() {
        ImagePicker.helper.also {
            if (context != null) {
                it.pickDocument(requireContext())
            }
        }
    }

    fun pickImageFromGallery() {
        // Counts pending uploads too. For example, three URLs plus one LOADING entry already reach
        // the limit of four.
        if (imageUrls.size < maxImages) {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).also {
                // The picked URI comes back under code 1 and is sent to startCrop.
                startActivityForResult(it, pickImageRequestCode)
            }
        } else {
            ToastUtils.showToast(context, getString(R.string.atmax_images))
        }
    }

    fun onTakePhotoClicked() {
        // The limit is the same as for the gallery. Below it, launchCamera may still do nothing if
        // no camera app or file is available.
        if (imageUrls.size < maxImages) {
            launchCamera()
        } else {
            ToastUtils.showToast(context, getString(R.string.atmax_images))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // The gallery branch needs both data and a context. The camera branch (code 100) needs
            // neither, because the photo is already in currentPhotoPath. The crop branch uploads
            // UCrop's output.
            if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK && data != null && context != null) {
                data.data?.let { imageUri ->
                    startCrop(imageUri)
                }
            } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                loadCapturedImage()
            } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
                UCrop.getOutput(data)?.let { uri ->
                    uploadImage(uri)
                }
            } else {
                // Any other outcome, including a cancelled picker, camera or crop, shows the "No
                // image was selected" toast.
                if (context != null) {
                    Toast.makeText(context, "No image was selected", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            // Exceptions from any branch, such as an IOException while reading the captured photo,
            // are recorded to Crashlytics and shown as a toast instead of being rethrown.
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            if (context != null) {
                Toast.makeText(context, getString(R.string.could_not_get_image), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Flags the flow as active, then navigates back, then dismisses the dialog. Dismissing runs
     * the dialog's listener, which resets the flag to false.
     */
    override fun onExitConfirmed() {
        (activity as AddDoubtActivity).setDoubtFlowActive(true)
        activity?.onBackPressed()
        if (this::alertDialog.isInitialized) {
            alertDialog.dismiss()
        }
    }

    fun handleBackPress() {
        // An empty question leaves at once. Anything typed or attached, including a pending
        // upload, asks for confirmation first.
        if (isDoubtEmpty()) {
            (activity as AddDoubtActivity).setDoubtFlowActive(true)
            requireActivity().onBackPressed()
        } else {
            showExitDialog()
        }
    }

    // Applies the EXIF orientation of the file to the bitmap and stores the result
    @Throws(IOException::class)
    fun correctImageOrientation(bitmap: Bitmap?, filePath: String?): Uri? {
        // Returns null when there is no path. It also returns null when the bitmap is null,
        // because orientedBitmap then stays unset.
        if (filePath == null) return null
        var orientedBitmap: Bitmap? = null
        // The EXIF orientation defaults to 1 when the tag is missing, and that value falls through
        // to the unchanged branch.
        val orientation = filePath.let { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1) }
        // Rotation cases turn the bitmap by the given degrees, and flip cases mirror it along one
        // axis. Any other value keeps the bitmap as it is.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> bitmap?.let { orientedBitmap = rotateBitmap(it, 90f) }
            ExifInterface.ORIENTATION_ROTATE_180 -> bitmap?.let { orientedBitmap = rotateBitmap(it, 180f) }
            ExifInterface.ORIENTATION_ROTATE_270 -> bitmap?.let { orientedBitmap = rotateBitmap(it, 270f) }
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> bitmap?.let { orientedBitmap = flipBitmap(it, true, false) }
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> bitmap?.let { orientedBitmap = flipBitmap(it, false, true) }
            else -> bitmap?.let { orientedBitmap = it }
        }
        // The corrected bitmap is saved through insertImage, and the resulting URI is what goes to
        // the cropper.
        return orientedBitmap?.let { insertImage(requireContext(), it) }

    }

    fun insertImage(inContext: Context, inImage: Bitmap?): Uri {
        val bytes = ByteArrayOutputStream()
        // Stores the bitmap through ImageUtils with the title "Title" and no description, and
        // parses the returned string into a Uri.
        return Uri.parse(
            ImageUtils.insertBitmapToStore(inContext.contentResolver, inImage, "Title", null)
        )
    }

    fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // With filtering on, 90 and 270 degrees give a bitmap whose width and height are swapped,
        // for example 4000x3000 becomes 3000x4000.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    fun flipBitmap(source: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
        val matrix = Matrix()
        // A scale of -1 on an axis mirrors it. Horizontal alone gives scale(-1, 1), and vertical
        // alone gives scale(1, -1).
        matrix.preScale((if (horizontal) -1 else 1).toFloat(), (if (vertical) -1 else 1).toFloat())
        return Bitmap.createBitmap(
            source, 0, 0, source.width, source.height, matrix, true
        )
    }

    /**
     * Disabled shows half opacity. isNextEnabled is kept in step for the text observer.
     */
    private fun setNextEnabled(flag: Boolean) {
        if (flag) {
            binding.nextButton.isEnabled = true
            binding.nextButton.alpha = 1f
            this.isNextEnabled = true
        } else {
            binding.nextButton.isEnabled = false
            binding.nextButton.alpha = 0.5f
            this.isNextEnabled = false
        }
    }

    fun openImageEditor() {
        // Does nothing when the fragment is detached, the same as the other picker helpers.
        if (context != null) {
            ImagePicker.helper.also {
                it.editImage(requireContext())
            }
        }
    }


    /**
     * Needs currentPhotoPath set by createImageFile on this instance. It decodes the full photo,
     * saves an orientation-corrected copy, then crops that copy.
     */
    @Throws(IOException::class)
    private fun loadCapturedImage() {

        val file = File(currentPhotoPath)
        val capturedFileUri = Uri.fromFile(file)

        val bitmap: Bitmap =
            MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, capturedFileUri)
        correctImageOrientation(bitmap, currentPhotoPath)?.let {
            startCrop(it)
        }
    }

    private fun onNextClicked() {
        // The exam screen posts from here. Every other screen collects category or tags first.
        if (isExamScreen) {
            submitDoubt()
        } else {
            openCategoryScreen()
        }
    }

    private fun trackPostSuccess(success: RequestResult.Success<*>) {
        if (success.data == null || success.data is DraftDoubtResponse) {
            val data = success.data as DraftDoubtResponse
            val attributesProvider = DoubtsAttributes()
            // The doubt id is set only when the response carries one.
            data.doubt.id?.let {
                attributesProvider.setDoubtID(it)
            }
            // A non-empty entityId maps to target or product, otherwise Global. Product is then
            // reported as Course, and a goal bundle overrides everything as ZalteTia.
            val type = if (!(entityId.isNullOrEmpty())) if (isExamScreen) "target" else "product" else "Global"
            attributesProvider.setType(type)
            if (attributesProvider.getType() == "product")
                attributesProvider.setType("Course")
            if (goalBundle != null)
                attributesProvider.setType("ZalteTia")
            // Marks hasImage whenever any entry exists in imageUrls, regardless of how many there
            // are.
            if (imageUrls.size > 0) {
                attributesProvider.apply {
                    this.setHasImage(true)
                }
            }
            Analytics.track(DoubtPostedEvent(attributesProvider), requireContext())

        }
    }

    private fun trackDoubtStart(entityId: String, isPremiumCourse: Boolean) {
        val doubtStartEventTypedCount = TypedCountValue()
        // The image count is 0 or 1 and does not reflect the actual number. For example, three
        // images report 1.
        if (imageUrls.size > 0) {
            doubtStartEventTypedCount.apply {
                this.setImageCount(1)
            }
        } else {
            doubtStartEventTypedCount.apply {
                this.setImageCount(0)
            }
        }
        // Types add up: a non-empty entity adds Select or Course, otherwise Global. A goal bundle
        // adds ZalteTia on top.
        if (entityId.isNotEmpty()) {
            if (isPremiumCourse) {
                doubtStartEventTypedCount.addType("Select")
            } else {
                doubtStartEventTypedCount.addType("Course")
            }
        } else {
            doubtStartEventTypedCount.addType("Global")
        }
        if (goalBundle != null)
            doubtStartEventTypedCount.addType("ZalteTia")

        Analytics.track(DoubtStartEvent(doubtStartEventTypedCount), context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned here, before onViewCreated and every later method use it.
        binding = DataBindingUtil.inflate(inflater, DoubtR.layout.add_doubt_fragment, container, false)
        return binding.root
    }
}
