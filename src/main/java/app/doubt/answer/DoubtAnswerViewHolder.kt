/*
 * Binds one answer or comment of a doubt thread into a RecyclerView row and turns taps into local
 * model changes, EventBus ModerationEvent posts, repository requests and analytics events. bind
 * must run first: it stores the DoubtRepository and commentId that the click handlers and the
 * error path read later. Upvote, best-answer and review actions change the DoubtItemViewType in
 * place and redraw before the request is sent. subscribeToRequest then runs the request on the io
 * scheduler and routes the result, by a string tracking key, to handleVoteResult on success or
 * handleMarkError on failure. Delete, comment and image taps hand off to DoubtDeleteMenu,
 * AddCommentActivity and DoubtsImagesPreviewActivity.
 */
package app.doubt.answer

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.doubt.DoubtBestAnswerEvent
import app.analytics.doubt.DoubtReviewEvent
import app.analytics.doubt.DoubtVoteEvent
import app.analytics.events.DoubtReviewAttributes
import app.doubt.databinding.DoubtAnwserItemBinding
import de.greenrobot.event.EventBus
import app.prefs.AppPrefs
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import utils.StringUtils
import util.NameFormatter
import app.ui.util.DimensionUtils
import app.ui.util.ImageUtils
import app.ui.util.ToastUtils
import app.ui.util.TopRightCropTransformation
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addComment.AddCommentActivity
import com.dornerio.tbapp.doubt.addComment.AddCommentBundle
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import doubt.moderation.DoubtDeleteMenu
import doubt.moderation.EvaluationBottomSheet
import doubt.moderation.ModerationEvent
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Rows are created through inflate in the companion. isReadOnly and isExamMode are fixed per
 * holder and decide whether the delete control shows; isReadOnly is also checked for the reply
 * control in bindCommentsCount.
 */
class DoubtAnswerViewHolder(
    private val binding: DoubtAnwserItemBinding,
    private val fragmentManager: FragmentManager,
    private val isReadOnly: Boolean,
    private val isExamMode: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every bind and read by the click handlers and the review dialog, so no handler may
     * run before the first bind.
     */
    private lateinit var doubtsRepo: DoubtRepository
    /**
     * Refreshed on every bind. The error path of subscribeToRequest compares it with the request's
     * item to tell whether this holder still shows that item.
     */
    private var commentId: String? = ""
    /**
     * Gates trackSolvedEvent. It starts true, and only onApproveClick writes it.
     */
    private var isActive: Boolean = true

    /**
     * Redraws every part of the row from doubtItem. The order matters: the comment-margin step at
     * the end hides the review badge again, so a comment row never keeps a badge that
     * bindReviewState showed.
     */
    fun bind(doubtItem: DoubtItemViewType, doubtsRepo: DoubtRepository) {

        this.doubtsRepo = doubtsRepo
        this.commentId = doubtItem.commentId

        binding.G.text = NameFormatter.format(doubtItem.user?.name)

        // Details text is shown only when details exist and their text is non-null and not blank
        // per StringUtils.isBlank; every other case collapses the view.
        if (doubtItem.details != null) {
            val text = doubtItem.details?.text
            if (text != null && !StringUtils.isBlank(text)) {
                binding.F.visibility = View.VISIBLE
                binding.F.text = doubtItem.details?.text
            } else {
                binding.F.visibility = View.GONE
            }
        } else {
            binding.F.visibility = View.GONE
        }

        // set user image
        doubtItem.user?.image?.let {
            // Loads only when the user has an image; the URL is built from the stored value by
            // getImageUrl.
            ImageUtils.ImageLoader.load(
                itemView.context,
                binding.h0,
                ImageUtils.ImageLoader.getImageUrl(it)
            )
        }

        // set images
        val images = doubtItem.details?.images
        // Null or empty lists hide the image area. Otherwise the first image is loaded, with a
        // "+N" count when there are more.
        bindImages(images)

        bindCommentsCount(doubtItem)
        bindBestAnswerVisibility(doubtItem)
        bindBestAnswer(doubtItem)
        bindUpvoteCount(doubtItem)
        updateCommentVisibility(doubtItem)
        bindLoadMoreButton(doubtItem)
        bindOnLabel(doubtItem)
        bindDeleteButton(doubtItem)
        bindActions(doubtItem)
        bindReviewState(doubtItem)

        // Types other than "answers" and "comment" keep whatever margins the layout or a previous
        // bind left.
        if (doubtItem.type == "answers") {
            applyAnswerMargins()
        } else if (doubtItem.type == "comment") {
            applyCommentMargins()
        }
    }

    private fun bindDeleteButton(doubtItem: DoubtItemViewType) {
        // Hidden for a moderator answer that can be deleted, or for read-only lists outside exam
        // mode. Example: isReadOnly true, isExamMode true and a non-moderator answer leave the
        // control visible.
        val shouldHide =
            (doubtItem.isModeratorAns && doubtItem.canBeDeleted) || (isReadOnly && !isExamMode)

        binding.D.D.visibility = if (shouldHide) View.GONE else View.VISIBLE
        // The listener is attached even when the control is hidden. The menu gets a fresh bundle
        // built from the item at tap time.
        binding.D.D.setOnClickListener { showDeleteMenu(doubtItem, it) }
    }

    private fun showDeleteMenu(doubtItem: DoubtItemViewType, anchor: View) {
        val bundle = buildDeleteBundle(doubtItem)
        val menu = DoubtDeleteMenu(bundle, fragmentManager)
        menu.show(anchor)
    }

    /**
     * Comment rows get both actions hidden, and every other type gets both shown. Because this
     * runs after bindCommentsCount in bind, it sets their final visibility.
     */
    private fun updateCommentVisibility(doubtItem: DoubtItemViewType) {
        if (doubtItem.type == "comment") {
            hideCommentActions()
        } else {
            showCommentActions()
        }
    }

    /**
     * Only "answers" rows get a count label, and for them commentsCount must be non-null or the !!
     * throws. Example: 4 comments gives "4" followed by the space_comment string.
     */
    private fun bindCommentsCount(doubtItem: DoubtItemViewType) {
        if (doubtItem.type == "answers") {

            if (doubtItem.commentsCount!! <= 1) {
                binding.D.C.text =
                    doubtItem.commentsCount.toString() + itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.space_comment)
            } else {
                binding.D.C.text =
                    doubtItem.commentsCount.toString() + itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.space_comment)
            }

            binding.D.E.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.doubt_reply)

            if (isReadOnly) binding.D.E.visibility = View.GONE
        }
    }

    /**
     * Wires every tap handler for the row. It is called on each bind, so the handlers close over
     * the current item rather than the one a recycled row showed before.
     */
    private fun bindActions(doubtItem: DoubtItemViewType) {
        bindUpvote(doubtItem)
        bindMarkAsBest(doubtItem)
        bindAnswerComment(doubtItem)
        bindImageClick(doubtItem)

        binding.D.E.setOnClickListener {
            onReplyClick(doubtItem, it)
        }
    }

    private fun onReplyClick(doubtItem: DoubtItemViewType, view: View?) {
        openAddComment(doubtItem)
    }

    /**
     * DimensionUtils.debounceClick wraps the handler; the toggle itself is in toggleUpvote.
     */
    private fun bindUpvote(doubtItem: DoubtItemViewType) {
        DimensionUtils.debounceClick(binding.D.F) {
            toggleUpvote(doubtItem)
        }
    }

    /**
     * A null isBestAnswer leaves the label as it was. True shows the solved background, the
     * best_solution_doubt text and green; false shows the transparent background, the
     * mark_as_best_solution text and blue_grey.
     */
    private fun bindBestAnswer(doubtItem: DoubtItemViewType) {
        if (doubtItem.isBestAnswer != null) {
            if (doubtItem.isBestAnswer!!) {
                binding.e0.background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.drawable.bg_doubt_solve
                    )
                binding.e0.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.best_solution_doubt)
                binding.e0.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        com.dornerio.tbapp.libs.R.color.green
                    )
                )
            } else {
                binding.e0.background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.drawable.bg_doubt_transparent
                    )
                binding.e0.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.mark_as_best_solution)
                binding.e0.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        com.dornerio.tbapp.resource_module.R.color.blue_grey
                    )
                )
            }
        }
    }

    /**
     * Only the doubt's owner gets a handler. For everyone else the plain click listener is
     * cleared.
     */
    private fun bindMarkAsBest(doubtItem: DoubtItemViewType) {
        if (doubtItem.isMyDoubt) {

            // Best-answer state is flipped locally and redrawn before the request is sent. The
            // tracking key names the request, so the error handler can reverse the local change.
            DimensionUtils.debounceClick(binding.e0) {
                var observable: Single<AppPostNetworkResponse>? = null
                // A null isBestAnswer means no local change and no request.
                if (doubtItem.isBestAnswer != null) {
                    if (doubtItem.isBestAnswer!!) {
                        // unmark best answer
                        unmarkBestAnswer(doubtItem)
                        bindBestAnswer(doubtItem)
                        observable = doubtsRepo.unmarkAnswerAsBest(doubtItem)
                    } else {
                        // mark best answer
                        markAsBestAnswer(doubtItem)
                        bindBestAnswer(doubtItem)
                        // The loading animation starts only when marking, not when unmarking.
                        showLoadingAnimation()
                        observable = doubtsRepo.markAnswerAsBest(doubtItem)
                    }
                    // The key is read after the flip, so it names the new state. Example: an
                    // answer that was best becomes false and sends "UnmarkBestAnswer".
                    subscribeToRequest(observable, doubtItem, if (doubtItem.isBestAnswer!!) "MarkBestAnswer" else "UnmarkBestAnswer", false)
                }
            }
        } else {
            binding.e0.setOnClickListener(null)
        }
    }

    /**
     * Tapping the count posts a "show_comment" ModerationEvent. With more than two comments it
     * also reveals the load-more button and gives it the same event. Example: 3 comments reveal
     * it, 2 keep it hidden, and a null count leaves it unchanged. The button's own handler is
     * attached only after the first tap on the count.
     */
    private fun bindAnswerComment(doubtItem: DoubtItemViewType) {

        DimensionUtils.debounceClick(binding.D.C) {
            val event = ModerationEvent("show_comment", doubtItem)
            EventBus.getDefault().post(event)

            doubtItem.commentsCount?.let { commentsCount ->
                if (commentsCount > 2)
                    binding.Y.visibility = View.VISIBLE
                else
                    binding.Y.visibility = View.GONE
            }

            DimensionUtils.debounceClick(binding.Y) {
                val event = ModerationEvent("show_comment", doubtItem)
                EventBus.getDefault().post(event)
            }
        }
    }

    private fun bindOnLabel(doubtItem: DoubtItemViewType) {
        binding.E.text = doubtItem.on
    }

    /**
     * Example: three images load images[0] and set the count text to "+2"; one image loads it and
     * hides the count.
     */
    private fun bindImages(images: List<String>?) {
        when {
            images == null -> hideImages()
            images.size == 0 -> hideImages()
            images.size == 1 -> showFirstImage(images[0])
            else -> {
                showFirstImage(images[0])
                binding.C.visibility = View.VISIBLE
                binding.C.text = "+${(images.size - 1)}"
            }
        }
    }

    /**
     * The review controls appear only when the item needs review, belongs to the user's own doubt
     * and is a moderator answer. A null requiresReview counts as false.
     */
    private fun bindReviewState(doubtItem: DoubtItemViewType) {
        if (doubtItem.requiresReview == true && doubtItem.isMyDoubt) {
            if (doubtItem.isModeratorAns) {
                binding.H.visibility = View.VISIBLE
                bindReviewButtons(doubtItem)
            } else {
                hideReviewBadge()
            }
        } else {
            hideReviewBadge()
        }
    }

    /**
     * Any tap on the image opens the preview at position 0.
     */
    private fun bindImageClick(doubtItem: DoubtItemViewType) {
        binding.J.setOnClickListener { onImageClick(doubtItem, it) }
    }

    private fun onImageClick(doubtItem: DoubtItemViewType, view: View) {
        openImagePreviewFromDetails(doubtItem, 0)
    }

    /**
     * Each bind hides the load-more button whatever allCommentsFetched is; only a tap on the
     * comment count in bindAnswerComment reveals it.
     */
    private fun bindLoadMoreButton(doubtItem: DoubtItemViewType) {
        if (!doubtItem.allCommentsFetched) {
            binding.Y.visibility = View.GONE
        } else {
            binding.Y.visibility = View.GONE
        }
    }

    /**
     * Attached only when bindReviewState shows the review controls.
     */
    private fun bindReviewButtons(doubtItem: DoubtItemViewType) {
        binding.f0.setOnClickListener { onApproveClick(doubtItem, it) }
        binding.g0.setOnClickListener { onRejectClick(doubtItem, it) }
    }

    /**
     * Opens the evaluation sheet, then sends an accepting review with closeDialogOnSuccess false,
     * which trackSolvedEvent records as voteType 0.
     */
    private fun onApproveClick(doubtItem: DoubtItemViewType, view: View?) {
        showReviewDialog(doubtItem)
        // Set before the request starts, so trackSolvedEvent logs this approve when it succeeds.
        isActive = true
        submitReview(doubtItem, "true", closeDialogOnSuccess = false)
    }

    /**
     * Sends a review with "false" and closeDialogOnSuccess true, which is logged as voteType 1 on
     * success. It then marks the answer as best, as a separate request, if it is not best already.
     * The two responses may arrive in either order.
     */
    private fun onRejectClick(doubtItem: DoubtItemViewType, view: View?) {
        submitReview(doubtItem, "false", closeDialogOnSuccess = true)
        requestBestAnswer(doubtItem)
    }

    /**
     * The best-answer control shows only on the owner's doubt, and never on the owner's own
     * answers, matched by user id against AppPrefs.userId.
     */
    private fun bindBestAnswerVisibility(doubtItem: DoubtItemViewType) {
        if (!doubtItem.isMyDoubt || doubtItem.user?.id == AppPrefs.userId) {
            binding.e0.visibility = View.GONE
        } else {
            binding.e0.visibility = View.VISIBLE
        }
    }

    /**
     * A null upVotes leaves the label and style untouched. A count of 0 shows only the
     * upvote_doubt string; any other count is prefixed, so 5 gives "5" then the string. upvoted
     * picks the link style when true and the secondary style when false; null keeps the current
     * style.
     */
    private fun bindUpvoteCount(doubtItem: DoubtItemViewType) {
        if (doubtItem.upVotes != null) {
            val upvotes = doubtItem.upVotes!!.toInt()
            when (upvotes) {
                0 ->
                    binding.D.F.text =
                        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.upvote_doubt)
                1 ->
                    binding.D.F.text =
                        upvotes.toString() + itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.upvote_doubt)
                else -> binding.D.F.text =
                    upvotes.toString() + itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.upvote_doubt)
            }

            if (doubtItem.upvoted != null) {
                if (doubtItem.upvoted!!) {
                    // Before API 23 only the deprecated Context overload of setTextAppearance
                    // exists.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        @Suppress("DEPRECATION")
                        binding.D.F.setTextAppearance(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.style.Body2DarkLinkLeft
                        )
                    } else {
                        binding.D.F.setTextAppearance(com.dornerio.tbapp.resource_module.R.style.Body2DarkLinkLeft)
                    }
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        @Suppress("DEPRECATION")
                        binding.D.F.setTextAppearance(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.style.Body2SecondaryLeft12sp
                        )
                    } else {
                        binding.D.F.setTextAppearance(com.dornerio.tbapp.resource_module.R.style.Body2SecondaryLeft12sp)
                    }
                }
            }
        }
    }

    private fun showLoadingAnimation() {
        binding.Z.visibility = View.VISIBLE
        binding.Z.playAnimation()
    }

    /**
     * Answer rows set h0's start margin to 16dp and its top margin to 24dp, converted by dpToPx.
     * End and bottom margins are read and written back unchanged. requestLayout makes the new
     * params take effect.
     */
    private fun applyAnswerMargins() {
        val params = binding.h0.layoutParams as ConstraintLayout.LayoutParams

        val startMargin = DimensionUtils.dpToPx(itemView.context, 16f)
        val topMargin = DimensionUtils.dpToPx(itemView.context, 24f)

        val endMargin = params.marginEnd
        val bottomMargin = params.bottomMargin

        params.marginStart = startMargin
        params.topMargin = topMargin
        params.marginEnd = endMargin
        params.bottomMargin = bottomMargin

        binding.h0.requestLayout()
    }

    /**
     * Comment rows use a 52dp start and a 22dp top, which indents them further than answer rows.
     * They also drop the review badge, so this must run after bindReviewState.
     */
    private fun applyCommentMargins() {
        val params = binding.h0.layoutParams as ConstraintLayout.LayoutParams

        val startMargin = DimensionUtils.dpToPx(itemView.context, 52f)
        val topMargin = DimensionUtils.dpToPx(itemView.context, 22f)

        val endMargin = params.marginEnd
        val bottomMargin = params.bottomMargin

        params.marginStart = startMargin
        params.topMargin = topMargin
        params.marginEnd = endMargin
        params.bottomMargin = bottomMargin

        binding.h0.requestLayout()

        hideReviewBadge()
    }

    /**
     * A null user id or name becomes an empty string; the other fields are passed as the item
     * holds them. The argument order must match the LorbeFenBundle constructor's parameter order.
     */
    private fun buildDeleteBundle(doubtItem: DoubtItemViewType): LorbeFenBundle {
        return LorbeFenBundle(
            doubtItem.entityId,
            doubtItem.id,
            doubtItem.answerId,
            doubtItem.commentId,
            doubtItem.type,
            doubtItem.user?.id ?: "",
            doubtItem.user?.name ?: "",
            doubtItem.canBeDeleted,
            doubtItem.canBeReported,
        )
    }

    private fun hideCommentActions() {
        binding.D.C.visibility = View.GONE
        binding.D.E.visibility = View.GONE
    }

    private fun hideReviewBadge() {
        binding.H.visibility = View.GONE
    }

    private fun hideImages() {
        binding.C.visibility = View.GONE
        binding.J.visibility = View.GONE
    }

    /**
     * Reverses a local upvote: upvoted is flipped and the count drops, e.g. from 5 to 4, while a
     * null count stays null. The "downVote_doubt" event is posted so EventBus subscribers see the
     * new state.
     */
    private fun undoUpvote(doubtItem: DoubtItemViewType) {
        doubtItem.upvoted = doubtItem.upvoted?.not()
        doubtItem.upVotes = doubtItem.upVotes?.dec()
        val event = ModerationEvent("downVote_doubt", doubtItem)
        EventBus.getDefault().post(event)
    }

    /**
     * Also logs a best-answer analytics event, so the rollback in handleMarkError for a failed
     * unmark logs one too.
     */
    private fun markAsBestAnswer(doubtItem: DoubtItemViewType) {
        doubtItem.isBestAnswer = true
        val event = ModerationEvent("mark_as_best_answer", doubtItem)
        EventBus.getDefault().post(event)
        trackBestAnswerEvent(doubtItem)
    }

    /**
     * Unlike marking, this logs no analytics event.
     */
    private fun unmarkBestAnswer(doubtItem: DoubtItemViewType) {
        doubtItem.isBestAnswer = false
        val event = ModerationEvent("unMark_as_best_answer", doubtItem)
        EventBus.getDefault().post(event)
    }

    /**
     * Counterpart of undoUpvote: flips upvoted, raises the count (e.g. from 4 to 5) and posts
     * "upvote_doubt".
     */
    private fun upvote(doubtItem: DoubtItemViewType) {
        doubtItem.upvoted = doubtItem.upvoted?.not()
        doubtItem.upVotes = doubtItem.upVotes?.inc()
        val event = ModerationEvent("upvote_doubt", doubtItem)
        EventBus.getDefault().post(event)
    }

    /**
     * A null upvoted makes the tap do nothing. Otherwise the local state and label change first
     * and the request follows. The key chosen here means only a successful "upVote" is logged to
     * analytics.
     */
    private fun toggleUpvote(doubtItem: DoubtItemViewType) {
        doubtItem.upvoted?.let { alreadyUpvoted ->
            val (observable, localAction) = if (alreadyUpvoted) {
                undoUpvote(doubtItem)
                bindUpvoteCount(doubtItem)
                Pair(doubtsRepo.downVote(doubtItem), "downVote")
            } else {
                upvote(doubtItem)
                bindUpvoteCount(doubtItem)
                Pair(doubtsRepo.upVote(doubtItem), "upVote")
            }
            subscribeToRequest(observable, doubtItem, localAction, closeDialogOnSuccess = false)
        }
    }

    /**
     * The comment screen needs both ids, so if id or answerId is null nothing opens. filterNotNull
     * keeps the order, so the destructuring yields id and then answerId.
     */
    private fun openAddComment(doubtItem: DoubtItemViewType) {
        val fields = arrayOf(doubtItem.id, doubtItem.answerId)
        if (fields.all { it != null }) {
            val (entityId, answerId) = fields.filterNotNull()
            AddCommentActivity.Launcher.start(itemView.context, AddCommentBundle(entityId, answerId, doubtItem.isFromExamScreen, doubtItem.tags))
        }
    }

    /**
     * Rolls back the local change for the given key. closeDialogOnSuccess here carries the
     * commentId match from onError, so the row is redrawn only while it still shows the failing
     * item; the model is reverted either way. Other keys, including the vote keys and the empty
     * key, match no branch and change nothing.
     */
    private fun handleMarkError(action: String, doubtItem: DoubtItemViewType, closeDialogOnSuccess: Boolean) {
        val error = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.unable_to_mark)
        when (action) {
            "MarkAsSolved" -> {
                ToastUtils.showToast(itemView.context, error)
                // A failed review leaves isBestAnswer false and posts the unmark event.
                unmarkBestAnswer(doubtItem)
                if (closeDialogOnSuccess) bindReviewState(doubtItem)
            }
            "MarkBestAnswer" -> {
                ToastUtils.showToast(itemView.context, error)
                unmarkBestAnswer(doubtItem)
                if (closeDialogOnSuccess) bindBestAnswer(doubtItem)
            }
            "UnmarkBestAnswer" -> {
                val unmarkError = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.unable_to_unmark)
                ToastUtils.showToast(itemView.context, unmarkError)
                markAsBestAnswer(doubtItem)
                if (closeDialogOnSuccess) bindBestAnswer(doubtItem)
            }
        }
    }

    /**
     * Success handler selected by the tracking string. "downVote", "MarkBestAnswer" and
     * "UnmarkBestAnswer" need no more work, because their UI was changed before the request.
     */
    private fun handleVoteResult(doubtItem: DoubtItemViewType?, action: String, closeDialogOnSuccess: Boolean) {
        when (action) {
            "upVote" -> {
                trackUpvoteEvent(doubtItem)
            }

            "downVote" -> {
            }

            "MarkAsSolved" -> {
                showSolvedState()
                // doubtItem comes from onSubscribe, which RxJava calls before onSuccess, so the !!
                // holds here.
                trackSolvedEvent(doubtItem!!, closeDialogOnSuccess)
            }
        }
    }

    /**
     * The sheet gets the doubt and answer ids in its Bundle, plus the repository and the item
     * themselves.
     */
    private fun showReviewDialog(doubtItem: DoubtItemViewType) {
        val data = Bundle().apply {
            putString("doubtId", doubtItem.id)
            putString("answerId", doubtItem.answerId)
        }

        EvaluationBottomSheet.newInstance(data, doubtsRepo, doubtItem)
            .show(fragmentManager, "")
    }

    /**
     * Only a true requiresReview builds a request, under the key "MarkAsSolved". False or null
     * leaves the observable null and the key empty, and subscribeToRequest then does nothing.
     */
    private fun submitReview(doubtItem: DoubtItemViewType, isAccepted: String, closeDialogOnSuccess: Boolean) {
        var observable: Single<AppPostNetworkResponse>? = null
        var trackingKey = ""
        if (doubtItem.requiresReview != null) {
            if (doubtItem.requiresReview!!) {
                trackingKey = "MarkAsSolved"
                bindBestAnswer(doubtItem)
                observable = doubtsRepo.moderateAnswer(doubtItem, null, isAccepted)
            }
        }
        subscribeToRequest(observable, doubtItem, trackingKey, closeDialogOnSuccess)
    }

    /**
     * The safe calls skip a null observable, so callers can pass one unconditionally. Work runs on
     * the io scheduler and results arrive on the main thread, where the handlers touch views.
     */
    internal fun subscribeToRequest(
        answerNetworkResponseObservable: Single<AppPostNetworkResponse>?, doubtItem: DoubtItemViewType, trackingKey: String, closeDialogOnSuccess: Boolean
    ) {
        answerNetworkResponseObservable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<Any> {

                // Captures the item at subscription time, so the handlers compare against the
                // request's item and not whatever this holder shows later.
                private var subscribedItem: DoubtItemViewType? = null

                override fun onSuccess(response: Any) {
                    handleVoteResult(subscribedItem, trackingKey, closeDialogOnSuccess)
                }

                override fun onSubscribe(d: Disposable) {
                    subscribedItem = doubtItem
                }

                override fun onError(throwable: Throwable) {
                    // On error, the flag handed to handleMarkError is not the closeDialogOnSuccess
                    // argument. It is whether this holder's commentId, read at the moment the
                    // error arrives, equals the item's commentId. A rebind in between changes the result.
                    handleMarkError(trackingKey, doubtItem, (commentId == subscribedItem?.commentId))
                }
            })
    }

    /**
     * doubtItem?.id.toString() yields the string "null" when the item or its id is null, and the
     * entity type does the same before normalization. hasImage is set for any non-null image list,
     * even an empty one.
     */
    private fun trackUpvoteEvent(doubtItem: DoubtItemViewType?) {
        val props = DoubtsAttributes()
        props.doubtID = doubtItem?.id.toString()
        props.type = StringUtils.normalize(doubtItem?.entityType.toString())
        // "Product" is reported as "Course", and any type containing "goal" in any case is
        // reported as "ZalteTia".
        if (props.type == "Product") {
            props.type = "Course"
        }
        if (StringUtils.contains(props.type, "goal", true)) {
            props.type = "ZalteTia"
        }
        if (doubtItem?.details?.images != null) {
            props.hasImage = true
        }
        Analytics.logEvent(
            DoubtVoteEvent(props, "upVote"),
            itemView.context
        )
    }

    /**
     * Returns without opening anything when the item has no image list. Null ids become empty
     * strings, and isDoubt is true only for type "doubt".
     */
    private fun openImagePreviewFromDetails(doubtItem: DoubtItemViewType, currentImagePos: Int) {
        val n = doubtItem.details?.images ?: return
        val images = ImageUtils.ImageLoader.getImageUrls(n)
        val isDoubt = (doubtItem.type == "doubt")

        openImagePreview(
            images = images,
            position = currentImagePos,
            parentDoubtId = doubtItem.id ?: "",
            isDoubt = isDoubt,
            entityId = doubtItem.entityId,
            requiresReview = doubtItem.requiresReview,
            parentAnswerId = doubtItem.answerId ?: "",
            isMyDoubt = doubtItem.isMyDoubt,
            isModeratorAns = doubtItem.isModeratorAns,
            isBestAnswer = doubtItem.isBestAnswer,
            originalImages = doubtItem.details?.images,
            entityType = doubtItem.entityType)
    }

    /**
     * The parameters are named here but passed by position to ImagePreviewStartExtras, whose order
     * differs: there, requiresReview comes after isMyDoubt.
     */
    private fun openImagePreview(
        images: List<String>?,
        position: Int,
        parentDoubtId: String,
        isDoubt: Boolean,
        entityId: String?,
        requiresReview: Boolean?,
        parentAnswerId: String,
        isMyDoubt: Boolean,
        isModeratorAns: Boolean?,
        isBestAnswer: Boolean?,
        originalImages: List<String>?,
        entityType: String?
    ) {
        val extras = DoubtsImagesPreviewActivity.ImagePreviewStartExtras(
            position,
            images,
            parentDoubtId,
            isDoubt,
            entityId,
            parentAnswerId,
            isMyDoubt,
            requiresReview,
            isModeratorAns,
            isBestAnswer,
            originalImages,
            entityType
        )
        DoubtsImagesPreviewActivity.start(binding.root.context, extras)
    }

    /**
     * Unlike trackUpvoteEvent, no "goal" mapping is applied, and the tags are sent as the subject.
     */
    private fun trackBestAnswerEvent(doubtItem: DoubtItemViewType) {
        val props = DoubtsAttributes()
        props.doubtID = doubtItem.id.toString()
        props.type = StringUtils.normalize(doubtItem.entityType.toString())
        if (props.type == "Product") {
            props.type = "Course"
        }
        if (doubtItem.details?.images != null) {
            props.hasImage = true
        }
        props.subject = doubtItem.tags
        Analytics.logEvent(DoubtBestAnswerEvent(props), itemView.context)
    }

    /**
     * voteType 1 marks the path with closeDialogOnSuccess true, which is onRejectClick, and 0
     * marks onApproveClick. isSolved is sent as false in both cases.
     */
    private fun trackSolvedEvent(doubtItem: DoubtItemViewType, closeDialogOnSuccess: Boolean) {

        if (isActive) {
            val attributes = DoubtReviewAttributes()
            attributes.doubtId = doubtItem.id.toString()
            attributes.type = StringUtils.normalize(doubtItem.entityType.toString())
            if (attributes.type == "Product") {
                attributes.type = "Course"
            }
            if (doubtItem.details?.images != null) {
                attributes.hasImage = true
            }
            if (closeDialogOnSuccess) {
                attributes.voteType = 1
            } else {
                attributes.voteType = 0
            }
            attributes.isSolved = false
            attributes.subject = doubtItem.tags

            Analytics.logEvent(
                DoubtReviewEvent(attributes),
                itemView.context
            )
        }
    }

    /**
     * Only an answer not yet marked best gets a request. A true or null isBestAnswer leaves the
     * key empty, and nothing is sent. The change is made locally and posted before the request.
     */
    private fun requestBestAnswer(doubtItem: DoubtItemViewType) {
        var observable: Single<AppPostNetworkResponse>? = null
        var trackingKey = ""
        if (doubtItem.isBestAnswer != null) {
            if (!doubtItem.isBestAnswer!!) {
                trackingKey = "MarkBestAnswer"
                markAsBestAnswer(doubtItem)
                bindBestAnswer(doubtItem)

                observable = doubtsRepo.markAnswerAsBest(doubtItem)
            }
        }
        subscribeToRequest(observable, doubtItem, trackingKey, false)
    }

    /**
     * Runs only after a successful "MarkAsSolved" request.
     */
    private fun showSolvedState() {
        binding.H.visibility = View.GONE
        binding.D.B.visibility = View.VISIBLE
    }

    /**
     * Transformations apply in array order: TopRightCropTransformation first, then RoundedCorners
     * with the space_sm dimension in pixels as the radius. The spread operator passes the array as
     * varargs.
     */
    private fun loadImage(iv: ImageView, image: String) {
        val imageSize = iv.context.resources.getDimensionPixelSize(com.dornerio.tbapp.resource_module.R.dimen.space_sm)
        ImageUtils.ImageLoader.loadImage(
            itemView.context,
            iv,
            image,
            transformations = *arrayOf(
            TopRightCropTransformation(iv.context.applicationContext),
            RoundedCorners(imageSize)
        )
        )
    }

    private fun showCommentActions() {
        binding.D.C.visibility = View.VISIBLE
        binding.D.E.visibility = View.VISIBLE
    }

    /**
     * Hides the count text; bindImages shows it again after this call when more images exist.
     */
    private fun showFirstImage(image: String) {
        binding.J.visibility = View.VISIBLE
        binding.C.visibility = View.GONE

        loadImage(binding.J, image)
    }

    companion object {
        /**
         * attachToParent is false because RecyclerView adds the item view itself; the parent is
         * passed only so its layout params are used during inflation.
         */
        fun inflate(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            isReadOnly: Boolean,
            isExamMode: Boolean
        ): DoubtAnswerViewHolder {
            val binding = DataBindingUtil.inflate<DoubtAnwserItemBinding>(
                inflater,
                R.layout.doubt_anwser_item,
                viewGroup,
                false
            )
            return DoubtAnswerViewHolder(binding, fragmentManager, isReadOnly, isExamMode)
        }
    }
}
