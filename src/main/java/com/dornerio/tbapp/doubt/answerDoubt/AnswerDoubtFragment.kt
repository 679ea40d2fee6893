/*
 * Hosts the screen where a user writes and posts an answer to a doubt, together with a list of the
 * doubt's existing content. Arguments are read first, then a shared view model loads the doubt and
 * its LiveData drives the list, the post button's enabled state, and closing the activity. Child
 * views talk back through EventBus string-keyed events: image uploads, text changes and image
 * deletions. The typed text travels on the post button's tag, and a click hands it to postAnswer
 * along with a DoubtItemViewType built from the bundle.
 */
package com.dornerio.tbapp.doubt.answerDoubt

import addcomment.AddCommentAdapter
import doubt.addcomment.ImageDeleteEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.misc.DoubtTag
import com.dornerio.tbapp.models.misc.User
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.base.BaseFragment
import common.ImagePicker
import databinding.AddAnswerFragmentBinding
import doubt.moderation.ModerationEvent
import okhttp3.MultipartBody
import app.prefs.AppPrefs
import de.greenrobot.event.EventBus
import app.ui.util.ToastUtils
import app.doubt.answer2.AddAnswerViewModel
import app.doubt.answer2.AddAnswerViewModelFactory

class AnswerDoubtFragment : BaseFragment() {

    private var _binding: AddAnswerFragmentBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so every use must come after view
     * creation.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: AddAnswerViewModel
    /**
     * Stays null when the argument is missing; every read is null-safe, so loading and submitting
     * then do nothing.
     */
    private var doubtBundle: DoubtBundle? = null
    lateinit var adapter: AddCommentAdapter

    private val maxImages = 4

    /**
     * Enabling rebuilds the click listener each time, so the submitted item reflects the bundle as
     * it is at that moment. Disabling removes the listener, so clicks do nothing even apart from
     * isEnabled.
     */
    private fun updateSubmitState(enabled: Boolean) {

        if (enabled) {
            binding.postButton.isEnabled = true
            binding.postButton.alpha = 1f
            setupSubmitClick()
        } else {
            binding.postButton.isEnabled = false
            binding.postButton.alpha = 0.5f
            clearSubmitListener()
        }
    }

    private fun loadDoubt() {
        doubtBundle?.let {
            viewModel.getAddAnswer(it.doubtId, it.isFromExamScreen)
        }
    }

    /**
     * Called on every Success result, so each load replaces the adapter and its list.
     */
    private fun showAnswers(list: MutableList<ArrayList<Any>>) {
        fragmentManager?.let {
            adapter = AddCommentAdapter(it)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.submitList(list)
    }

    private fun readArguments() {
        // The key must match the one newInstance writes.
        arguments?.getParcelable<DoubtBundle>("DOUBT_ID")?.let {
            doubtBundle = it
        }
    }

    private fun observeViewModel() {

        viewModel.answerResult.observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }

        viewModel.canSubmit.observe(viewLifecycleOwner) {
            updateSubmitState(it)
        }

        viewModel.answerPosted.observe(viewLifecycleOwner) {
            // Comparing with true also treats a null value as not posted.
            if (it == true) {
                activity?.finish()
            }
        }
    }

    private fun handleRequestResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> showRetryError()
        }
    }

    /**
     * The cast is unchecked; Success data is used as the list of rows for AddCommentAdapter.
     */
    private fun handleSuccess(result: RequestResult.Success<Any>) {
        showAnswers(
            list = result.data as MutableList<ArrayList<Any>>
        )
    }

    // Subscriber method invoked by the event bus on the main thread
    fun onEventMainThread(addCommentEvent: ImageDeleteEvent) {
        // The payload's type depends on the key. Keys that are not listed are ignored.
        when (addCommentEvent.key) {
            "upload_image_event" -> {
                viewModel.uploadImage(addCommentEvent.payload as MultipartBody.Part)
            }
            "on_text_change" -> {
                // The tag is how the text reaches submitAnswer: the click listener passes the
                // clicked button, and its tag becomes the answer argument of postAnswer.
                binding.postButton.tag = addCommentEvent.payload
            }
            "on_img_delete" -> {
                // After a deletion, hasContent is checked again so the button turns off once
                // nothing is left.
                updateSubmitState(viewModel.hasContent())
            }
        }
    }

    private fun submitAnswer(
        doubtItem: DoubtItemViewType,
        view: View
    ) {

        doubtBundle?.let {

            // Because let is inline, this returns from submitAnswer itself. Nothing is posted, no
            // event is sent and the pref is left unchanged.
            if (it.doubtId == null) return

            viewModel.doubtItem.value = doubtItem
            viewModel.loadingState.value = it.isMyDoubt

            viewModel.postAnswer(
                it.doubtId!!,
                view.tag,
                context
            )

            // Sent from the click handler right after postAnswer is called, not from the
            // answerPosted observer.
            EventBus.getDefault().post(
                ModerationEvent(
                    moderationTag = "post_answer",
                    doubtItem = doubtItem,
                    isMydoubt = it.isMyDoubt,
                    isFeedDoubt = false,
                    fromSingleDoubtView = it.fromSingleDoubtView,
                    fromDashboard = it.fromDashboard
                )
            )

            // Marks this particular doubtId as answered.
            AppPrefs.setDoubtAnswered(true, it.doubtId)
        }
    }

    private fun showRetryError() {
        ImagePicker.helper.showToast(
            requireContext(),
            getString(R.string.please_try_again_image)
        )
    }

    private fun setupSubmitClick() {

        // Built once per enable. A missing subjectName leaves tags as an empty string, and the
        // other fields may be null.
        val data = DoubtItemViewType()

        val subject = doubtBundle?.subjectName ?: ""

        data.user = User(
            userName = doubtBundle?.userName
        )
        data.doubtTag = DoubtTag(
            doubtTestId = doubtBundle?.filterId,
        )
        data.subjectId = doubtBundle?.subjectId
        data.tags = subject

        binding.postButton.setOnClickListener { view ->
            submitAnswer(
                data,
                view
            )
        }
    }

    private fun clearSubmitListener() {
        binding.postButton.setOnClickListener(null)
    }

    private fun init() {

        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this)

        binding.postButton.text = getString(R.string.post_doubt)

        // Order matters here. Arguments must be read before initViews picks the title and before
        // loadDoubt, and the view model must exist before observers attach. Loading runs last so
        // its result reaches the observers.
        readArguments()
        initViews()
        initViewModel()
        observeViewModel()
        initClickListeners()
        loadDoubt()
    }

    private fun initViews() {
        binding.titleText.text = getString(
            StringUtil.stringSwitcher(
                R.string.answer_to_this_doubt,
                doubtBundle?.isFromExamScreen == true
            )
        )
    }

    private fun initViewModel() {
        // Scoped to the activity, so the same instance is shared with anything else in that
        // activity that asks for this class, and it outlives this fragment's view.
        viewModel = ViewModelProviders.of(
            requireActivity(),
            AddAnswerViewModelFactory()
        ).get(AddAnswerViewModel::class.java)
    }

    private fun initClickListeners() {

        binding.backButton.setOnClickListener { view ->
            onBackClicked(view)
        }

        binding.addImageButton.setOnClickListener { view ->
            onAddImageClicked(view)
        }

        binding.cameraButton.setOnClickListener { view ->
            onCameraClicked(view)
        }

        binding.galleryButton.setOnClickListener { view ->
            onGalleryClicked(view)
        }

        // The button starts disabled until canSubmit emits true.
        updateSubmitState(false)
    }

    private fun onBackClicked(view: View) {
        // With content present, the activity's back handling runs. An empty form closes the
        // activity directly.
        if (viewModel.hasContent()) {
            activity?.onBackPressed()
        } else {
            activity?.finish()        // close activity
        }
    }

    private fun onAddImageClicked(view: View) {
        // All three image buttons share the canAddImage check. Add and gallery both open the
        // chooser, while camera opens the camera.
        if (viewModel.canAddImage()) {
            showImageChooser()
        } else {
            ToastUtils.showToast(
                this.view?.context,
                getString(R.string.atmax_images)
            )
        }
    }

    private fun onCameraClicked(view: View) {
        if (viewModel.canAddImage()) {
            openCamera()
        } else {
            ToastUtils.showToast(
                this.view?.context,
                getString(R.string.atmax_images)
            )
        }
    }

    private fun onGalleryClicked(view: View) {
        if (viewModel.canAddImage()) {
            showImageChooser()
        } else {
            ToastUtils.showToast(
                this.view?.context,
                getString(R.string.atmax_images)
            )
        }
    }

    private fun showLoading() { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The layout comes from the doubt module's R, while strings come from resource_module's R.
        _binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.doubt.R.layout.add_answer_fragment,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        init()
    }

    override fun onDestroyView() {
        // This balances the register in init, which runs once per onViewCreated, so each view
        // lifetime holds exactly one subscription.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object Factory {

        /**
         * Stores the bundle under the key that readArguments reads back.
         */
        fun newInstance(
            doubtBundle: DoubtBundle
        ): AnswerDoubtFragment {

            val bundle = Bundle().apply {
                putParcelable(
                    "DOUBT_ID",
                    doubtBundle
                )
            }

            return AnswerDoubtFragment().apply {
                arguments = bundle
            }
        }
    }

}
