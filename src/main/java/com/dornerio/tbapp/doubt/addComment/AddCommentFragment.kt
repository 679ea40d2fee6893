/*
 * Shows the comment form for one answer: it reads an AddCommentBundle from its arguments, asks the
 * activity-scoped view model for comment data and lists a successful result in a RecyclerView. The
 * submit button is switched on or off by the view model's submitEnabled stream, and a click posts
 * the text held in the button's tag, then closes the activity. Text changes, image uploads and
 * image deletions arrive as EventBus events on the main thread, so the fragment registers in init
 * and unregisters in onDestroyView.
 */
package com.dornerio.tbapp.doubt.addComment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.util.ToastUtils
import com.dornerio.tbapp.base.BaseFragment
import databinding.AddCommentFragmentBinding
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import addcomment.AddCommentAdapter
import doubt.addcomment.AddCommentViewModel
import doubt.addcomment.AddCommentViewModelFactory
import doubt.addcomment.ImageDeleteEvent
import okhttp3.MultipartBody
import de.greenrobot.event.EventBus

class AddCommentFragment : BaseFragment() {

    lateinit var adapter: AddCommentAdapter
    private var bundle: AddCommentBundle? = null
    private var binding: AddCommentFragmentBinding? = null
    lateinit var viewModel: AddCommentViewModel
    /**
     * Non-null view of binding; it throws if read before onCreateView assigns it.
     */
    private val _binding: AddCommentFragmentBinding get() = binding!!

    companion object Factory {
        fun newInstance(bundle: AddCommentBundle?): AddCommentFragment {
            val args = Bundle()
            args.putParcelable("add_comment_bundle", bundle)
            val fragment = AddCommentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Disabling also removes the click listener, so a dimmed button (alpha 0.5) cannot submit even
     * if clicked.
     */
    private fun updateSubmitState(isEnabled: Boolean) {
        when {
            isEnabled -> {
                _binding.submitButton.isEnabled = true
                _binding.submitButton.alpha = 1f
                setSubmitListener()
            }
            else -> {
                _binding.submitButton.isEnabled = false
                _binding.submitButton.alpha = 0.5f
                clearSubmitListener()
            }
        }
    }

    /**
     * Asks the view model for the data only when both bundle values are present.
     */
    private fun sendInitialComment() {
        val (qid, comment) = arrayOf(bundle?.questionId, bundle?.comment)
        if (qid == null || comment == null) return
        viewModel.getAddComment(qid, comment, bundle?.isHindi ?: false)
    }

    private fun showComments(tuples: MutableList<ArrayList<Any>>) {
        // A new adapter is built for each successful result, replacing the list shown before.
        fragmentManager?.let {
            adapter = AddCommentAdapter(it)
        }
        _binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        _binding.recyclerView.adapter = adapter
        adapter.submitList(tuples)
    }

    private fun readArguments() {
        // Leaves bundle null when the argument is missing, which makes sendInitialComment skip its
        // request.
        arguments?.getParcelable<AddCommentBundle?>("add_comment_bundle")
            ?.let { bundle = it }
    }

    private fun handleBackClick(view: View) {
        // With content, the activity's back handling shows the exit dialog; with none, the
        // activity closes directly.
        when {
            viewModel.hasContent() -> activity?.onBackPressed()
            else -> activity?.finish()
        }
    }

    private fun handleAddImageClick(view: View) {
        when {
            viewModel.hasImageSlotsAvailable() -> showImageSourceDialog()
            else -> ToastUtils.showToast(context, getString(R.string.atmax_images))
        }
    }

    private fun handleGalleryClick(view: View) = launchImagePicker()

    private fun handleCameraClick(view: View) {
        when {
            viewModel.hasImageSlotsAvailable() -> launchImagePicker()
            else -> ToastUtils.showToast(context, getString(R.string.atmax_images))
        }
    }

    private fun observeViewModel() {
        // Request results drive the comment list, and submitEnabled drives the submit button.
        viewModel.addCommentResult.observe(viewLifecycleOwner){ handleResult(it) }
        viewModel.submitEnabled.observe(viewLifecycleOwner){ handleUploadingChange(it) }
    }

    private fun handleResult(it: RequestResult<*>) {
        handleRequestResult(it)
    }

    private fun handleUploadingChange(it: Boolean) {
        updateSubmitState(it)
    }

    private fun handleRequestResult(it: RequestResult<*>) {
        when (it) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success -> handleSuccess(it)
            is RequestResult.Error -> handleError()
        }
    }

    private fun handleLoading() {

    }

    private fun handleSuccess(it: RequestResult.Success<*>) {
        // The cast is unchecked, so the payload is taken to be a list of rows, each an ArrayList
        // of values for the adapter.
        val data = it.data as MutableList<ArrayList<Any>>
        showComments(data)
    }

    private fun handleError() {

    }

    private fun clearSubmitListener() {
        _binding.submitButton.setOnClickListener(null)
    }

    private fun setSubmitListener() {
        _binding.submitButton.setOnClickListener { handleSubmitClick(it) }
    }

    private fun handleSubmitClick(view: View) {
        // The tag holds the latest text from an "on_text_change" event, or an empty string if none
        // arrived; the activity finishes at once without waiting for the post's result.
        viewModel.postComment(view.tag ?: "", context, bundle)
        activity?.finish()
    }

    private fun init() {
        // Order matters: bundle is read before the title and the initial request use it, and the
        // view model exists before observers and listeners reach it.
        EventBus.getDefault().register(this)
        readArguments()
        initViewModel()
        observeViewModel()
        initViews()
        initClickListeners()
        sendInitialComment()
    }

    private fun initClickListeners() {
        _binding.backButton.setOnClickListener { handleBackClick(it) }
        _binding.addImageButton.setOnClickListener { handleAddImageClick(it) }
        _binding.galleryButton.setOnClickListener { handleGalleryClick(it) }
        _binding.cameraButton.setOnClickListener { handleCameraClick(it) }
        // Submit starts disabled until the submitEnabled observer or an image deletion turns it
        // on.
        updateSubmitState(false)
    }

    private fun initViewModel() {
        // Scoped to the activity, so content checks here and in the activity's back handling read
        // the same state.
        viewModel = ViewModelProviders
            .of(requireActivity(), AddCommentViewModelFactory())
            .get(AddCommentViewModel::class.java)
    }

    private fun initViews() {
        // The title string is chosen by StringUtil.stringSwitcher from the isHindi flag, false
        // when bundle is absent.
        _binding.titleText.text = getString(
            StringUtil.stringSwitcher(
                R.string.comment_on_this_answer, bundle?.isHindi ?: false
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.doubt.R.layout.add_comment_fragment, container, false)
        return _binding.root
    }

    override fun onDestroyView() {
        // Matches the register call in init, which runs with each new view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * EventBus calls this on the main thread because of its name; event types other than the three
     * below are ignored.
     */
    fun onEventMainThread(addCommentEvent: ImageDeleteEvent) {
        when {
            addCommentEvent.eventType == "upload_image_event" -> {
                viewModel.uploadImage(addCommentEvent.payload as MultipartBody.Part)
            }
            addCommentEvent.eventType == "on_text_change" -> {
                // Stores the text on the button so the submit click can read it without another
                // lookup.
                _binding.submitButton.tag = addCommentEvent.payload
            }
            addCommentEvent.eventType == "on_img_delete" -> {
                // After a deletion, submit stays enabled only if the view model still reports
                // content.
                updateSubmitState(viewModel.hasContent())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
