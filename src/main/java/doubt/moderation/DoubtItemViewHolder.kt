/*
 * Renders one row of a doubts list into a data-bound layout, choosing a binder from the item's
 * `type` string through `bindByType` or `bindForAnalysis`. Each binder stores the repository and
 * the id of the bound item, then fills the user header, text, images, counts and styling, and
 * wires the click handlers. Upvote, best-answer and my-doubts actions change the item in place,
 * post a `ModerationEvent` on EventBus and refresh the views at once. They then run a repository
 * `Single` on the io scheduler and handle the result on the main thread. On failure
 * `handleActionFailure` applies the inverse change, and on success `handleActionSuccess` sends
 * analytics. A bind method must run before any click handler, because `doubtsRepo` is `lateinit`
 * and is only assigned there.
 */
package doubt.moderation

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.DoubtAnalyticsParams
import app.analytics.events.DoubtViewAnalyticsParams
import app.ui.util.DimensionUtils
import app.ui.util.ImageUtils
import utils.ShareUtils
import app.ui.util.ToastUtils
import app.ui.util.TopRightCropTransformation
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.doubts.SimilarDoubtActionPerformedEvent
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.params.AddCommentActivityParams
import com.dornerio.tbapp.models.params.DoubtActivityParams
import com.dornerio.tbapp.models.params.DoubtsActivityParams
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.resource_module.R
import databinding.DoubtItemBinding
import util.NameFormatter
import io.reactivex.Single
import io.reactivex.SingleObserver
import app.doubt2.BaseDoubtModule
import app.prefs.AppPrefs
import tracking.DoubtAddedToMyDoubtsEvent
import tracking.DoubtAnalysisViewEvent
import events.DoubtAnalyticsEvent
import tracking.DoubtUpvoteEvent
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

/**
 * The three flags are fixed per holder. `isPreviewMode` is passed on as `doubtPage` and
 * `isStandalone` as `galdeDexPage` in the bundles and preview extras. `isMyDoubtsView` hides the
 * answer prompt and options icon, limits the add-to-my-doubts flag in image previews, and travels
 * in the add-to-my-doubts event.
 */
class DoubtItemViewHolder(
    private val binding: DoubtItemBinding,
    private val fragmentManager: FragmentManager,
    private val isPreviewMode: Boolean,
    private val isStandalone: Boolean,
    private val isMyDoubtsView: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned at the start of every bind entry point and read only from click handlers set up
     * afterwards; reading it before any bind throws `UninitializedPropertyAccessException`.
     */
    private lateinit var doubtsRepo: DoubtRepository
    /**
     * Identity of the item this holder currently shows: `commentId` for comment rows, `id` for
     * every other row. A request that finishes later compares against it to tell whether the
     * holder has been rebound to another item.
     */
    private var currentId: String? = ""

    companion object {
        /**
         * Returned by `getLayoutResId`; `createHolder` inflates the same resource directly rather
         * than through this constant.
         */
        private val LAYOUT_ID = com.dornerio.tbapp.base_doubt.R.layout.doubt_item

        /**
         * Both flags default to false, so callers that pass only the preview flag get a list row
         * outside the my-doubts view.
         */
        fun createHolder(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            isPreviewMode: Boolean,
            isStandalone: Boolean = false,
            isMyDoubtsView: Boolean = false,
        ): DoubtItemViewHolder {
            // `attachToRoot` is false because RecyclerView adds the item view itself; passing the
            // parent still gives the root its layout params.
            val binding = DataBindingUtil.inflate<DoubtItemBinding>(
                inflater, com.dornerio.tbapp.base_doubt.R.layout.doubt_item, viewGroup, false
            )
            return DoubtItemViewHolder(binding, fragmentManager, isPreviewMode, isStandalone, isMyDoubtsView)
        }

        fun getLayoutResId(): Int = LAYOUT_ID
    }

    /**
     * Hides the load-more row for every type, then applies the per-type styling. Several binders
     * also call `bindTypeStyling` directly, and the repeated call only re-sets the same margins
     * and backgrounds.
     */
    private fun bindTypeHiding(doubtItem: DoubtItemViewType) {
        when (doubtItem.type) {
            "answers" -> {
                if (!doubtItem.allCommentsFetched)
                    binding.loadMoreInclude.visibility = View.GONE
                else
                    binding.loadMoreInclude.visibility = View.GONE
            }
            "doubt" -> {
                binding.loadMoreInclude.visibility = View.GONE
            }
            "comment" -> {
                binding.loadMoreInclude.visibility = View.GONE
            }
            else -> {
                binding.loadMoreInclude.visibility = View.GONE
            }
        }
        bindTypeStyling(doubtItem)
    }

    /**
     * Sets margins (in dp) and the background of the content block per type. "answers" and
     * "comment" hide the action icons and use the rounded text background. "doubt", "my_answer"
     * and all other types use the secondary background colour, and only the else branch resets the
     * content block to default margins.
     */
    private fun bindTypeStyling(doubtItem: DoubtItemViewType) {
        when (doubtItem.type) {
            "my_answer" -> {
                applyMargins(binding.userMetadata.root, 16f, 12f, 16f, 0f)
                applyMargins(binding.doubtActions.root, 16f, 8f, 16f, 0f)
                binding.doubtMetadata.root.setBackgroundColor(
                    DimensionUtils.getColorFromAttr(binding.root.context, R.attr.color_appSecondaryBackground)
                )
            }
            "answers" -> {
                hideActionsRow()
                // The zero-comment check only runs when the count is known; a null count leaves
                // the comment button's visibility as earlier binders set it.
                if (doubtItem.commentsCount != null && doubtItem.commentsCount == 0)
                    binding.doubtActions.answerCommentCl.visibility = View.VISIBLE
                applyAnswerMargins(binding.doubtMetadata.root)
                applyMargins(binding.userMetadata.root, 16f, 12f, 16f, 0f)
                applyMargins(binding.doubtActions.root, 16f, 0f, 16f, 0f)
                binding.doubtMetadata.root.setBackgroundResource(
                    DimensionUtils.getResIdFromAttr(
                        binding.root.context,
                        R.attr.rounded_bg_textBackground
                    )
                )
            }
            "doubt" -> {
                binding.doubtMetadata.root.setBackgroundColor(
                    DimensionUtils.getColorFromAttr(binding.root.context, R.attr.color_appSecondaryBackground)
                )
            }
            "comment" -> {
                hideActionsRow()
                if (doubtItem.commentsCount != null && doubtItem.commentsCount == 0)
                    binding.doubtActions.answerCommentCl.visibility = View.GONE
                applyCommentMargins(binding.doubtMetadata.root)
                applyMargins(binding.userMetadata.root, 16f, 2f, 16f, 0f)
                applyMargins(binding.doubtActions.root, 16f, 0f, 16f, 0f)
                binding.doubtMetadata.root.setBackgroundResource(
                    DimensionUtils.getResIdFromAttr(
                        binding.root.context,
                        R.attr.rounded_bg_textBackground
                    )
                )
            }
            else -> {
                applyDefaultMargins(binding.doubtMetadata.root)
                binding.doubtMetadata.root.setBackgroundColor(
                    DimensionUtils.getColorFromAttr(binding.root.context, R.attr.color_appSecondaryBackground)
                )
            }
        }
    }

    /**
     * The mark-as-best label appears only on "answers" rows whose doubt belongs to the viewer;
     * other types not listed leave it untouched. The solved badge follows `isSolved` and is left
     * alone when that is null. On answer and my-answer rows `bindBestAnswerState` runs afterwards
     * and hides the badge again.
     */
    private fun bindStatusVisibility(doubtItem: DoubtItemViewType) {
        when (doubtItem.type) {
            "my_answer" -> {
                binding.userMetadata.markAsBestTv.visibility = View.GONE
            }
            "answers" -> {
                if (doubtItem.isMyDoubt) {
                    binding.userMetadata.markAsBestTv.visibility = View.VISIBLE
                } else {
                    binding.userMetadata.markAsBestTv.visibility = View.GONE
                }
            }
            "doubt" -> {
                binding.userMetadata.markAsBestTv.visibility = View.GONE
            }
            "comment" -> {
                binding.userMetadata.markAsBestTv.visibility = View.GONE
            }
        }
        val solved = doubtItem.isSolved
        if (solved != null) {
            if (solved) {
                binding.userMetadata.solvedTv.visibility = View.VISIBLE
            } else {
                binding.userMetadata.solvedTv.visibility = View.GONE
            }
        }
    }

    /**
     * Comment rows lose the answer/comment and share buttons; every other type gets both shown
     * again, which matters because holders are reused across types.
     */
    private fun bindActionsVisibility(doubtItem: DoubtItemViewType) {
        if (doubtItem.type == "comment") {
            hideCommentActions()
        } else {
            showCommentActions()
        }
    }

    /**
     * Previews the images of the viewer's own answer. Null or empty hides them, one URL shows it,
     * and more URLs show the first with a "+n" badge; for example, 4 URLs give "+3".
     */
    private fun bindImages(imageUrls: List<String>?) {
        if (imageUrls == null) {
            hideAnswerImages()
            return
        }
        when (imageUrls.size) {
            0 -> hideAnswerImages()
            1 -> {
                showAnswerImage(imageUrls[0])
            }
            else -> {
                // `showAnswerImage` hides the badge, so the badge must be made visible after that
                // call, not before.
                showAnswerImage(imageUrls[0])
                binding.answerMoreImagesTv.visibility = View.VISIBLE
                binding.answerMoreImagesTv.text = "+${imageUrls.size - 1}"
            }
        }
    }

    /**
     * Same rule as `bindImages`, applied to the doubt body and sized by the aspect ratio.
     * `showSingleImage` hides the "+n" badge, which is why the multi-image branch shows it
     * afterwards. Example: 2 URLs show the first image and "+1".
     */
    private fun bindImagesWithRatio(imageUrls: List<String>?, aspectRatio: Float?) {
        if (imageUrls == null) {
            hideMetadataImages()
            return
        }
        when (imageUrls.size) {
            0 -> hideMetadataImages()
            1 -> showSingleImage(imageUrls[0], aspectRatio)
            else -> {
                showSingleImage(imageUrls[0], aspectRatio)
                binding.doubtMetadata.moreImagesTv.visibility = View.VISIBLE
                binding.doubtMetadata.moreImagesTv.text = "+${imageUrls.size - 1}"
            }
        }
    }

    /**
     * Paired with `showCommentActions`; `bindActionsVisibility` picks one of the two on every
     * bind.
     */
    private fun hideCommentActions() {
        binding.doubtActions.answerCommentCl.visibility = View.GONE
        binding.doubtActions.shareCl.visibility = View.GONE
    }

    /**
     * Both branches attach the same kind of delete/report menu and differ only in the bundle that
     * `buildDeleteBundleFor` builds for `typeCall`. Setting a new listener replaces the old one,
     * so when a binder calls this twice the last call decides which ids the menu uses.
     */
    private fun bindCardClick(doubtItem: DoubtItemViewType, typeCall: String) {
        if (typeCall == "doubt") {
            binding.userMetadata.optionsIv.setOnClickListener {
                DoubtDeleteMenu(
                    buildDeleteBundleFor(doubtItem, typeCall),
                    fragmentManager
                ).show(it)
            }
        } else {
            binding.userMetadata.optionsIv.setOnClickListener {
                DoubtDeleteMenu(
                    buildDeleteBundleFor(doubtItem, typeCall),
                    fragmentManager
                ).show(it)
            }
        }
    }

    /**
     * Maps each thumbnail to a preview start index. With 3 or more images the second and third
     * open at 1 and 2; with fewer, they open at 0 and 1. If the item has no image list, taps on
     * the second and third views do nothing, while the first still calls `showImagePreview`, which
     * then also returns without opening anything.
     */
    private fun bindMetadataClicks(doubtItem: DoubtItemViewType) {
        binding.doubtMetadata.firstIv.setOnClickListener {
            showImagePreview(doubtItem, 0)
        }
        binding.doubtMetadata.secondIv.setOnClickListener {
            val images = doubtItem.details?.images
            if (images != null) {
                if (images.size >= 3)
                    showImagePreview(doubtItem, 1)
                else
                    showImagePreview(doubtItem, 0)
            }
        }
        binding.doubtMetadata.thirdIv.setOnClickListener {
            val images = doubtItem.details?.images
            if (images != null) {
                if (images.size >= 3)
                    showImagePreview(doubtItem, 2)
                else
                    showImagePreview(doubtItem, 1)
            }
        }
    }

    /**
     * Click wiring for doubt-style rows. The upvote button goes through the post endpoints in
     * `toggleUpvoteAnswer`, and the content areas open the doubt screen.
     */
    private fun bindActions(doubtItem: DoubtItemViewType) {
        bindAnswerDoubtButton(doubtItem)
        bindUpvoteAnswerAction(doubtItem)
        bindShareClick(doubtItem)
        bindMyDoubtToggle(doubtItem)
        bindBundleClick(doubtItem)
        bindMetadataClicks(doubtItem)
    }

    /**
     * `on` is shown as the date text exactly as supplied, with no formatting here.
     */
    private fun bindOnText(doubtItem: DoubtItemViewType) {
        binding.userMetadata.dateTv.text = doubtItem.on
    }

    /**
     * The share text and link are read when the button is tapped, not when the row is bound.
     */
    private fun bindShareClick(doubtItem: DoubtItemViewType) {
        val shareClick = View.OnClickListener {
            ShareUtils.shareDoubt(
                itemView.context,
                getShareText(doubtItem),
                doubtItem.getShareableLink(doubtItem.isFromExamScreen)
            )
        }
        binding.doubtActions.shareCl.setOnClickListener(shareClick)
    }

    /**
     * Ownership is decided once at bind time by comparing the author id with the stored user id,
     * and that value is captured in the listener.
     */
    private fun bindMyDoubtToggle(doubtItem: DoubtItemViewType) {
        val isMyDoubt = doubtItem.user?.id == AppPrefs.getUserId()
        binding.userMetadata.addToMyDoubtIv.setOnClickListener {
            onMyDoubtToggled(
                doubtItem,
                isMyDoubt
            )
        }
    }

    /**
     * Does nothing when `addedToMyDoubt` is null or the item is the viewer's own. Otherwise it
     * flips the flag, redraws the icon and then sends the request. `observerType` tells the
     * failure handler which inverse to apply. Only removal shows a confirmation toast here.
     */
    private fun onMyDoubtToggled(doubtItem: DoubtItemViewType, isMyDoubt: Boolean) {
        val addedToMyDoubt = doubtItem.addedToMyDoubt
        if (addedToMyDoubt != null) {
            // Own doubts cannot be added to or removed from "my doubts"
            if (!isMyDoubt) {
                // Declared nullable because the repository result is nullable; `observeRequest`
                // skips a null `Single` through its safe calls.
                val observable: Single<AppPostNetworkResponse>?
                val observerType: String
                if (addedToMyDoubt) {
                    removeFromMyDoubts(doubtItem)
                    bindAddToMyDoubts(doubtItem)
                    ToastUtils.showToast(
                        binding.root.context,
                        binding.root.context.getString(
                            StringUtil.stringSwitcher(
                                R.string.removed_from_my_doubt,
                                doubtItem.isFromExamScreen
                            )
                        )
                    )
                    observable = doubtsRepo.removeDoubtFromMyDoubts(doubtItem)
                    observerType = "removeFromMyDoubts"
                } else {
                    addToMyDoubts(doubtItem)
                    bindAddToMyDoubts(doubtItem)
                    observable = doubtsRepo.addDoubtToMyDoubts(doubtItem)
                    observerType = "addToMyDoubts"
                }
                observeRequest(observable, doubtItem, observerType)
            }
        }
    }

    /**
     * Builds the upvote label: a count of 0 shows only the `upvote_doubt` string, and any other
     * count is prefixed, so 3 gives "3" followed by that string. When `upvoted` is known it sets
     * the icon's selected state and the text style. Below API 23 the style is set with the context
     * overload of `setTextAppearance`, and from API 23 with the resource-only overload. A null
     * count or null item leaves the views untouched.
     */
    private fun bindUpvoteCount(doubtItem: DoubtItemViewType?) {
        if (doubtItem != null) {
            val upVotes = doubtItem.upVotes
            if (upVotes != null) {
                val count: Int = upVotes
                binding.doubtActions.upvoteTv.text = when (count) {
                    0 -> {
                        itemView.context.getString(R.string.upvote_doubt)
                    }
                    1 -> {
                        count.toString() + itemView.context.getString(R.string.upvote_doubt)
                    }
                    else -> {
                        count.toString() + itemView.context.getString(R.string.upvote_doubt)
                    }
                }

                val upvoted = doubtItem.upvoted
                if (upvoted != null) {
                    if (upvoted) {
                        binding.doubtActions.upvoteIv.isSelected = true
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                            binding.doubtActions.upvoteTv.setTextAppearance(
                                itemView.context,
                                R.style.Body2DarkLinkLeft
                            )
                        else
                            binding.doubtActions.upvoteTv.setTextAppearance(R.style.Body2DarkLinkLeft)
                    } else {
                        binding.doubtActions.upvoteIv.isSelected = false
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                            binding.doubtActions.upvoteTv.setTextAppearance(
                                itemView.context,
                                R.style.Body2SecondaryLeft12sp
                            )
                        else
                            binding.doubtActions.upvoteTv.setTextAppearance(R.style.Body2SecondaryLeft12sp)
                    }
                }
            }
        }
    }

    /**
     * Always hides the solved badge, then sets the label background and text from `isBestAnswer`;
     * null leaves the label as it was. Whether the label is visible at all is decided in
     * `bindStatusVisibility`.
     */
    private fun bindBestAnswerState(doubtItem: DoubtItemViewType) {
        binding.userMetadata.solvedTv.visibility = View.GONE
        val bestAnswer = doubtItem.isBestAnswer
        if (bestAnswer != null) {
            if (bestAnswer) {
                binding.userMetadata.markAsBestTv.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_doubt_solve)
                binding.userMetadata.markAsBestTv.text =
                    itemView.context.getString(R.string.best_solution_doubt)
            } else {
                binding.userMetadata.markAsBestTv.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_doubt_transparent)
                binding.userMetadata.markAsBestTv.text =
                    itemView.context.getString(R.string.mark_as_best_solution)
            }
        }
    }

    /**
     * "answers" rows show the comment count and turn the share slot into a reply button. "doubt"
     * and "my_answer" rows show the answer count and a share button. Comment rows and other types
     * are left untouched. `commentsCount` must be non-null for answers and `answersCount` for
     * doubt/my_answer, or the `!!` throws `NullPointerException`.
     */
    private fun bindCountsAndActions(doubtItem: DoubtItemViewType?) {
        if (doubtItem != null) {
            when (doubtItem.type) {
                "answers" -> {
                    if (doubtItem.commentsCount!! <= 1) {
                        binding.doubtActions.answerCountTv.text =
                            doubtItem.commentsCount.toString() + itemView.context.getString(
                                R.string.space_comment
                            )
                    } else binding.doubtActions.answerCountTv.text =
                        doubtItem.commentsCount.toString() + itemView.context.getString(R.string.space_comment)

                    binding.doubtActions.shareIv.setImageResource(R.drawable.ic_reply)
                    binding.doubtActions.shareTv.text =
                        itemView.context.getString(R.string.doubt_reply)
                }
                "comment" -> {
                }
                "doubt", "my_answer" -> {
                    if (doubtItem.answersCount!! <= 1) {
                        binding.doubtActions.answerCountTv.text =
                            doubtItem.answersCount.toString() + itemView.context.getString(
                                R.string.space_answer
                            )
                    } else {
                        binding.doubtActions.answerCountTv.text =
                            doubtItem.answersCount.toString() + itemView.context.getString(
                                R.string.space_answer
                            )
                    }
                    val spaceAnswer = itemView.context.getString(
                        StringUtil.stringSwitcher(
                            R.string.space_answer,
                            doubtItem.isFromExamScreen
                        )
                    )
                    // This assignment replaces the text set just above, using the string picked by
                    // `StringUtil.stringSwitcher` for exam-screen items; with `answersCount` 2 the
                    // label is "2" followed by that string.
                    binding.doubtActions.answerCountTv.text =
                        doubtItem.answersCount.toString() + spaceAnswer
                    binding.doubtActions.shareIv.setImageResource(R.drawable.ic_share_doubt)
                    binding.doubtActions.shareTv.text =
                        itemView.context.getString(R.string.share)
                }
            }
        }
    }

    /**
     * Footer wiring for answer cards. Upvotes go to the answer endpoints, the owner can mark the
     * best answer, and load-more is set up. The share slot, relabelled as reply in
     * `bindCountsAndActions`, opens the add-comment screen.
     */
    private fun bindDoubtFooter(doubtItem: DoubtItemViewType) {
        bindUpvoteAction(doubtItem)
        bindMarkBestAnswer(doubtItem)
        bindLoadMore(doubtItem)
        binding.doubtActions.shareCl.setOnClickListener { openAddComment(doubtItem) }
        bindMetadataClicks(doubtItem)
    }

    /**
     * Binds an "answer_doubt" row with the same helpers as a doubt row. The subject label uses the
     * subject filter's name and falls back to `tags`, and is skipped for exam-screen items.
     */
    private fun bindAnswerDoubtItem(
        doubtItem: DoubtItemViewType?,
        doubtsRepo: DoubtRepository
    ) {
        this.doubtsRepo = doubtsRepo
        currentId = doubtItem?.id
        if (doubtItem != null && !doubtItem.isFromExamScreen)
            binding.userMetadata.subjectTv.text =
                doubtItem.subjectFilter?.name
                    ?: if (doubtItem != null) doubtItem.tags else SubjectFilter.DEFAULT_NAME
        binding.userMetadata.userNameTv.text = NameFormatter.formatName(doubtItem?.user?.name)

        val userImage = doubtItem?.user?.image
        // The profile picture is requested only when the user has an image.
        if (userImage != null) {
            ImageUtils.loadProfileImage(
                itemView.context,
                binding.userMetadata.userIv,
                ImageUtils.getImageUrl(userImage)
            )
        }

        binding.doubtMetadata.doubtTextTv.text = doubtItem?.details?.text
        if (doubtItem != null) {
            bindImagesWithRatio(
                doubtItem.details?.images, calcImageAspectRatio(
                    doubtItem.details?.imageConfig?.height,
                    doubtItem.details?.imageConfig?.width
                )
            )
            bindPageTypeVisibility(doubtItem)
            bindAddToMyDoubts(doubtItem)
            bindStatusVisibility(doubtItem)
            bindUpvoteCount(doubtItem)
            bindTypeHiding(doubtItem)
            bindOnText(doubtItem)
            bindTypeStyling(doubtItem)
        }
        if (doubtItem != null) {
            bindActions(doubtItem)
        }
        // These run last and override what `bindPageTypeVisibility`, `bindAddToMyDoubts` and
        // `bindBestAnswerButton`-style logic may have shown, so this row type never shows the
        // answer prompt, divider, options or add-to-my-doubts icon.
        binding.answerDoubtLayout.root.visibility = View.GONE
        binding.doubtActions.dividerView.visibility = View.GONE
        binding.userMetadata.optionsIv.visibility = View.GONE
        binding.userMetadata.addToMyDoubtIv.visibility = View.GONE
    }

    /**
     * On the three listing pages the answer prompt depends on `answered`. On "doubt_page" it is
     * shown unless this holder is in the my-doubts view. Any other page type, or a null item,
     * leaves its visibility unchanged.
     */
    private fun bindPageTypeVisibility(doubtItem: DoubtItemViewType?) {
        if (doubtItem != null) {
            when (doubtItem.pageType) {
                "my_answer_doubt_page" -> {
                    bindAnsweredVisibility(doubtItem)
                }
                "my_doubts_page" -> {
                    bindAnsweredVisibility(doubtItem)
                }
                "all_doubts_page" -> {
                    bindAnsweredVisibility(doubtItem)
                }
                "doubt_page" -> {
                    if (!isMyDoubtsView)
                        binding.answerDoubtLayout.root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Binds an answer under a doubt. `bindStatusVisibility` runs before `bindBestAnswerState`, so
     * the solved badge always ends hidden on this row. `bindTypeStyling` runs before
     * `bindDoubtFooter`, so the footer's listeners are the final ones. The paddings at the end
     * indent the card: 8dp around the content, 30dp before the actions, 28dp before load-more and
     * none on the user header.
     */
    private fun bindAnswersCard(doubtItem: DoubtItemViewType, doubtsRepo: DoubtRepository) {
        this.doubtsRepo = doubtsRepo
        currentId = doubtItem.id
        binding.userMetadata.userNameTv.text =
            NameFormatter.formatName(doubtItem.user?.name)
        binding.answerDoubtLayout.root.visibility = View.GONE

        val userImage = doubtItem.user?.image
        if (userImage != null) {
            ImageUtils.loadProfileImage(
                itemView.context,
                binding.userMetadata.userIv,
                ImageUtils.getImageUrl(userImage)
            )
        }
        binding.doubtMetadata.doubtTextTv.text =
            doubtItem.details?.text
        bindDetailImages(doubtItem.details?.images)
        bindCountsAndActions(doubtItem)
        bindPageTypeVisibility(doubtItem)
        bindAddToMyDoubts(doubtItem)
        bindStatusVisibility(doubtItem)
        bindBestAnswerState(doubtItem)
        bindUpvoteCount(doubtItem)
        bindActionsVisibility(doubtItem)
        bindTypeHiding(doubtItem)
        bindOnText(doubtItem)
        bindBestAnswerButton(doubtItem)
        bindTypeStyling(doubtItem)
        bindDoubtFooter(doubtItem)
        // Paddings are given in dp and converted to pixels for the current screen density.
        binding.doubtMetadata.root.setPadding(
            DimensionUtils.dpToPx(itemView.context, 8.0f),
            DimensionUtils.dpToPx(itemView.context, 8.0f),
            DimensionUtils.dpToPx(itemView.context, 8.0f),
            DimensionUtils.dpToPx(itemView.context, 8.0f)
        )
        binding.doubtActions.root.setPadding(
            DimensionUtils.dpToPx(itemView.context, 30.0f),
            0,
            0,
            0
        )
        binding.loadMoreInclude.setPadding(
            DimensionUtils.dpToPx(itemView.context, 28.0f),
            0,
            0,
            0
        )
        binding.userMetadata.root.setPadding(
            DimensionUtils.dpToPx(itemView.context, 0.0f),
            0,
            0,
            0
        )
    }

    /**
     * The button label depends on whether the item comes from the exam screen. The debounced click
     * opens the doubt screen with the bundle from `buildDoubtBundleFor`.
     */
    private fun bindAnswerDoubtButton(doubtItem: DoubtItemViewType) {
        val context = binding.answerDoubtLayout.answerDoubtTv.context
        binding.answerDoubtLayout.answerDoubtTv.text =
            context.getString(StringUtil.stringSwitcher(R.string.answer_doubt, doubtItem.isFromExamScreen))
        DimensionUtils.setOnDebouncedClickListener(binding.answerDoubtLayout.root) {
            BaseDoubtModule.initBaseDoubtCourseValtaRa(Pair(itemView.context, DoubtActivityParams(buildDoubtBundleFor(doubtItem))))
        }
    }

    /**
     * Binds a comment row. `currentId` takes `commentId` here, which matches the id that
     * `observeRequest` compares for comment items. Upvotes go to the comment endpoints through
     * `bindCommentLoadMore`. The larger left paddings (30dp header, 56dp actions) indent comments
     * beneath their answer.
     */
    private fun bindCommentItem(doubtItem: DoubtItemViewType, doubtsRepo: DoubtRepository) {
        this.doubtsRepo = doubtsRepo
        currentId = doubtItem.commentId
        binding.userMetadata.userNameTv.text =
            NameFormatter.formatName(doubtItem.user?.name)
        binding.answerDoubtLayout.root.visibility = View.GONE

        val userImage = doubtItem.user?.image
        if (userImage != null) {
            ImageUtils.loadProfileImage(
                itemView.context,
                binding.userMetadata.userIv,
                ImageUtils.getImageUrl(userImage)
            )
        }
        binding.doubtMetadata.doubtTextTv.text =
            doubtItem.details?.text
        bindDetailImages(doubtItem.details?.images)
        bindPageTypeVisibility(doubtItem)
        bindAddToMyDoubts(doubtItem)
        bindStatusVisibility(doubtItem)
        bindUpvoteCount(doubtItem)
        bindActionsVisibility(doubtItem)
        bindTypeHiding(doubtItem)
        bindOnText(doubtItem)
        bindBestAnswerButton(doubtItem)
        bindTypeStyling(doubtItem)
        bindCommentLoadMore(doubtItem)
        binding.userMetadata.root.setPadding(
            DimensionUtils.dpToPx(itemView.context, 30.0f),
            0,
            0,
            0
        )

        binding.doubtMetadata.root.setPadding(
            DimensionUtils.dpToPx(itemView.context, 8.0f),
            DimensionUtils.dpToPx(itemView.context, 8.0f),
            DimensionUtils.dpToPx(itemView.context, 8.0f),
            DimensionUtils.dpToPx(itemView.context, 8.0f)
        )

        binding.doubtActions.root.setPadding(
            DimensionUtils.dpToPx(itemView.context, 56.0f),
            0,
            0,
            0
        )
    }

    /**
     * Same counting rule as `bindImagesWithRatio`, but the first image keeps its existing height
     * and is only cropped, without aspect-ratio sizing.
     */
    private fun bindDetailImages(imageUrls: List<String>?) {
        if (imageUrls == null) {
            hideMetadataImages()
            return
        }
        when (imageUrls.size) {
            0 -> hideMetadataImages()
            1 -> showDoubtImage(imageUrls[0])
            else -> {
                showDoubtImage(imageUrls[0])
                binding.doubtMetadata.moreImagesTv.visibility = View.VISIBLE
                binding.doubtMetadata.moreImagesTv.text = "+${imageUrls.size - 1}"
            }
        }
    }

    // Updates the item right away, then sends the request; failures are rolled back in handleActionFailure
    private fun toggleUpvote(doubtItem: DoubtItemViewType) {
        // Reached from `bindUpvoteAction` on answer cards and calls the answer endpoints. Nothing
        // happens while `upvoted` is null. The local change and redraw happen before the request
        // is subscribed.
        val upvoted = doubtItem.upvoted
        if (upvoted != null) {
            val observable: Single<AppPostNetworkResponse>?
            val observerType: String
            if (upvoted) {
                downVoteDoubt(doubtItem)
                bindUpvoteCount(doubtItem)
                observable = doubtsRepo.downvoteAnswer(doubtItem)
                observerType = "downVote"
            } else {
                upvoteDoubt(doubtItem)
                bindUpvoteCount(doubtItem)
                observable = doubtsRepo.upvoteAnswer(doubtItem)
                observerType = "upVote"
            }
            observeRequest(observable, doubtItem, observerType)
        }
    }

    /**
     * Only the doubt's owner gets a handler; for others the listener is cleared so a reused view
     * does not keep a previous owner's action. A null `isBestAnswer` counts as not best, so the
     * first tap marks.
     */
    private fun bindMarkBestAnswer(doubtItem: DoubtItemViewType) {
        if (doubtItem.isMyDoubt) {
            DimensionUtils.setOnDebouncedClickListener(binding.userMetadata.markAsBestTv) {
                val observable: Single<AppPostNetworkResponse>?
                val observerType: String
                if (doubtItem.isBestAnswer == true) {
                    unmarkBestAnswer(doubtItem)
                    bindBestAnswerState(doubtItem)
                    observable = doubtsRepo.unmarkAnswerAsBest(doubtItem)
                    observerType = "UnmarkBestAnswer"
                } else {
                    markAsBestAnswer(doubtItem)
                    bindBestAnswerState(doubtItem)
                    observable = doubtsRepo.markAnswerAsBest(doubtItem)
                    observerType = "MarkBestAnswer"
                }
                observeRequest(observable, doubtItem, observerType)
            }
        } else binding.userMetadata.markAsBestTv.setOnClickListener(null)
    }

    /**
     * A null item or null `answered` leaves the prompt's visibility as it was.
     */
    private fun bindAnsweredVisibility(doubtItem: DoubtItemViewType?) {
        if (doubtItem != null) {
            val answered = doubtItem.answered
            if (answered != null) {
                if (answered)
                    binding.answerDoubtLayout.root.visibility = View.GONE
                else
                    binding.answerDoubtLayout.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The comment button opens the full doubt screen. The load-more row posts a
     * "load_more_comments" `ModerationEvent` carrying the item, and fetching the comments is left
     * to whatever subscribes to it.
     */
    private fun bindLoadMore(doubtItem: DoubtItemViewType) {
        DimensionUtils.setOnDebouncedClickListener(binding.doubtActions.answerCommentCl) {
            BaseDoubtModule.initBaseDoubtCourseValtaRa(Pair(itemView.context, DoubtActivityParams(buildDoubtBundleFor(doubtItem))))
        }
        DimensionUtils.setOnDebouncedClickListener(binding.loadMoreInclude) {
            de.greenrobot.event.EventBus.getDefault().post(ModerationEvent("load_more_comments", doubtItem))
        }
    }

    /**
     * Comment rows wire only their upvote action.
     */
    private fun bindCommentLoadMore(doubtItem: DoubtItemViewType) {
        bindUpvoteCommentAction(doubtItem)
    }

    /**
     * `bindUpvoteAction`, `bindUpvoteAnswerAction` and `bindUpvoteCommentAction` all target
     * `upvoteCl`. Each binder calls one of them, and the last one set replaces any earlier
     * listener on the reused view.
     */
    private fun bindUpvoteAction(doubtItem: DoubtItemViewType) {
        DimensionUtils.setOnDebouncedClickListener(binding.doubtActions.upvoteCl) { toggleUpvote(doubtItem) }
    }

    /**
     * Despite its name, this wiring leads to the post endpoints and is used for doubt-style rows
     * through `bindActions`.
     */
    private fun bindUpvoteAnswerAction(doubtItem: DoubtItemViewType) {
        DimensionUtils.setOnDebouncedClickListener(binding.doubtActions.upvoteCl) { toggleUpvoteAnswer(doubtItem) }
    }

    /**
     * Same optimistic flow as `toggleUpvote`, but against `upvotePost`/`downvotePost`.
     */
    private fun toggleUpvoteAnswer(doubtItem: DoubtItemViewType) {
        val upvoted = doubtItem.upvoted
        if (upvoted != null) {
            val observable: Single<AppPostNetworkResponse>?
            val observerType: String
            if (upvoted) {
                downVoteDoubt(doubtItem)
                bindUpvoteCount(doubtItem)
                observable = doubtsRepo.downvotePost(doubtItem)
                observerType = "downVote"
            } else {
                upvoteDoubt(doubtItem)
                bindUpvoteCount(doubtItem)
                observable = doubtsRepo.upvotePost(doubtItem)
                observerType = "upVote"
            }
            observeRequest(observable, doubtItem, observerType)
        }
    }

    // Reverts the local change of a failed request; the views are refreshed only while still showing that item
    private fun handleActionFailure(observerType: String, doubtItem: DoubtItemViewType, needUpdateUi: Boolean) {
        // Each case shows an error toast and applies the inverse model change, which also posts
        // the matching `ModerationEvent`. With `needUpdateUi` false the holder now shows another
        // item, so only the model is reverted. Example: a failed "upVote" that had raised the
        // count from 5 to 6 brings it back to 5 and flips `upvoted` back. Unknown types are
        // ignored.
        when (observerType) {
            "MarkBestAnswer" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_mark)
                )
                unmarkBestAnswer(doubtItem)
                if (needUpdateUi) {
                    bindBestAnswerState(doubtItem)
                }
            }
            "addToMyDoubts" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_add)
                )
                removeFromMyDoubts(doubtItem)
                if (needUpdateUi) {
                    bindAddToMyDoubts(doubtItem)
                }
            }
            "removeFromMyDoubts" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_remove)
                )
                addToMyDoubts(doubtItem)
                if (needUpdateUi) {
                    bindAddToMyDoubts(doubtItem)
                }
            }
            "upVote" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_upvote)
                )
                downVoteDoubt(doubtItem)
                if (needUpdateUi) {
                    bindUpvoteCount(doubtItem)
                }
            }
            "UnmarkBestAnswer" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_unmark)
                )
                markAsBestAnswer(doubtItem)
                if (needUpdateUi) {
                    bindBestAnswerState(doubtItem)
                }
            }
            "downVote" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.not_downvote)
                )
                upvoteDoubt(doubtItem)
                if (needUpdateUi) {
                    bindUpvoteCount(doubtItem)
                }
            }
        }
    }

    /**
     * Used only for comment rows, through `bindCommentLoadMore`.
     */
    private fun bindUpvoteCommentAction(doubtItem: DoubtItemViewType) {
        DimensionUtils.setOnDebouncedClickListener(binding.doubtActions.upvoteCl) { toggleUpvoteComment(doubtItem) }
    }

    /**
     * Same optimistic flow as the other toggles, against the comment endpoints.
     */
    private fun toggleUpvoteComment(doubtItem: DoubtItemViewType) {
        val upvoted = doubtItem.upvoted
        if (upvoted != null) {
            val observable: Single<AppPostNetworkResponse>?
            val observerType: String
            if (upvoted) {
                downVoteDoubt(doubtItem)
                bindUpvoteCount(doubtItem)
                observable = doubtsRepo.downvoteComment(doubtItem)
                observerType = "downVote"
            } else {
                upvoteDoubt(doubtItem)
                bindUpvoteCount(doubtItem)
                observable = doubtsRepo.upvoteComment(doubtItem)
                observerType = "upVote"
            }
            observeRequest(observable, doubtItem, observerType)
        }
    }

    /**
     * A null `Single` does nothing. The work runs on the io scheduler and the callbacks on the
     * main thread, so the handlers may touch views. The `Disposable` is not kept, so the request
     * completes even after the holder is rebound, and the id check in `onError` covers that case.
     */
    private fun observeRequest(
        observable: Single<AppPostNetworkResponse>?,
        doubtItem: DoubtItemViewType,
        observerType: String,
    ) {
        observable?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())?.subscribe(object : SingleObserver<Any> {
            // Set in `onSubscribe`, which RxJava calls before any result, so the success and error
            // callbacks see the item that issued the request.
            private var currentType: DoubtItemViewType? = null

            override fun onError(e: Throwable) {
                // Refreshes views only if the holder still shows the same item. For example, if
                // the holder was rebound from answer "a1" to "a2" before the failure arrived,
                // `currentId` is "a2", the ids differ, and only the model of "a1" is reverted.
                handleActionFailure(
                    observerType,
                    doubtItem,
                    currentId == (if (currentType?.type == "comment") currentType?.commentId else currentType?.id)
                )
            }

            override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                currentType = doubtItem
            }

            override fun onSuccess(t: Any) {
                // Receives the same item object that was changed before the request, so success
                // handling reads its current flags.
                handleActionSuccess(currentType, observerType)
            }
        })
    }

    /**
     * From API 26 the icon gets a tooltip. A selected icon means an added doubt owned by someone
     * else. An added doubt of the viewer's own hides the icon. A doubt not yet added shows an
     * unselected icon, whoever owns it. A null item or null flag changes only the tooltip.
     */
    private fun bindAddToMyDoubts(doubtItem: DoubtItemViewType?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            binding.userMetadata.addToMyDoubtIv.tooltipText = binding.root.context.getText(
                R.string.add_to_my_doubts
            )
        if (doubtItem != null) {
            val addedToMyDoubt = doubtItem.addedToMyDoubt
            if (addedToMyDoubt != null) {
                if (doubtItem.addedToMyDoubt!! && !doubtItem.isMyDoubt) {
                    binding.userMetadata.addToMyDoubtIv.visibility = View.VISIBLE
                    binding.userMetadata.addToMyDoubtIv.isSelected = true
                } else if (doubtItem.addedToMyDoubt!!) {
                    binding.userMetadata.addToMyDoubtIv.visibility = View.GONE
                } else {
                    binding.userMetadata.addToMyDoubtIv.visibility = View.VISIBLE
                    binding.userMetadata.addToMyDoubtIv.isSelected = false
                }
            }
        }
    }

    /**
     * Flips `upvoted` rather than setting it true, and adds one to the count, so it is the exact
     * inverse of `downVoteDoubt`; the failure handler relies on that. Null fields stay null. The
     * posted event carries the changed item.
     */
    private fun upvoteDoubt(doubtItem: DoubtItemViewType) {
        doubtItem.upvoted = doubtItem.upvoted?.not()
        doubtItem.upVotes = doubtItem.upVotes?.plus(1)
        de.greenrobot.event.EventBus.getDefault().post(ModerationEvent("upvote_doubt", doubtItem))
    }

    /**
     * Unlike `removeFromMyDoubts`, this event also carries `isMyDoubtsView`.
     */
    private fun addToMyDoubts(doubtItem: DoubtItemViewType) {
        doubtItem.addedToMyDoubt = true
        de.greenrobot.event.EventBus.getDefault().post(ModerationEvent("add_to_my_doubts", doubtItem, isMyDoubtsView = isMyDoubtsView))
    }

    private fun unmarkBestAnswer(doubtItem: DoubtItemViewType) {
        doubtItem.isBestAnswer = false
        de.greenrobot.event.EventBus.getDefault().post(ModerationEvent("unMark_as_best_answer", doubtItem))
    }

    private fun markAsBestAnswer(doubtItem: DoubtItemViewType) {
        doubtItem.isBestAnswer = true
        de.greenrobot.event.EventBus.getDefault().post(ModerationEvent("mark_as_best_answer", doubtItem))
    }

    /**
     * Inverse of `upvoteDoubt`: flips `upvoted` back and subtracts one from the count.
     */
    private fun downVoteDoubt(doubtItem: DoubtItemViewType) {
        doubtItem.upvoted = doubtItem.upvoted?.not()
        doubtItem.upVotes = doubtItem.upVotes?.minus(1)
        de.greenrobot.event.EventBus.getDefault().post(ModerationEvent("downVote_doubt", doubtItem))
    }

    private fun removeFromMyDoubts(doubtItem: DoubtItemViewType) {
        doubtItem.addedToMyDoubt = false
        de.greenrobot.event.EventBus.getDefault().post(ModerationEvent("remove_from_my_doubts", doubtItem))
    }

    /**
     * Does nothing without an item or image list. Requires a non-null `id`, or the `!!` throws.
     * The preview offers add-to-my-doubts only for "doubt" rows outside the my-doubts view.
     */
    private fun showImagePreview(doubtItem: DoubtItemViewType?, index: Int) {
        if (doubtItem != null) {
            val images = doubtItem.details?.images
            if (images != null) {
                openImagesPreview(
                    ImageUtils.getImageUrls(images),
                    index,
                    doubtItem.id!!,
                    (doubtItem.type == "doubt" && !isMyDoubtsView),
                    doubtItem.entityId,
                    doubtItem.user?.name,
                    doubtItem.isMyDoubt,
                    doubtItem.doubtTag?.id,
                    doubtItem.subjectId,
                    doubtItem.isFromExamScreen,
                    doubtItem.tags
                )
            }
        }
    }

    /**
     * Packs the arguments into the preview activity's extras, adding the holder's `isStandalone`
     * flag as `galdeDexPage` and `isPreviewMode` as `doubtPage`.
     */
    private fun openImagesPreview(
        imageList: List<String>,
        index: Int,
        docId: String,
        addToMyDoubts: Boolean,
        entityId: String?,
        docCreator: String?,
        myDoubt: Boolean,
        docTag: String?,
        subjectId: String?,
        isFromExamScreen: Boolean,
        tags: String?,
    ) {
        val extras = DoubtsImagesPreviewActivity.ImagePreviewStartExtras(
            index, imageList, docId, addToMyDoubts, entityId,
            isMyDoubt = myDoubt, userName = docCreator, doubtTagId = docTag, subjectId = subjectId,
            galdeDexPage = isStandalone, doubtPage = isPreviewMode,
            isFromExamScreen = isFromExamScreen, tags = tags
        )
        DoubtsImagesPreviewActivity.start(binding.root.context, extras)
    }

    /**
     * The id and type go through `toString`, so missing values become "null" and, after
     * capitalising, "Null". The type is capitalised and then mapped: "product" becomes "Product"
     * and then "Course", and "Goal" becomes "ZalteTia". The subject is set only for a tag whose
     * type is "subject" in any letter case. `hasImage` is set whenever the image list exists, even
     * when it is empty.
     */
    private fun trackAddToMyDoubts(doubtItem: DoubtItemViewType?) {
        val attributes = DoubtsAttributes()
        attributes.doubtID = doubtItem?.id.toString()
        attributes.type = doubtItem?.entityType.toString().capitalize()
        if (attributes.type == "Product") {
            attributes.type = "Course"
        } else if (attributes.type == "Goal") {
            attributes.type = "ZalteTia"
        }
        if (doubtItem?.doubtTag?.type.equals("subject", true))
            attributes.subject = doubtItem?.doubtTag?.name.toString()
        if (doubtItem?.details?.images != null)
            attributes.hasImage = true
        Analytics.trackEvent(DoubtAddedToMyDoubtsEvent(attributes), itemView.context)
    }

    /**
     * The test name and id come from the caller of `bindForAnalysis`, and `source` is a fixed
     * string.
     */
    private fun trackDoubtView(doubtItem: DoubtItemViewType, name: String, id: String) {
        val properties = DoubtViewAnalyticsParams()
        properties.doubtId = doubtItem.id.toString()
        properties.doubtTagName = doubtItem.doubtTag?.name.toString()
        properties.testId = id
        properties.testName = name
        properties.source = "tbApp"
        Analytics.trackEvent(DoubtAnalysisViewEvent(properties), itemView.context)
    }

    /**
     * Uses the same id, type mapping, image and subject rules as `trackAddToMyDoubts`, but sends
     * an upvote event.
     */
    private fun trackUpvote(doubtItem: DoubtItemViewType?) {
        val attributes = DoubtsAttributes()
        attributes.doubtID = doubtItem?.id.toString()
        attributes.type = doubtItem?.entityType.toString().capitalize()
        if (attributes.type == "Product") {
            attributes.type = "Course"
        } else if (attributes.type == "Goal") {
            attributes.type = "ZalteTia"
        }
        if (doubtItem?.details?.images != null)
            attributes.hasImage = true
        if (doubtItem?.doubtTag?.type.equals("subject", true))
            attributes.subject = doubtItem?.doubtTag?.name.toString()
        Analytics.trackEvent(DoubtUpvoteEvent(attributes, "upVote"), itemView.context)
    }

    /**
     * Sets each field only when its value is present. `solved` and `hasImage` become 1 only for a
     * true flag and a non-empty image list. `containerType` is not capitalised here, so only an
     * exact "Product" is mapped to "Course".
     */
    private fun trackAnswerOpen(doubtItem: DoubtItemViewType) {
        val properties = DoubtAnalyticsParams()

        doubtItem.id?.let {
            properties.doubtId = it
        }
        doubtItem.answersCount?.let {
            properties.answersCount = it.toString()
        }
        if (doubtItem.isSolved == true) {
            properties.solved = 1
        }
        val images = doubtItem.details?.images
        if (images != null && images.isNotEmpty()) {
            properties.hasImage = 1
        }
        doubtItem.doubtTag?.name?.let {
            properties.subject = it
        }
        doubtItem.entityType?.let {
            properties.containerType = it
        }
        if (properties.containerType == "Product") {
            properties.containerType = "Course"
        }
        Analytics.trackEvent(DoubtAnalyticsEvent(properties), itemView.context)
    }

    /**
     * Posts the action on EventBus with the first argument fixed to false, for subscribers of
     * `SimilarDoubtActionPerformedEvent`.
     */
    private fun trackSimilarDoubtEvent(action: String) {
        de.greenrobot.event.EventBus.getDefault().post(SimilarDoubtActionPerformedEvent(false, action))
    }

    private fun getShareText(doubtItem: DoubtItemViewType): String {
        return if (doubtItem.isFromExamScreen) {
            itemView.context.getString(R.string.share_doubt)
        } else itemView.context.getString(R.string.share_discussion)
    }

    /**
     * Without an `id` no listeners are set. Rows whose `pageType` is "doubt_page" get none of
     * these open-doubt listeners. Otherwise all five content areas share one listener that opens
     * the doubt screen and tracks the open.
     */
    private fun bindBundleClick(doubtItem: DoubtItemViewType) {
        val bundle = buildShareBundle(doubtItem) ?: return
        val openDoubtClick = View.OnClickListener { onDoubtOpenClick(bundle, doubtItem) }

        if (doubtItem.pageType != "doubt_page") {
            binding.myAnswerCl.setOnClickListener(openDoubtClick)
            binding.doubtCl.setOnClickListener(openDoubtClick)
            binding.doubtMetadata.contentCl.setOnClickListener(openDoubtClick)
            binding.doubtActions.answerCommentCl.setOnClickListener(openDoubtClick)
            binding.otherAnswersLayout.root.setOnClickListener(openDoubtClick)
        }
    }

    /**
     * Returns null when the item has no `id`; a missing author id is passed as an empty string.
     */
    private fun buildShareBundle(doubtItem: DoubtItemViewType): DoubtBundle? {
        val id = doubtItem.id
        return if (id != null) {
            DoubtBundle(
                doubtItem.entityId,
                id,
                doubtItem.user?.id ?: "",
                galdeDexPage = isStandalone,
                isFromExamScreen = doubtItem.isFromExamScreen
            )
        } else null
    }

    /**
     * Opens the doubt screen first and then records the analytics event for it.
     */
    private fun onDoubtOpenClick(
        bundle: DoubtBundle,
        doubtItem: DoubtItemViewType,
    ) {
        BaseDoubtModule.initBaseDoubtCourseValtaRa(Pair(itemView.context, DoubtActivityParams(bundle)))
        trackAnswerOpen(doubtItem)
    }

    /**
     * The image is cropped with `TopRightCropTransformation` and keeps the size the view already
     * has.
     */
    private fun loadDoubtImage(imageView: ImageView, imageUrl: String) {
        ImageUtils.loadImage(
            itemView.context, imageView, imageUrl,
            transformations = *arrayOf(TopRightCropTransformation(imageView.context.applicationContext))
        )
    }

    /**
     * Glide applies the transformations in order: crop first, then round only the top corners
     * (top-left and top-right) by the `space_sm` dimension.
     */
    private fun loadAnswerImage(imageView: ImageView, imageUrl: String) {
        val cornerRadius =
            imageView.context.resources.getDimensionPixelSize(R.dimen.space_sm).toFloat()
        ImageUtils.loadImage(
            itemView.context, imageView, imageUrl,
            transformations = *arrayOf(
                TopRightCropTransformation(imageView.context.applicationContext),
                GranularRoundedCorners(cornerRadius, cornerRadius, 0.0f, 0.0f)
            )
        )
    }

    /**
     * Public entry point for list rows. A null item is ignored, and unknown types are bound like
     * "doubt". The same dispatch is repeated in `bindForAnalysis`.
     */
    fun bindByType(doubtItem: DoubtItemViewType?, doubtsRepo: DoubtRepository) {
        if (doubtItem != null) {
            when (doubtItem.type) {
                "my_answer" -> {
                    bindMyAnswerItem(doubtItem, doubtsRepo)
                }
                "answer_doubt" -> {
                    bindAnswerDoubtItem(doubtItem, doubtsRepo)
                }
                "answers" -> {
                    bindAnswersCard(doubtItem, doubtsRepo)
                }
                "doubt" -> {
                    bindDoubtItem(doubtItem, doubtsRepo)
                }
                "comment" -> {
                    bindCommentItem(doubtItem, doubtsRepo)
                }
                else -> {
                    bindDoubtItem(doubtItem, doubtsRepo)
                }
            }
        }
    }

    /**
     * Binds a doubt row. The body text is hidden when details are missing or the text is blank. In
     * the my-doubts view the answer prompt is hidden first, but on listing pages
     * `bindPageTypeVisibility` can show it again when `answered` is false. `bindActions` runs
     * last, so its listeners win over earlier ones on the same views.
     */
    private fun bindDoubtItem(doubtItem: DoubtItemViewType?, doubtsRepo: DoubtRepository) {
        this.doubtsRepo = doubtsRepo
        currentId = doubtItem?.id
        if (doubtItem != null && !doubtItem.isFromExamScreen)
            binding.userMetadata.subjectTv.text =
                doubtItem.subjectFilter?.name ?: doubtItem?.tags
        binding.userMetadata.userNameTv.text = NameFormatter.formatName(doubtItem?.user?.name)
        if (isMyDoubtsView)
            binding.answerDoubtLayout.root.visibility = View.GONE

        val userImage = doubtItem?.user?.image
        if (userImage != null) {
            ImageUtils.loadProfileImage(
                itemView.context,
                binding.userMetadata.userIv,
                ImageUtils.getImageUrl(userImage)
            )
        }
        if (doubtItem?.details != null) {
            if (!doubtItem.details?.text.isNullOrBlank()) {
                binding.doubtMetadata.doubtTextTv.visibility = View.VISIBLE
                binding.doubtMetadata.doubtTextTv.text = doubtItem.details?.text
            } else
                binding.doubtMetadata.doubtTextTv.visibility = View.GONE
        } else
            binding.doubtMetadata.doubtTextTv.visibility = View.GONE
        if (doubtItem != null) {
            bindImagesWithRatio(
                doubtItem.details?.images, calcImageAspectRatio(
                    doubtItem.details?.imageConfig?.height,
                    doubtItem.details?.imageConfig?.width
                )
            )
            bindCountsAndActions(doubtItem)
            bindPageTypeVisibility(doubtItem)
            bindAddToMyDoubts(doubtItem)
            bindStatusVisibility(doubtItem)
            bindUpvoteCount(doubtItem)
            bindBestAnswerButton(doubtItem)
            bindActionsVisibility(doubtItem)
            bindTypeHiding(doubtItem)
            bindOnText(doubtItem)
            bindTypeStyling(doubtItem)
        }
        if (doubtItem != null) {
            bindActions(doubtItem)
        }
    }

    /**
     * Binds a doubt together with the viewer's own answer to it. `bindCardClick` runs with "doubt"
     * and later with "answer", and the later listener replaces the earlier, so the options menu
     * acts on the answer's id and permissions. `myAnswerCount` must be non-null, or the `!!`
     * throws.
     */
    private fun bindMyAnswerItem(doubtItem: DoubtItemViewType, doubtsRepo: DoubtRepository) {
        this.doubtsRepo = doubtsRepo
        currentId = doubtItem.id

        if (doubtItem.isFromExamScreen.not())
            binding.userMetadata.subjectTv.text =
                doubtItem.subjectFilter?.name ?: doubtItem.tags

        binding.userMetadata.userNameTv.text = NameFormatter.formatName(doubtItem.user?.name)

        val userImage = doubtItem.user?.image
        if (userImage != null) {
            ImageUtils.loadProfileImage(
                itemView.context,
                binding.userMetadata.userIv,
                ImageUtils.getImageUrl(userImage)
            )
        }

        binding.doubtMetadata.doubtTextTv.text =
            doubtItem.details?.text
        bindImagesWithRatio(
            doubtItem.details?.images, calcImageAspectRatio(
                doubtItem.details?.imageConfig?.height,
                doubtItem.details?.imageConfig?.width
            )
        )
        bindCountsAndActions(doubtItem)
        bindPageTypeVisibility(doubtItem)
        bindAddToMyDoubts(doubtItem)
        bindStatusVisibility(doubtItem)
        bindUpvoteCount(doubtItem)
        bindCardClick(doubtItem, "doubt")
        bindActionsVisibility(doubtItem)
        bindTypeHiding(doubtItem)
        // Runs after `bindStatusVisibility`, so the solved badge ends hidden on this row type as
        // well.
        bindBestAnswerState(doubtItem)
        bindOnText(doubtItem)
        bindTypeStyling(doubtItem)
        bindActions(doubtItem)
        binding.myAnswerCl.visibility = View.VISIBLE
        binding.answerUserNameTv.text = NameFormatter.formatName(doubtItem.myAnswerUser?.name)
        if (doubtItem.myAnswerDetails != null) {
            if (!doubtItem.myAnswerDetails?.text.isNullOrBlank()) {
                binding.answerTextTv.visibility = View.VISIBLE
                binding.answerTextTv.text = doubtItem.myAnswerDetails?.text
            } else
                binding.answerTextTv.visibility = View.GONE
        } else
            binding.answerTextTv.visibility = View.GONE
        val answerUserImage = doubtItem.myAnswerUser?.image
        if (answerUserImage != null) {
            ImageUtils.loadProfileImage(
                itemView.context,
                binding.answerUserIv,
                ImageUtils.getImageUrl(answerUserImage)
            )
        }
        bindImages(doubtItem.myAnswerDetails?.images)
        bindPageTypeVisibility(doubtItem)
        bindStatusVisibility(doubtItem)
        bindCardClick(doubtItem, "answer")
        bindMyAnswerClicks(doubtItem)
        // With `myAnswerCount` 3 the row reads "2 Other Answers From You"; 0 or 1 hides the row.
        if (doubtItem.myAnswerCount!! >= 2) {
            binding.otherAnswersLayout.root.visibility = View.VISIBLE
            binding.otherAnswersLayout.otherAnswersTv.text =
                (doubtItem.myAnswerCount!! - 1).toString() + " Other Answers From You"
        } else {
            binding.otherAnswersLayout.root.visibility = View.GONE
        }

        binding.answerDateTv.text =
            doubtItem.myAnswerOn

        // The answer preview is capped at two lines.
        binding.answerTextTv.maxLines =
            2
    }

    private fun bindMyAnswerClicks(doubtItem: DoubtItemViewType) {
        bindAnswerImageClick(doubtItem)
        bindBundleClick(doubtItem)
    }

    /**
     * Tapping the answer thumbnail opens the preview of the answer's images at the first one.
     */
    private fun bindAnswerImageClick(doubtItem: DoubtItemViewType) {
        binding.answerIv.setOnClickListener {
            openMyAnswerImages(doubtItem, 0)
        }
    }

    // The image keeps its aspect ratio but is never taller than 5/4 of the screen width
    private fun loadDoubtImageWithRatio(
        imageView: ImageView,
        imageUrl: String,
        aspectRatio: Float?,
    ) {
        // Integer arithmetic: a 1080px screen gives a cap of 1080 * 5 / 4 = 1350px.
        val dw = DimensionUtils.getScreenWidth(itemView.context)
        val dh = dw * 5 / 4

        if (aspectRatio == null) {
            // With no known ratio the view takes the full cap height before loading.
            imageView.layoutParams.height = dh

            ImageUtils.loadImage(
                itemView.context, imageView, imageUrl,
                transformations = *arrayOf(TopRightCropTransformation(imageView.context.applicationContext))
            )
            return
        }

        val width = dw.toFloat()

        // Takes the smaller of the cap and the height the ratio gives. With a 1080px screen, ratio
        // 0.5 gives 2160, so the height is 1350; ratio 2.0 gives 540. A ratio of 0 gives infinity,
        // which `toInt` turns into `Int.MAX_VALUE`, so the cap applies.
        if (dh > (width / aspectRatio).toInt()) {
            imageView.layoutParams.height = (width / aspectRatio).toInt()
        } else {
            imageView.layoutParams.height = dh
        }

        ImageUtils.loadImage(
            itemView.context, imageView, imageUrl,
            transformations = *arrayOf(TopRightCropTransformation(imageView.context.applicationContext))
        )
    }

    /**
     * Shows only the first image slot and hides the placeholder; callers that have more images
     * re-show the "+n" badge afterwards.
     */
    private fun showSingleImage(imageUrl: String, aspectRatio: Float?) {
        binding.doubtMetadata.secondIv.visibility = View.GONE
        binding.doubtMetadata.thirdIv.visibility = View.GONE
        binding.doubtMetadata.moreImagesTv.visibility = View.GONE

        binding.doubtMetadata.firstIv.visibility = View.VISIBLE
        binding.doubtMetadata.noImageView.visibility = View.GONE
        loadDoubtImageWithRatio(binding.doubtMetadata.firstIv, imageUrl, aspectRatio)
    }

    private fun showAnswerImage(imageUrl: String) {
        binding.answerMoreImagesTv.visibility = View.GONE
        binding.answerIv.visibility = View.VISIBLE
        loadAnswerImage(binding.answerIv, imageUrl)
    }

    /**
     * Same slot handling as `showSingleImage`, but loads without changing the view height.
     */
    private fun showDoubtImage(imageUrl: String) {
        binding.doubtMetadata.secondIv.visibility = View.GONE
        binding.doubtMetadata.thirdIv.visibility = View.GONE
        binding.doubtMetadata.moreImagesTv.visibility = View.GONE

        binding.doubtMetadata.firstIv.visibility = View.VISIBLE
        binding.doubtMetadata.noImageView.visibility = View.GONE
        loadDoubtImage(binding.doubtMetadata.firstIv, imageUrl)
    }

    /**
     * Hides the options icon for a moderator's answer on the viewer's own doubt once a best answer
     * exists; `bestAnswerExists!!` is evaluated only when the first two conditions hold. It is
     * also hidden in the my-doubts view. Otherwise its visibility is left as is. The listener is
     * always replaced with a menu built by `buildDeleteBundle`.
     */
    private fun bindBestAnswerButton(doubtItem: DoubtItemViewType) {
        if (doubtItem.isModeratorAns && doubtItem.isMyDoubt && doubtItem.bestAnswerExists!!) {
            binding.userMetadata.optionsIv.visibility = View.GONE
        } else {
            if (isMyDoubtsView)
                binding.userMetadata.optionsIv.visibility = View.GONE
        }
        binding.userMetadata.optionsIv.setOnClickListener {
            DoubtDeleteMenu(
                buildDeleteBundle(
                    doubtItem
                ), fragmentManager
            ).show(it)
        }
    }

    /**
     * Like `showImagePreview` but for the answer's images. Here the add-to-my-doubts flag depends
     * only on the type being "doubt", not on the my-doubts view. Requires a non-null `id`.
     */
    private fun openMyAnswerImages(doubtItem: DoubtItemViewType?, index: Int) {
        if (doubtItem != null) {
            val images = doubtItem.myAnswerDetails?.images
            if (images != null) {
                openImagesPreview(
                    ImageUtils.getImageUrls(images),
                    index,
                    doubtItem.id!!,
                    doubtItem.type == "doubt",
                    doubtItem.entityId,
                    doubtItem.user?.name,
                    doubtItem.isMyDoubt,
                    doubtItem.doubtTag?.id,
                    doubtItem.subjectId,
                    doubtItem.isFromExamScreen,
                    doubtItem.tags
                )
            }
        }
    }

    /**
     * Without an `id` it returns a bundle built only from two empty strings, carrying none of the
     * item's other fields.
     */
    private fun buildDoubtBundleFor(doubtItem: DoubtItemViewType): DoubtBundle {
        val id = doubtItem.id
        if (id != null) {
            return DoubtBundle(
                doubtItem.entityId, id, userName = doubtItem.user?.name,
                isMyDoubt = doubtItem.isMyDoubt, doubtTagId = doubtItem.doubtTag?.id,
                subjectId = doubtItem.subjectId, doubtPage = isPreviewMode, galdeDexPage = isStandalone,
                isFromExamScreen = doubtItem.isFromExamScreen, tags = doubtItem.tags
            )
        }
        return DoubtBundle("", "")
    }

    fun buildDoubtsBundle(entityId: String, entityType: String): DoubtsBundle {
        return DoubtsBundle(entityId, entityType)
    }

    /**
     * Paired with `hideCommentActions`; both set the same two views.
     */
    private fun showCommentActions() {
        binding.doubtActions.answerCommentCl.visibility = View.VISIBLE
        binding.doubtActions.shareCl.visibility = View.VISIBLE
    }

    /**
     * Hides only the icons; their labels and click areas keep their own visibility.
     */
    private fun hideActionsRow() {
        binding.doubtActions.upvoteIv.visibility = View.GONE
        binding.doubtActions.commentIv.visibility = View.GONE
        binding.doubtActions.shareIv.visibility = View.GONE
    }

    /**
     * Fills the `{name}` and `{subject}` placeholders of the thank-you string. A missing user
     * becomes "null" through `toString`. Tapping the button opens the doubts list with entity type
     * "global" and the tag information from `buildAnalysisInformation`.
     */
    private fun bindAnalysisThanks(doubtItem: DoubtItemViewType) {
        val thankYouNote = binding.root.context.getString(R.string.thank_you_note_doubt_analysis)
        val text = thankYouNote
            .replace("{name}", doubtItem.user?.name.toString())
            .replace("{subject}", doubtItem.tags)
        binding.doubtAnsTicmarkMainHolder.thankYouNoteTv.text = text
        DimensionUtils.setOnDebouncedClickListener(binding.doubtAnsTicmarkMainHolder.solveMoreDoubtTV) {
            val bundle = buildDoubtsBundle("", "global")
            val information = buildAnalysisInformation(doubtItem)
            BaseDoubtModule.initBaseDoubtCourseValtaRa(
                Pair(
                    binding.root.context,
                    DoubtsActivityParams(bundle, information)
                )
            )
        }
    }

    /**
     * Returns null when the item has no doubt tag.
     */
    fun buildAnalysisInformation(doubtItem: DoubtItemViewType?): DoubtsOnAnalysisResultInformation? {
        return doubtItem?.doubtTag?.let {
            DoubtsOnAnalysisResultInformation(it)
        }
    }

    /**
     * Binds exactly like `bindByType` for a non-null item. When the stored answered-from-analysis
     * flag is set, it also swaps the doubt body for the thank-you panel and tracks the view. It
     * then clears the flag, so later binds show the normal row.
     */
    fun bindForAnalysis(
        tId: String,
        nameOfTest: String,
        doubtItem: DoubtItemViewType,
        doubtsRepo: DoubtRepository,
    ) {
        when (doubtItem.type) {
            "my_answer" -> {
                bindMyAnswerItem(doubtItem, doubtsRepo)
            }
            "answer_doubt" -> {
                bindAnswerDoubtItem(doubtItem, doubtsRepo)
            }
            "answers" -> {
                bindAnswersCard(doubtItem, doubtsRepo)
            }
            "doubt" -> {
                bindDoubtItem(doubtItem, doubtsRepo)
            }
            "comment" -> {
                bindCommentItem(doubtItem, doubtsRepo)
            }
            else -> {
                bindDoubtItem(doubtItem, doubtsRepo)
            }
        }
        if (AppPrefs.getIsDoubtAnsweredFromAnalysis()) {
            binding.doubtContainer.visibility = View.GONE
            binding.analysisAnsweredContainer.visibility = View.VISIBLE
            bindAnalysisThanks(doubtItem)
            trackDoubtView(doubtItem, nameOfTest, tId)
            AppPrefs.setIsDoubtAnsweredFromAnalysis(false, "")
        }
    }

    /**
     * Only my-doubts and vote actions are tracked; best-answer outcomes send nothing. The
     * similar-doubt event for my-doubts actions fires only if the shared item still holds the
     * requested state when success arrives. For example, if `addedToMyDoubt` has meanwhile flipped
     * back to false, the add is tracked but the similar-doubt event is skipped.
     */
    private fun handleActionSuccess(currentType: DoubtItemViewType?, observerType: String) {
        when (observerType) {
            "addToMyDoubts" -> {
                trackAddToMyDoubts(currentType)
                if (currentType?.addedToMyDoubt == true)
                    trackSimilarDoubtEvent("add_to_my_doubts")
            }
            "removeFromMyDoubts" -> {
                if (currentType?.addedToMyDoubt == false)
                    trackSimilarDoubtEvent("remove_from_my_doubts")
            }
            "upVote" -> {
                trackSimilarDoubtEvent("upvote_doubt")
                trackUpvote(currentType)
            }
            "downVote" -> {
                trackSimilarDoubtEvent("downVote_doubt")
            }
        }
    }

    /**
     * Returns width divided by height, for example 800 and 600 give about 1.33. The result is null
     * if either value is missing or the height is 0 or less, so the division never divides by
     * zero.
     */
    private fun calcImageAspectRatio(imageHeight: Int?, imageWidth: Int?): Float? {
        return if (imageHeight != null && imageWidth != null && imageHeight > 0) {
            imageWidth.toFloat() / imageHeight
        } else
            null
    }

    /**
     * Only the left margin is converted from dp; the top, right and bottom values are raw pixels.
     * The cast throws `ClassCastException` unless the view sits in a `ConstraintLayout`.
     * Reassigning the params and calling `requestLayout` applies the change.
     */
    private fun applyAnswerMargins(view: View) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            DimensionUtils.dpToPx(itemView.context, 42f),
            16,
            32,
            16
        )
        view.layoutParams = params
        view.requestLayout()
    }

    /**
     * Same as `applyAnswerMargins` with a 72dp left margin and no bottom margin, indenting
     * comments further than answers.
     */
    private fun applyCommentMargins(view: View) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            DimensionUtils.dpToPx(itemView.context, 72f),
            16,
            32, 0
        )
        view.layoutParams = params
        view.requestLayout()
    }

    /**
     * Default placement: a 16dp left margin, with the other values in raw pixels.
     */
    private fun applyDefaultMargins(view: View) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            DimensionUtils.dpToPx(itemView.context, 16f),
            16,
            32, 0
        )
        view.layoutParams = params
        view.requestLayout()
    }

    /**
     * Unlike the fixed variants, all four margins are given in dp and converted.
     */
    private fun applyMargins(view: View, left: Float, top: Float, right: Float, bottom: Float) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            DimensionUtils.dpToPx(itemView.context, left),
            DimensionUtils.dpToPx(itemView.context, top),
            DimensionUtils.dpToPx(itemView.context, right),
            DimensionUtils.dpToPx(itemView.context, bottom)
        )
        view.layoutParams = params
        view.requestLayout()
    }

    private fun hideAnswerImages() {
        binding.answerMoreImagesTv.visibility = View.GONE
        binding.answerIv.visibility = View.GONE
    }

    /**
     * When there are no images every slot is hidden and the placeholder view is shown instead.
     */
    private fun hideMetadataImages() {
        binding.doubtMetadata.firstIv.visibility = View.GONE
        binding.doubtMetadata.secondIv.visibility = View.GONE
        binding.doubtMetadata.thirdIv.visibility = View.GONE
        binding.doubtMetadata.moreImagesTv.visibility = View.GONE
        binding.doubtMetadata.noImageView.visibility = View.VISIBLE
    }

    /**
     * For "doubt" the bundle has no answer id and carries the doubt's delete/report permissions.
     * For any other `typeCall` it carries the viewer's answer id and that answer's permissions. A
     * missing author id or name becomes an empty string.
     */
    private fun buildDeleteBundleFor(doubtItem: DoubtItemViewType, typeCall: String): LorbeFenBundle {
        return if (typeCall == "doubt") {
            LorbeFenBundle(
                doubtItem.entityId,
                doubtItem.id,
                null,
                doubtItem.commentId,
                doubtItem.type,
                doubtItem.user?.id ?: "",
                doubtItem.user?.name ?: "",
                doubtItem.canBeDeleted,
                doubtItem.canBeReported
            )
        } else {
            LorbeFenBundle(
                doubtItem.entityId,
                doubtItem.id,
                doubtItem.myAnswerId,
                doubtItem.commentId,
                doubtItem.type,
                doubtItem.user?.id ?: "",
                doubtItem.user?.name ?: "",
                doubtItem.myAnswercanBeDeleted,
                doubtItem.myAnswercanBeReported
            )
        }
    }

    /**
     * Used by the options menu on doubt, answer and comment rows; it carries `answerId` and the
     * item's own permissions.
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
            doubtItem.canBeReported
        )
    }

    /**
     * Opens the add-comment screen only when both the doubt id and the answer id are present.
     * `filterNotNull` keeps their order, so `list[0]` is the doubt id and `list[1]` the answer id.
     */
    private fun openAddComment(doubtItem: DoubtItemViewType) {
        val ids = arrayOf(doubtItem.id, doubtItem.answerId)
        if (ids.all { it != null }) {
            val list = ids.filterNotNull()
            val params = AddCommentActivityParams(list[0], list[1], doubtItem.tags)
            BaseDoubtModule.initBaseDoubtCourseValtaRa(Pair(itemView.context, params))
        }
    }
}
