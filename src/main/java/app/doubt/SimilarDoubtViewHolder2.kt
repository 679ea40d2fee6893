/*
 * Renders one similar-doubt item in a RecyclerView: author, tag, text, the first attached image
 * with a "+N" badge, upvote and answer counts, and an add-to-my-doubts toggle. bind records the
 * repository and the shown doubt id, then bindItem fills the views and installs the click
 * listeners. Upvote and add toggles change the model and views at once and post a ModerationEvent.
 * They then run the repository request on the io scheduler and handle the result on the main
 * thread. Success posts a SimilarDoubtActionPerformedEvent; failure reverses the model change and
 * refreshes views only if this holder still shows that doubt. An answer tap either hands a
 * DoubtFragment to the shared view model or opens the doubt activity, and always tracks analytics.
 */
package app.doubt

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.doubts.SimilarDoubtActionPerformedEvent
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.params.DoubtActivityParams
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.resource_module.R

import app.ui.util.DimensionUtils
import app.ui.util.ThemeUtils
import app.ui.util.ImageUtils
import app.ui.util.ToastUtils
import app.ui.util.TopRightCropTransformation
import app.ui.util.setThrottledClickListener

import events.DoubtAnalyticsEvent
import app.analytics.events.DoubtAnalyticsParams

import app.prefs.AppPrefs

import app.doubt2.BaseDoubtModule

import bindings.SimilarDoubtItemBinding

import doubt.moderation.ModerationEvent

import appreciation.DoubtFragment

class SimilarDoubtViewHolder2(
    private val binding: SimilarDoubtItemBinding,
    private val fragmentManager: FragmentManager,
    private val similarDoubtSharedViewModel: SimilarDoubtSharedViewModel,
    private val enableAnswerNav: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Id of the doubt this holder currently shows, or empty when bound to null; onError compares
     * it with the request's doubt so a recycled holder is not redrawn with another item's
     * rollback.
     */
    private var boundDoubtId: String
    /**
     * Set by bind before bindItem installs any listener, so click handlers can rely on it being
     * initialised.
     */
    private lateinit var doubtsRepo: DoubtRepository

    init {
        boundDoubtId = ""
    }

    /**
     * Text fields are set even for a null item, but images, counts, state and listeners are only
     * touched when the item is non-null.
     */
    private fun bindItem(
        type: DoubtItemViewType?,
        doubtsRepo: DoubtRepository
    ) {
        binding.userMetadata.optionsView.visibility = View.GONE
        binding.userMetadata.tagTv.text = type?.getDoubtTag()?.name
        binding.userMetadata.userNameTv.text = type?.getUser()?.name
        // With no user image the view is cleared.
        val userImage = type?.getUser()?.image
        if (userImage != null) {
            ImageUtils.apply { load(itemView.context, binding.userMetadata.userIv, getImageUrl(userImage)) }
        } else {
            binding.userMetadata.userIv.setImageDrawable(null)
        }
        // The text view is shown only for non-blank text; empty or whitespace-only details hide
        // it.
        if (type?.getDetails() != null && !type.getDetails()?.text.isNullOrBlank()) {
            binding.doubtMetadata.doubtTextTv.visibility = View.VISIBLE
            binding.doubtMetadata.doubtTextTv.text = type.getDetails()?.text
        } else {
            binding.doubtMetadata.doubtTextTv.visibility = View.GONE
        }
        type?.run {
            val imgs = type.getDetails()?.images

            // A missing or non-positive height yields null, which makes loadImage fall back to its
            // default height.
            val aspectRatio = computeAspectRatio(
                type.getDetails()?.imageConfig?.height,
                type.getDetails()?.imageConfig?.width
            )

            bindImages(imgs, aspectRatio)
            updateCounts(type)
            updateAddedState(type)
            hideExtraImage(type)
            bindOnText(type)
        }

        // click listeners
        type?.run {
            bindAnswerClick(type)
            bindUpvoteClick(type)
            bindAddClick(type)
            setImageClickListener(type)
            setSecondaryBackground()
        }
    }

    /**
     * A count of zero hides its text view; a null count skips its block, including the upvote
     * styling, leaving those views as they were.
     */
    private fun updateCounts(type: DoubtItemViewType) {
        type.upVotes?.apply {
            if (this == 0)
                binding.doubtActions.upvoteCountTv.visibility = View.GONE
            else {
                binding.doubtActions.upvoteCountTv.visibility = View.VISIBLE
                binding.doubtActions.upvoteCountTv.text = this.toString()
            }
            updateUpvoteState(type)
        }
        type.answersCount?.apply {
            if (this == 0)
                binding.doubtActions.answerCountTv.visibility = View.GONE
            else {
                binding.doubtActions.answerCountTv.visibility = View.VISIBLE
                binding.doubtActions.answerCountTv.text = this.toString()
            }
        }
    }

    /**
     * Throttled so rapid taps do not open the target twice; analytics are sent whichever target is
     * chosen.
     */
    private fun bindAnswerClick(type: DoubtItemViewType) {
        binding.doubtAnswerContainerCl.setThrottledClickListener {
            if (enableAnswerNav) {
                openDoubtDetails(type)
            } else {
                openDoubtActivity(type)
            }
            sendDoubtAnalytics(type)
        }
    }

    private fun bindOnText(type: DoubtItemViewType) {
        binding.userMetadata.postedOnTv.text = type.getOn()
    }

    /**
     * Only the first image is displayed; the badge counts the rest, so three images show "+2".
     */
    private fun bindImages(imgs: List<String>?, aspectRatio: Float?) {
        if (imgs == null) {
            showNoImages()
        } else {
            when (imgs.size) {
                0 -> showNoImages()
                1 -> showFirstImage(imgs[0], aspectRatio)
                else -> {
                    showFirstImage(imgs[0], aspectRatio)
                    binding.doubtMetadata.moreImagesCountTv.visibility = View.VISIBLE
                    binding.doubtMetadata.moreImagesCountTv.text = String.format("+%s", imgs.size - 1)
                }
            }
        }
    }

    private fun setImageClickListener(type: DoubtItemViewType) {
        binding.doubtMetadata.firstIv.setOnClickListener {
            openImageViewer(type, 0)
        }
    }

    /**
     * Always hides the extra image view; the item is not consulted.
     */
    private fun hideExtraImage(type: DoubtItemViewType?) {
        binding.userMetadata.extraImageIv.visibility = View.GONE
    }

    private fun bindUpvoteClick(type: DoubtItemViewType) {
        binding.doubtActions.upvoteCl.setThrottledClickListener {
            toggleVote(type)
        }
    }

    /**
     * Width-to-height ratio of the image, or null when a dimension is missing or the height isn't positive.
     */
    private fun computeAspectRatio(height: Int?, width: Int?): Float? {
        if (height != null && width != null && height > 0)
            return width.toFloat() / height.toFloat()
        return null
    }

    private fun openImageViewer(type: DoubtItemViewType?, from: Int) {
        type?.getDetails()?.images?.let {
            val imageUrls = ImageUtils.getImageUrls(it)
            openImagePreview(imageUrls, from, type.getId()!!, false, type.getEntityId())
        }
    }

    private fun showNoImages() {
        binding.doubtMetadata.imagesContainer.visibility = View.GONE
        binding.doubtMetadata.moreImagesCountTv.visibility = View.GONE
        binding.doubtMetadata.noImagesView.visibility = View.VISIBLE
    }

    private fun showFirstImage(imgUrl: String, aspectRatio: Float?) {
        binding.doubtMetadata.apply {
            imagesContainer.visibility = View.VISIBLE
            moreImagesCountTv.visibility = View.GONE
            firstIv.visibility = View.VISIBLE
            noImagesView.visibility = View.GONE
            loadImage(firstIv, imgUrl, aspectRatio)
        }
    }

    /**
     * Height is the aspect-ratio height capped at 5/4 of the screen width. On a 1080-wide screen
     * the cap is 1350; ratio 1.5 gives 720, while ratio 0.5 gives 2160 and is capped to 1350.
     * Without a ratio the cap itself is used. The same top-right crop is applied in both branches.
     */
    private fun loadImage(imageView: ImageView, imgUrl: String, aspectRatio: Float?) {
        val maxWidth = DimensionUtils.getScreenWidth(itemView.context)
        val maxHeight = maxWidth * 5 / 4

        // calculate height of image using aspect ratio
        if (aspectRatio == null) {
            imageView.layoutParams.height = maxHeight // Default height
            val options = arrayOf(
                TopRightCropTransformation(imageView.context.applicationContext)
            )
            ImageUtils.loadImage(
                itemView.context,
                imageView,
                imgUrl,
                transformations = *options
            )
        } else {
            val calculatedHeight = (maxWidth / aspectRatio).toInt()
            if (maxHeight > calculatedHeight) {
                imageView.layoutParams.height = calculatedHeight
            } else
                imageView.layoutParams.height = maxHeight
            val options = arrayOf(
                TopRightCropTransformation(imageView.context.applicationContext)
            )
            ImageUtils.loadImage(
                itemView.context,
                imageView,
                imgUrl,
                transformations = *options
            )
        }
    }

    private fun openImagePreview(
        imgUrls: List<String>,
        from: Int,
        id: String,
        isModerationRequest: Boolean,
        entityId: String?
    ) {
        val intentExtras: DoubtsImagesPreviewActivity.ImagePreviewStartExtras =
            DoubtsImagesPreviewActivity.ImagePreviewStartExtras(
                from,
                imgUrls,
                id,
                isModerationRequest,
                entityId = entityId
            )
        DoubtsImagesPreviewActivity.start(binding.root.context, intentExtras)
    }

    /**
     * A null upvoted flag ignores the tap. The model and counts change before the request so the
     * UI reacts immediately; the pair's tag tells trackAction and handleFailure which action to
     * report or reverse.
     */
    private fun toggleVote(type: DoubtItemViewType) {
        val isUpvoted = type.getUpvoted() ?: return
        val requestObservable = if (isUpvoted) {
            applyDownVote(type)
            updateCounts(type)
            doubtsRepo.downvotePost(type) to "downVote"
        } else {
            applyUpVote(type)
            updateCounts(type)
            doubtsRepo.upvotePost(type) to "upVote"
        }
        observeRequest(requestObservable.first, type, requestObservable.second)
    }

    /**
     * The tooltip is set only on API 26 and later, where setTooltipText exists. With a known flag
     * the icon is always visible and its selected state mirrors the flag; a null flag leaves the
     * icon untouched.
     */
    private fun updateAddedState(type: DoubtItemViewType?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            binding.userMetadata.addToMyDoubtsView.setTooltipText(
                binding.root.context.getText(
                    R.string.add_to_my_doubts
                )
            )
        type?.getAddedToMyDoubt()?.let {
            if (it) {
                binding.userMetadata.addToMyDoubtsView.visibility = View.VISIBLE
                binding.userMetadata.addToMyDoubtsView.isSelected = true
            } else {
                binding.userMetadata.addToMyDoubtsView.visibility = View.VISIBLE
                binding.userMetadata.addToMyDoubtsView.isSelected = false
            }
        }
    }

    /**
     * Ownership is decided once at bind time; taps on the user's own doubt and taps with a null
     * added flag do nothing.
     */
    private fun bindAddClick(type: DoubtItemViewType) {
        val owner =
            type.getUser()?.id == AppPrefs.getUserId()
        binding.userMetadata.addToMyDoubtsView.setOnClickListener {
            type.getAddedToMyDoubt()?.let {
                if (!owner) {
                    val requestObs: Pair<io.reactivex.Single<AppPostNetworkResponse>?, String>
                    if (it) {
                        // Remove the item from my Doubt
                        markRemovedFromMyDoubt(type)
                        updateAddedState(type)
                        // The removal toast is shown optimistically, before the request completes;
                        // a later failure shows an error toast and restores the flag.
                        ToastUtils.showSuccessToast(
                            binding.root.context,
                            binding.root.context.getString(R.string.removed_from_my_doubt)
                        )
                        requestObs = doubtsRepo.removeDoubtFromMyDoubts(type) to "removeFromMyDoubts"
                    } else {
                        // add the item to my Doubt
                        markAddedToMyDoubt(type)
                        updateAddedState(type)
                        requestObs = doubtsRepo.addDoubtToMyDoubts(type) to "addToMyDoubts"
                    }
                    observeRequest(requestObs.first, type, requestObs.second)
                }
            }
        }
    }

    /**
     * A null request subscribes nothing. requestType must be one of the tags used in trackAction
     * and handleFailure, or the result is silently ignored.
     */
    private fun observeRequest(
        requestObservable: io.reactivex.Single<AppPostNetworkResponse>?,
        type: DoubtItemViewType,
        requestType: String
    ) {
        requestObservable?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.observeOn(
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        )?.subscribe(object :
            io.reactivex.SingleObserver<AppPostNetworkResponse> {
            // Captured in onSubscribe so the callbacks refer to the doubt that was toggled, not
            // whatever the holder shows later.
            private var requestedDoubt: DoubtItemViewType? = null
            override fun onSuccess(appPostNetworkResponse: AppPostNetworkResponse) {
                // tracking
                trackAction(requestedDoubt, requestType)
            }

            override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                requestedDoubt = type
            }

            override fun onError(e: Throwable) {
                // Roll back the local change; the views are refreshed only if this holder still shows the same doubt
                handleFailure(
                    requestType,
                    type,
                    boundDoubtId == requestedDoubt?.id
                )
            }
        })
    }

    /**
     * For add requests the event name is read from the doubt's current flag, so it reflects the
     * state after the optimistic change.
     */
    private fun trackAction(type: DoubtItemViewType?, requestType: String) {
        when (requestType) {
            "upVote" -> {
                postSimilarDoubtEvent("upvote_doubt")
            }
            "downVote" -> {
                postSimilarDoubtEvent("downVote_doubt")
            }
            "addToMyDoubts" -> {
                if (type?.getAddedToMyDoubt() == true) {
                    postSimilarDoubtEvent("add_to_my_doubts")
                } else {
                    postSimilarDoubtEvent("remove_from_my_doubts")
                }
            }
        }
    }

    /**
     * Broadcast on the default EventBus; only the action string varies between calls.
     */
    private fun postSimilarDoubtEvent(action: String) {
        de.greenrobot.event.EventBus.getDefault().post(
            SimilarDoubtActionPerformedEvent(
                false,
                action,
                true
            )
        )
    }

    /**
     * The model change is broadcast with the doubt itself as a ModerationEvent on the default
     * EventBus.
     */
    private fun markRemovedFromMyDoubt(type: DoubtItemViewType) {
        type.setAddedToMyDoubt(false)
        de.greenrobot.event.EventBus.getDefault().post(ModerationEvent("add_to_my_doubts", type, isDeleted = true))
    }

    /**
     * Every branch reverses its optimistic change in the model even when the holder has moved on,
     * so the item is correct when rebound; the views are redrawn only when isSameDoubt is true.
     */
    private fun handleFailure(requestType: String, type: DoubtItemViewType, isSameDoubt: Boolean) {
        when (requestType) {
            "upVote" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_upvote)
                )
                applyDownVote(type)
                if (isSameDoubt)
                    updateCounts(type)
            }
            "downVote" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.not_downvote)
                )
                applyUpVote(type)
                if (isSameDoubt)
                    updateCounts(type)
            }
            "addToMyDoubts" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_add)
                )
                markRemovedFromMyDoubt(type)
                if (isSameDoubt) {
                    updateAddedState(type)
                }
            }
            "removeFromMyDoubts" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_remove)
                )
                markAddedToMyDoubt(type)
                if (isSameDoubt) {
                    updateAddedState(type)
                }
            }
        }
    }

    /**
     * Toggles the flag rather than forcing false and subtracts one, which is how an upvote failure
     * is undone: upvoted with 5 votes becomes not upvoted with 4. Null flags or counts stay null.
     */
    private fun applyDownVote(type: DoubtItemViewType) {
        type.setUpvoted(type.getUpvoted()?.not())
        type.setUpVotes(type.getUpVotes()?.minus(1))
        de.greenrobot.event.EventBus.getDefault().post(
            ModerationEvent(
                "downVote_doubt",
                type,
                isDeleted = true
            )
        )
    }

    /**
     * Mirror of applyDownVote: toggles the flag and adds one, so it both applies an upvote and
     * reverses a failed downvote.
     */
    private fun applyUpVote(type: DoubtItemViewType) {
        type.setUpvoted(type.getUpvoted()?.not())
        type.setUpVotes(type.getUpVotes()?.plus(1))
        de.greenrobot.event.EventBus.getDefault().post(
            ModerationEvent(
                "upvote_doubt",
                type,
                isDeleted = true
            )
        )
    }

    private fun markAddedToMyDoubt(type: DoubtItemViewType) {
        type.setAddedToMyDoubt(true)
        de.greenrobot.event.EventBus.getDefault().post(ModerationEvent("add_to_my_doubts", type, isDeleted = true))
    }

    /**
     * The context-taking setTextAppearance is used below API 23, where the single-argument
     * overload does not exist.
     */
    private fun updateUpvoteState(type: DoubtItemViewType) {
        type.getUpvoted()?.apply {
            if (this) {
                binding.doubtActions.upvoteIv.isSelected = true
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    binding.doubtActions.upvoteCountTv.setTextAppearance(
                        itemView.context,
                        R.style.Body2DarkLinkLeft
                    )
                } else {
                    binding.doubtActions.upvoteCountTv.setTextAppearance(
                        R.style.Body2DarkLinkLeft
                    )
                }
            } else {
                binding.doubtActions.upvoteIv.isSelected = false
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    binding.doubtActions.upvoteCountTv.setTextAppearance(
                        itemView.context,
                        R.style.Body2SecondaryLeft12sp
                    )
                } else {
                    binding.doubtActions.upvoteCountTv.setTextAppearance(
                        R.style.Body2SecondaryLeft12sp
                    )
                }
            }
        }
    }

    /**
     * Reads the themed secondary background colour on every bind and applies it to the doubt
     * metadata area.
     */
    private fun setSecondaryBackground() {
        val color = ThemeUtils.getThemeColor(
            binding.root.context,
            R.attr.color_appSecondaryBackground
        )
        binding.doubtMetadata.root.setBackgroundColor(
            color
        )
    }

    /**
     * A doubt without an id builds no bundle and opens nothing.
     */
    private fun openDoubtActivity(type: DoubtItemViewType) {
        val doubtBundle = type.getId()?.let {
            DoubtBundle(
                productId = type.getEntityId(),
                doubtId = it,
                fromSimilarDoubt = true
            )
        }
        doubtBundle?.let {
            BaseDoubtModule.initBaseDoubtCourseValtaRa(
                itemView.context to
                    DoubtActivityParams(it)
            )
        }
    }

    /**
     * The fragment is created only when the doubt has an id, but showFragment is called either
     * way, possibly with null. The tag name, when present, becomes the view model's feedback text.
     */
    private fun openDoubtDetails(type: DoubtItemViewType) {
        val doubtBundle = type.getId()?.let {
            DoubtBundle(
                productId = type.getEntityId(),
                doubtId = it,
                fromSimilarDoubt = true,
                showAppBar = false
            )
        }

        val doubtFragment = if (doubtBundle != null) DoubtFragment.newInstance(doubtBundle) else null
        type.getId()?.let { similarDoubtSharedViewModel.updateDoubtTypeAndId("doubt", it) }
        similarDoubtSharedViewModel.showFragment(doubtFragment, "Doubt")
        type.getDoubtTag()?.name?.let { similarDoubtSharedViewModel.feedbackText = it }
    }

    /**
     * Fields whose source value is null keep their defaults; solved is set only when isSolved is
     * true and hasImage only for a non-empty image list.
     */
    private fun sendDoubtAnalytics(type: DoubtItemViewType) {
        DoubtAnalyticsParams().apply {
            type.getId()?.let {
                doubtId = it
            }
            type.getAnswersCount()?.let {
                answersCount = it.toString()
            }
            if (type.isSolved == true) {
                solved = 1
            }
            if (type.getDetails()?.images != null && type.getDetails()?.images?.isNotEmpty() == true) {
                hasImage = 1
            }
            type.getDoubtTag()?.name?.let {
                subject = it
            }
            type.getEntityType()?.apply {
                containerType = this
            }
            Analytics.track(
                DoubtAnalyticsEvent(this),
                itemView.context
            )
        }
    }

    companion object FACTORY {
        @LayoutRes
        private val LAYOUT_ID = com.dornerio.tbapp.doubt.R.layout.similar_doubt_item

        /**
         * The layout is inflated with attachToRoot false because RecyclerView attaches item views
         * itself.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            similarDoubtSharedViewModel: SimilarDoubtSharedViewModel,
            enableNavigationToAnswerPage: Boolean
        ): SimilarDoubtViewHolder2 =
            DataBindingUtil.inflate<SimilarDoubtItemBinding>(
                inflater,
                com.dornerio.tbapp.doubt.R.layout.similar_doubt_item,
                viewGroup,
                false
            ).run {
                SimilarDoubtViewHolder2(
                    this,
                    fragmentManager,
                    similarDoubtSharedViewModel,
                    enableNavigationToAnswerPage
                )
            }
    }

    /**
     * The repository and bound id are stored before bindItem so the listeners it installs and any
     * later onError see the current item.
     */
    fun bind(
        doubt: DoubtItemViewType?,
        doubtsRepo: DoubtRepository
    ) {
        this.doubtsRepo = doubtsRepo
        boundDoubtId = doubt?.getId() ?: ""
        bindItem(doubt, doubtsRepo)
    }
}
