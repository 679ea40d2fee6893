/*
 * Lets the user choose one subject or chapter tag for a doubt and then post it. When the view is
 * created, it sends a draft of the doubt through the activity-scoped SimilarDoubtSharedViewModel
 * and asks DoubtTagViewModel for the first tag lists. Every result comes back through LiveData
 * observers, which fill chip rows or show the similar-doubt card. Tapping a chip moves it into a
 * single-slot selected group, puts any earlier selection back into its row and, for a subject,
 * loads related tags; tapping the selected chip undoes this. Submit stays disabled until a tag is
 * selected and the draft result has arrived, because posting needs the draft's doubt id.
 */
package doubt.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import attributes.SimilarDoubtsAttributes
import doubt.moderation.ModerationEvent
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addDoubtCategory.AddDoubtCategoryActivity
import com.dornerio.tbapp.models.dnd.tag.DoubtTag
import com.dornerio.tbapp.models.dnd.tag.DoubtTagHeading
import com.dornerio.tbapp.models.dnd.tag.DoubtTags
import com.dornerio.tbapp.models.doubts.OcrInfo
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.PostDoubtDetails
import com.dornerio.tbapp.models.doubts.PostDoubtDoubt
import com.dornerio.tbapp.models.doubts.PostDoubtDoubtDetails
import com.dornerio.tbapp.models.doubts.calteBex.DraftDoubtResponse
import com.dornerio.tbapp.models.misc.ImageConfig
import com.dornerio.tbapp.network.RequestResult
import databinding.DoubtTagFragmentBinding
import events.DoubtPostedEvent
import events.SimilarDoubtsEvent
import factory.DoubtViewModelFactoryProvider
import app.prefs.AppPrefs
import similardoubt.SimilarDoubtBottomSheetFragment
import app.doubt.SimilarDoubtSharedViewModel
import util.RxSearchObservable
import app.ui.util.ToastUtils
import app.ui.util.hideKeyboard
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Built with its arguments by newInstance; view work starts in onViewCreated, which calls init
 * once the binding exists.
 */
class DoubtTagFragment : BaseFragment() {

    private lateinit var binding: DoubtTagFragmentBinding
    /**
     * Start extras read in readArguments; being lateinit, it must be set before the body builder,
     * any click handler or any analytics call reads it.
     */
    lateinit var bundle: AddDoubtCategoryActivity.AddDoubtCategoryStartExtras
    /**
     * Set once the draft result arrives; until then updateSubmitState keeps submit disabled,
     * whatever the selection.
     */
    private var hasCalteBexLoaded = false
    /**
     * Copied from the draft response only when the response carries the flag; when true, a
     * non-empty list of similar doubts opens the bottom sheet without a tap.
     */
    private var showSuggestions: Boolean = false
    /**
     * Size of the last similar-doubt list shown, reported by both analytics events; it stays 0 if
     * no list arrives.
     */
    private var similarDoubtCount: Int = 0

    /**
     * The one chip in selectedTagChipGroup, or null; its tag is the DoubtTag that submit posts,
     * and the chip handlers read it before replacing it.
     */
    private var selectedChip: Chip? = null
    /**
     * Mirrors whether a chip is selected, so that a draft result arriving later can enable submit
     * for an earlier selection.
     */
    private var hasSelection = false

    /**
     * Label set by buildPostDoubtBody from the same branches as entityType and passed to the
     * similar-doubt sheet.
     */
    private var doubtText: String = ""


    private val viewModel: DoubtTagViewModel by viewModels { DoubtViewModelFactoryProvider.doubtViewModelFactory() }

    /**
     * Builds the draft request from the start extras. For example, a non-empty entityId with
     * doubtGoalBundle null gives entityType "product", a non-empty entityId with a goal bundle
     * gives "goal", and an empty entityId gives "global" whatever the goal bundle holds.
     */
    private fun buildPostDoubtBody(): PostDoubtBody {
        val entityType = when {
            bundle.entityId.isNotEmpty() -> {
                when (bundle.doubtGoalBundle) {
                    null -> "product"
                    else -> "goal"
                }
            }
            else -> {
                "global"
            }
        }

        // The display label is recorded here as well, so doubtText is set only after postDoubt has
        // run.
        doubtText = when {
            bundle.entityId.isNotEmpty() -> {
                when (bundle.doubtGoalBundle) {
                    null -> "Product"
                    else -> "ZalteTia"
                }
            }
            else -> {
                "Global"
            }
        }


        val bundleDoubtResponse=bundle.similarDoubtResponse
        var ocrInfo: OcrInfo? = null
        var imageConfig: ImageConfig? = null
        // OCR info and image config come only from the first similar-doubt response; an empty or
        // null list leaves both null.
        bundle.similarDoubtResponse?.let { list ->
            if (list.size > 0) {
                ocrInfo = bundleDoubtResponse?.get(0)?.ocrInfo
                imageConfig = bundleDoubtResponse?.get(0)?.imageConfig
            }

        }


        // Only the text, the attachments and the first response's OCR data are filled; the other
        // string fields are sent empty.
        val doubtDetails =  PostDoubtDetails("",bundle.doubtText,bundle.doubtAttachments,ocrInfo,imageConfig)
        val doubtDoubtDetails = PostDoubtDoubtDetails("","")
        val doubt =PostDoubtDoubt(doubtDoubtDetails)
        val body = PostDoubtBody(bundle.entityId,bundle.subjectId,entityType,doubtDetails,doubt,null)

        return body
    }

    /**
     * Handles chips in the suggestion row. The earlier selection goes back to its row, the tapped
     * tag becomes selected, its chip leaves the suggestion row, and a subject starts the
     * related-tag fetch; the tag sections stay visible.
     */
    private val onHeadingTagClick = View.OnClickListener {
        // Must come before setSelectedChip, because it reads the old selectedChip to rebuild it in
        // its row.
        clearSelectedChipFromRow()
        val tag = (it.tag as DoubtTag)
        setSelectedChip(tag)
        // This helper removes the tapped chip from the suggestion row, which is where this
        // handler's chips live.
        removeChipFromRelatedRow(it as Chip)
        // Reads the new selectedChip, so it has to follow setSelectedChip.
        onSubjectChipSelected()
        requireActivity().hideKeyboard()
        setSelectedTagsLabel(true)
        hasSelection = true
        updateSubmitState(true)


    }
    /**
     * Handles chips in the other row. After selection, every tag section, the search view and the
     * similar section are hidden, and no related tags are fetched.
     */
    private val onOtherTagClick = View.OnClickListener {
        clearSelectedChipFromRow()
        val tag = (it.tag as DoubtTag)
        setSelectedChip(tag)
        removeChipFromChapterRow(it as Chip)
        requireActivity().hideKeyboard()
        setSelectedTagsLabel(true)
        hideAllTagSections()
        hasSelection = true
        updateSubmitState(true)


    }
    /**
     * Handles chips from search results; the search row and the search view are hidden, and a
     * subject chip starts the related-tag fetch.
     */
    private val onSearchTagClick = View.OnClickListener {
        clearSelectedChipFromRow()
        val tag = (it.tag as DoubtTag)
        setSelectedChip(tag)
        binding.tagsLayout.searchHeading.visibility = View.GONE
        binding.tagsLayout.searchRow.visibility = View.GONE
        removeChipFromSearchRow(it as Chip)
        onSubjectChipSelected()
        requireActivity().hideKeyboard()
        setSelectedTagsLabel(true)
        setSearchVisible(false)
        hasSelection = true
        updateSubmitState(true)

    }
    /**
     * Handles related-row chips. The chip stays in its row, which is hidden instead, and
     * clearSelectedChipFromRow has no RELATED branch, so a related selection that is later
     * replaced is not put back.
     */
    private val onRelatedTagClick = View.OnClickListener {
        clearSelectedChipFromRow()
        val tag = (it.tag as DoubtTag)
        setSelectedChip(tag)
        binding.tagsLayout.relatedSectionRow.visibility = View.GONE
        binding.tagsLayout.relatedSectionHeading.visibility = View.GONE
        requireActivity().hideKeyboard()
        setSelectedTagsLabel(true)
        setSimilarSectionVisible(false)
        setSearchVisible(false)
        hasSelection = true
        updateSubmitState(true)

    }

    /**
     * Tapping the selected chip deselects it: the query is cleared, the chip leaves the selected
     * group, the sections come back through resetSearchVisibility, the search view takes the place
     * of the selected group, and submit is disabled.
     */
    private val onSelectedChipClick = View.OnClickListener { v ->

        val tag = v.tag as DoubtTag
        binding.searchView.setQuery("", false)

        // A RELATED tag skips the return to a row; for other types, clearSelectedChipFromRow
        // rebuilds the chip in its original row before the selected one is removed.
        if (tag.tagType == "RELATED") {
            removeSelectedChip()
            // Cleared only after the rebuild and the removal, since both read selectedChip.
            selectedChip = null
            resetSearchVisibility()
        } else {
            clearSelectedChipFromRow()
            removeSelectedChip()
            selectedChip = null
            resetSearchVisibility()
        }
        requireActivity().hideKeyboard()
        setSelectedTagsLabel(false)
        setSearchVisible(true)
        setSimilarSectionVisible(false)
        hasSelection = false
        updateSubmitState(false)

    }

    /**
     * Id of the draft doubt, taken from the draft response; submit sends it with the tags, and
     * analytics logs it.
     */
    private var doubtId: String = ""
    lateinit var similarDoubtViewModel: SimilarDoubtSharedViewModel

    /**
     * Holds the search subscription until onDestroy.
     */
    private val disposable = io.reactivex.disposables.CompositeDisposable()

    private fun removeSelectedChip() {
        binding.selectedTagChipGroup.removeView(selectedChip)
    }

    // Puts the currently selected chip back into the row it was taken from
    private fun clearSelectedChipFromRow() {
        // Builds a fresh chip from the tag rather than reusing the selected chip, which uses
        // another layout and may show an "ancestor > name" label. A tag of any other type, such as
        // RELATED, is not put back anywhere.
        selectedChip?.let { chip ->
            val tag = chip.tag as DoubtTag
            val newChip = createTagChip(tag)
            when (tag.tagType) {
                "OTHER" -> {
                    binding.tagsLayout.other.addView(newChip)
                    newChip.setOnClickListener(onOtherTagClick)
                }
                "SUGGESTION" -> {
                    binding.tagsLayout.suggestionRow.addView(newChip)
                    newChip.setOnClickListener(onHeadingTagClick)
                }
                "SEARCH" -> {
                    binding.tagsLayout.searchRow.addView(newChip)
                    newChip.setOnClickListener(onSearchTagClick)
                }

            }
        }
    }

    /**
     * Replaces the single selected chip. createSelectedChip runs while selectedChip still points
     * at the old chip, so a chapter can take the earlier selection as its ancestor.
     */
    private fun setSelectedChip(tag: DoubtTag) {
        selectedChip?.let {
            binding.selectedTagChipGroup.removeView(
                    selectedChip
            )
        }
        val chip = createSelectedChip(tag)
        binding.selectedTagChipGroup.addView(chip)

        chip.setOnClickListener(onSelectedChipClick)
        selectedChip = chip
    }

    private fun createSelectedChip(tag: DoubtTag): Chip {
        // A chapter picked while another tag is selected takes that tag as its ancestor
        if (tag.type == "chapter" && selectedChip?.tag != null) {
            tag.ancestorTag = selectedChip?.tag as DoubtTag
        } else if (tag.type == "chapter" && selectedChip?.tag == null) {
            // With no earlier selection, the parent's id, title and type are copied into the
            // existing ancestorTag; when ancestorTag is null, these safe calls do nothing.
            tag.ancestorTag?.id = tag.parentTag?.id
            tag.ancestorTag?.name = tag.parentTag?.title
            tag.ancestorTag?.type = tag.parentTag?.type
        }
        // Inflated without a parent; the chip gets its layout params when it is added to the
        // selected group.
        val chip = layoutInflater.inflate(R.layout.doubt_tag_selected_chip, null) as Chip
        // The label is "ancestor > name" only when an earlier selection existed. For example,
        // subject Physics followed by chapter Optics gives "Physics > Optics"; otherwise the label
        // is just the name.
        chip.text = if (tag.ancestorTag != null) {
            if (selectedChip?.tag != null) {
                "${tag.ancestorTag?.name} > ${tag.name}"
            } else {
                tag.name
            }
        } else tag.name
        chip.tag = tag
        return chip
    }

    private fun removeChipFromChapterRow(chip: Chip) {
        binding.tagsLayout.other.removeView(chip)
    }

    private fun removeChipFromSearchRow(chip: Chip) {
        binding.tagsLayout.searchRow.removeView(chip)
    }

    /**
     * Restores the sections to match the current query: two or more characters show the search
     * results, and anything shorter shows the suggestion and other rows instead. The related row
     * and heading are hidden in both cases.
     */
    private fun resetSearchVisibility() {
        // length > 1 already implies isNotEmpty, so "a" falls to the else branch, while "ab" shows
        // search results.
        if (binding.searchView.query.isNotEmpty() && binding.searchView.query.length > 1) {
            binding.tagsLayout.searchRow.visibility = View.VISIBLE
            binding.tagsLayout.searchHeading.visibility = View.VISIBLE
        } else {
            binding.tagsLayout.suggestionRow.visibility = View.VISIBLE
            binding.tagsLayout.suggestionHeading.visibility = View.VISIBLE
            binding.tagsLayout.other.visibility = View.VISIBLE
            binding.tagsLayout.chapterHeading.visibility = View.VISIBLE
            binding.tagsLayout.searchRow.visibility = View.GONE
            binding.tagsLayout.searchHeading.visibility = View.GONE
        }
        binding.tagsLayout.relatedSectionRow.visibility = View.GONE
        binding.tagsLayout.relatedSectionHeading.visibility = View.GONE
    }

    private fun removeChipFromRelatedRow(chip: Chip) {
        binding.tagsLayout.suggestionRow.removeView(chip)
    }

    /**
     * Hides every tag section together with the search view and the similar section;
     * setSearchVisible(false) also brings back the selected chip group.
     */
    private fun hideAllTagSections() {
        binding.tagsLayout.suggestionRow.visibility = View.GONE
        binding.tagsLayout.suggestionHeading.visibility = View.GONE
        binding.tagsLayout.other.visibility = View.GONE
        binding.tagsLayout.chapterHeading.visibility = View.GONE
        binding.tagsLayout.searchRow.visibility = View.GONE
        binding.tagsLayout.searchHeading.visibility = View.GONE
        binding.tagsLayout.relatedSectionRow.visibility = View.GONE
        binding.tagsLayout.relatedSectionHeading.visibility = View.GONE
        setSearchVisible(false)
        setSimilarSectionVisible(false)
    }


    /**
     * Order matters. readArguments sets bundle, which postDoubt reads, and initSharedViewModel
     * sets the lateinit similarDoubtViewModel that both initViewModelObservers and postDoubt use.
     * The requests are made only after the observers are registered, and submit starts disabled.
     */
    private fun init() {
        readArguments()
        initSharedViewModel()
        initViewModelObservers()
        initViews()

        postDoubt()
        loadSubjects()
        updateSubmitState(false)

    }

    /**
     * Sends the draft to the shared model; the result comes back through draftResultLiveData to
     * handleSimilarResult.
     */
    private fun postDoubt(){
        val body = buildPostDoubtBody()
        similarDoubtViewModel.createDraftDoubt(body)

    }
    /**
     * Submit is enabled only when the caller passes true and the draft has loaded. For example, a
     * tag selected before the draft arrives leaves submit disabled until handleDraftSuccess calls
     * this again with hasSelection. Enabling attaches the click listener and disabling removes it,
     * so the listener follows isEnabled.
     */
    private fun updateSubmitState(enabled: Boolean) {
        if (enabled && hasCalteBexLoaded) {
            binding.submitBtn.isEnabled = true
            binding.submitBtn.alpha = 1f
            setupSubmitClick()
        } else {
            binding.submitBtn.isEnabled = false
            binding.submitBtn.alpha = 0.5f
            disableSubmit()
        }
    }

    private fun disableSubmit() {
        binding.submitBtn.setOnClickListener(null)
    }

    /**
     * Reads the selection at click time, flattens it with collectAncestorTags, and sends it with
     * doubtId and the goal bundle; the outcome arrives on updateStateLiveData.
     */
    private fun setupSubmitClick() {
        binding.submitBtn.setOnClickListener {
            bundle.entityId
            val tag = selectedChip?.tag

            if (tag != null) {
                viewModel.updateDoubtState(doubtId, collectAncestorTags(tag as DoubtTag), bundle.doubtGoalBundle)
            } else {
                ToastUtils.showErrorToast(requireContext(), "Please select a tag to post your doubt")
            }
        }
    }

    /**
     * Handles tagsLiveData, which carries the first tag lists; success fills the suggestion and
     * other rows, and loading and error run empty hooks.
     */
    private fun handlePostResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onPostLoading()
            }

            is RequestResult.Success -> {
                handleSuggestionTags(result)
            }

            is RequestResult.Error -> {
                onPostError()
            }
        }
    }

    /**
     * The data is an ArrayList that mixes DoubtTagHeading items, whose title is a string resource
     * id for a row heading, with DoubtTags items that carry that row's chips. Each item is matched
     * on type SUGGESTION or OTHER, and anything else is skipped.
     */
    private fun handleSuggestionTags(result: RequestResult.Success<Any>) {
        result.data?.let { tags ->
            (tags as ArrayList<*>).forEach {
                // for suggested tags
                (it as? DoubtTagHeading)?.let {
                    if (it.type == "SUGGESTION") {
                        binding.tagsLayout.suggestionHeading.text = getString(it.title)
                    } else if (it.type == "OTHER") {
                        binding.tagsLayout.chapterHeading.text = getString(it.title)
                    }
                }
                (it as? DoubtTags)?.let {
                    if (it.type == "SUGGESTION") {
                        addSuggestionTagChips(it.tags)
                    } else if (it.type == "OTHER") {
                        addOtherTagChips(it.tags)
                    }
                }
            }

        }
    }

    /**
     * Handles updateStateLiveData, the result of the submit call; success goes to
     * handlePostSuccess, which closes the activity.
     */
    private fun handleDraftResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onDraftLoading()
            }

            is RequestResult.Success -> {
                handlePostSuccess(result)
            }

            is RequestResult.Error -> {
                onDraftError()
            }
        }
    }

    /**
     * Takes in the draft response passed on by handleSimilarResult. The returned id replaces
     * doubtId only when it is non-null. The similar doubts are published on the shared model and
     * shown, and then submit is checked again, since a tag may already be selected.
     */
    private fun handleDraftSuccess(result: RequestResult.Success<Any>) {
        doubtId = (result.data as DraftDoubtResponse).doubt.id ?: this.doubtId
        (result.data as DraftDoubtResponse).searchResult?.showSuggestions?.let {
            showSuggestions = it
        }
        similarDoubtViewModel.updateDoubtId(this.doubtId)
        // The list is cast to MutableList<Any>?, so a missing search result stores null, and
        // showCalteBex then skips the card and the count.
        similarDoubtViewModel.calteBexLiveData.value = (result.data as DraftDoubtResponse).searchResult?.doubtsAndQuestions as MutableList<Any>?
        showCalteBex(similarDoubtViewModel.calteBexLiveData.value)
        hasCalteBexLoaded = true
        updateSubmitState(hasSelection)

    }

    /**
     * Runs only with non-null data. It shows a toast, logs analytics from selectedTags as filled
     * on submit, stores any goal bundle in AppPrefs, posts a ModerationEvent on the greenrobot
     * EventBus and finishes the activity.
     */
    private fun handlePostSuccess(result: RequestResult.Success<Any>) {
        result.data?.let {
            ToastUtils.showSuccessToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.doubt_posted_success))
            logPostDoubtAnalytics()
            bundle.doubtGoalBundle?.let { goalBundle ->
                AppPrefs.setDoubtGoalBundle(goalBundle)
            }
            de.greenrobot.event.EventBus.getDefault().post(ModerationEvent("post_doubt"))
            requireActivity().finish()
        }
    }

    /**
     * Handles relatedTagsLiveData, which onSubjectChipSelected feeds through fetchRelatedTags.
     */
    private fun handleTagsResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onTagsLoading()
            }

            is RequestResult.Success -> {
                handleTagsSuccess(result)
            }

            is RequestResult.Error -> {
                onTagsError()
            }
        }
    }

    /**
     * Only RELATED items are used, and the related section then takes the place of every other
     * row.
     */
    private fun handleTagsSuccess(result: RequestResult.Success<Any>) {
        result.data?.let { data ->
            val tags = data as ArrayList<*>
            tags.forEach {
                // for related tags
                (it as? DoubtTagHeading)?.let {
                    if (it.type == "RELATED") {
                        binding.tagsLayout.relatedSectionHeading.text = getString(it.title)
                    }
                }
                (it as? DoubtTags)?.let {
                    if (it.type == "RELATED") {
                        addRelatedTagChips(it.tags)
                    }
                }
            }
            showRelatedSectionOnly()
            // An empty list clears the related row and hides the related heading and the similar
            // section; otherwise both are shown. The search view is hidden in both cases, which
            // brings back the selected group.
            if(tags.size==0){
                binding.tagsLayout.relatedSectionRow.removeAllViews()
                setSearchVisible(false)
                setCalteBexVisible(false)
                setSimilarSectionVisible(false)
            }else {
                setSearchVisible(false)
                setCalteBexVisible(true)
                setSimilarSectionVisible(true)
            }
        }
    }

    /**
     * Handles searchTagsLiveData, which the debounced query in setupSearchObservable feeds.
     */
    private fun handleSearchResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onSearchLoading()
            }
            is RequestResult.Success -> {
                handleSearchSuccess(result)
            }
            is RequestResult.Error -> {
                onSearchError()
            }
        }
    }

    /**
     * SEARCH headings and chips fill the search row, which then becomes the only visible tag
     * section; addSearchTagChips clears old results first.
     */
    private fun handleSearchSuccess(result: RequestResult.Success<Any>) {
        result.data?.let { tags ->
            (tags as ArrayList<*>).forEach {
                // for searched tags
                (it as? DoubtTagHeading)?.let {
                    if (it.type == "SEARCH") {
                        binding.tagsLayout.searchHeading.text = getString(it.title)
                    }
                }

                (it as? DoubtTags)?.let {
                    if (it.type == "SEARCH") {
                        addSearchTagChips(it.tags)
                    }
                }
            }
            showSearchSectionOnly()
        }
    }

    /**
     * Handles the shared model's draft result. The spinner shows only while loading, success goes
     * to handleDraftSuccess, and an error does nothing, leaving hasCalteBexLoaded false and submit
     * disabled.
     */
    private fun handleSimilarResult(result: RequestResult<Any>) {
        binding.loadingSimilarDoubt.visibility = if (result is RequestResult.Loading) View.VISIBLE else View.GONE
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                handleDraftSuccess(result)
            }
            is RequestResult.Error -> {
            }
        }
    }

    /**
     * Reads the newly set selectedChip, so it must follow setSelectedChip. Only a tag of type
     * subject with a non-null id starts a related-tag fetch.
     */
    private fun onSubjectChipSelected() {
        val chipTag = selectedChip?.tag as DoubtTag
        val subjectId = chipTag.id
        if (chipTag.type == "subject" && subjectId != null) {
            viewModel.fetchRelatedTags(subjectId)
        }
    }

    private fun setSelectedTagsLabel(isSelected: Boolean) {
        if (!isSelected) {
            binding.selectedTagsLabel.text =
                    getString(com.dornerio.tbapp.resource_module.R.string.select_relevant_tags)
        } else {
            binding.selectedTagsLabel.text = getString(com.dornerio.tbapp.resource_module.R.string.selected_tags)
        }
    }

    /**
     * The search view and the selected chip group are never shown together: true shows the search
     * view, and false shows the selected group.
     */
    private fun setSearchVisible(visibility: Boolean) {
        if (visibility) {
            binding.selectedTagChipGroup.visibility = View.GONE
            binding.searchView.visibility = View.VISIBLE
        } else {
            binding.selectedTagChipGroup.visibility = View.VISIBLE
            binding.searchView.visibility = View.GONE
        }
    }

    /**
     * Toggles only the related section heading.
     */
    private fun setCalteBexVisible(visibility: Boolean) {
        if (visibility) {
            binding.tagsLayout.relatedSectionHeading.visibility = View.VISIBLE
        } else {
            binding.tagsLayout.relatedSectionHeading.visibility = View.GONE
        }
    }

    private fun setSimilarSectionVisible(visibility: Boolean) {
        if (visibility) {
            binding.similarSectionTop.visibility = View.VISIBLE
            binding.similarSectionBottom.visibility = View.VISIBLE
        } else {
            binding.similarSectionBottom.visibility = View.GONE
            binding.similarSectionTop.visibility = View.GONE
        }
    }

    private fun showRelatedSectionOnly() {
        binding.tagsLayout.suggestionRow.visibility = View.GONE
        binding.tagsLayout.suggestionHeading.visibility = View.GONE
        binding.tagsLayout.other.visibility = View.GONE
        binding.tagsLayout.chapterHeading.visibility = View.GONE
        binding.tagsLayout.searchRow.visibility = View.GONE
        binding.tagsLayout.searchHeading.visibility = View.GONE
        binding.tagsLayout.relatedSectionRow.visibility = View.VISIBLE
        binding.tagsLayout.relatedSectionHeading.visibility = View.VISIBLE
    }

    private fun showSearchSectionOnly() {
        binding.tagsLayout.suggestionRow.visibility = View.GONE
        binding.tagsLayout.suggestionHeading.visibility = View.GONE
        binding.tagsLayout.other.visibility = View.GONE
        binding.tagsLayout.chapterHeading.visibility = View.GONE
        binding.tagsLayout.searchRow.visibility = View.VISIBLE
        binding.tagsLayout.searchHeading.visibility = View.VISIBLE
        binding.tagsLayout.relatedSectionRow.visibility = View.GONE
        binding.tagsLayout.relatedSectionHeading.visibility = View.GONE
    }

    /**
     * The loading and error hooks for the four request kinds do nothing.
     */
    private fun onTagsLoading() {
    }

    private fun onTagsError() {
    }

    private fun onPostLoading() {
    }

    private fun onPostError() {
    }

    private fun onDraftLoading() {
    }

    private fun onDraftError() {
    }

    private fun onSearchLoading() {
    }

    private fun onSearchError() {
    }

    /**
     * Starts the first tag request; the results come through tagsLiveData to handlePostResult.
     */
    private fun loadSubjects() {
        viewModel.fetchDoubtTags()
    }

    /**
     * Builds the tag list sent on submit in the shared selectedTags: the selected tag, then its
     * ancestor if any, then a copy that takes the parent's title, type and id, with count 0 and no
     * links. For example, the name "Physics > Optics" has '>' at index 8 and keeps the text from
     * index 10, giving "Optics". The selected tag itself changes, since its name is written back.
     */
    private fun collectAncestorTags(tag: DoubtTag): ArrayList<DoubtTag> {
        var derivedName: String? = tag.name
        if (derivedName != null && derivedName.contains('>')) {
            derivedName = derivedName.substring(derivedName.indexOf('>') + 2)
        }
        tag.name = derivedName
        // Cleared on each call, so a second submit does not carry tags from the first.
        selectedTags.clear()
        selectedTags.add(tag)

         if (tag.ancestorTag != null)
                selectedTags.add(tag.ancestorTag!!)

        val newTag = tag.copy()

       if(tag.parentTag!=null) {
            newTag.name = tag.parentTag?.title
            newTag.type = tag.parentTag?.type
            newTag.id = tag.parentTag?.id
            newTag.ancestorTag = null
            newTag.parentTag = null
            newTag.count = 0
            selectedTags.add(newTag)
        }

        return selectedTags
    }

    /**
     * Reads selectedTags as last filled by collectAncestorTags; the subject attribute takes the
     * name of the last tag whose type is "subject", ignoring case. The type is "Global" unless a
     * goal bundle exists, so product doubts are logged as "Global", and hasImage is set only when
     * there are attachments.
     */
    private fun logPostDoubtAnalytics() {
        val doubtAttributes = DoubtsAttributes()
        for (i in selectedTags.indices) {
            if (selectedTags[i].type.equals("subject", true)) {
                doubtAttributes.subject = selectedTags[i].name.toString()
            }
        }
        doubtAttributes.setDoubtID(doubtId)
        doubtAttributes.setType("Global")
        if (bundle.doubtGoalBundle != null) {
            doubtAttributes.setType("ZalteTia")
        }
        doubtAttributes.similarDoubtCount = similarDoubtCount


        if (bundle.doubtAttachments.size > 0) {
            doubtAttributes.hasImage = true
        }

        Analytics.logEvent(DoubtPostedEvent(doubtAttributes), context)
    }

    /**
     * Binds each LiveData to its handler under viewLifecycleOwner, so updates stop when the view
     * is destroyed; null values from the shared draft stream are ignored.
     */
    private fun initViewModelObservers() {
        viewModel.tagsLiveData.observe(viewLifecycleOwner, {
            handlePostResult(it)
        })
        viewModel.relatedTagsLiveData.observe(viewLifecycleOwner, {
            handleTagsResult(it)
        })
        viewModel.searchTagsLiveData.observe(viewLifecycleOwner, {
            handleSearchResult(it)
        })
        viewModel.updateStateLiveData.observe(viewLifecycleOwner, {
            handleDraftResult(it)
        })
        similarDoubtViewModel.draftResultLiveData.observe(viewLifecycleOwner, {
            it?.let {
                handleSimilarResult(it)
            }
        })
    }

    private fun initViews() {
        setupToolbar()
        setupSearchView()
        setupSearchObservable()
    }

    /**
     * Hides the keyboard on any touch of the root view; returning false leaves the event
     * unconsumed, so child views still receive it.
     */
    private fun setupTouchListener(view: View) {
        view.setOnTouchListener { view, motionEvent ->
            requireActivity().hideKeyboard()
            false
        }
    }

    /**
     * Finds the toolbar through view, so it works only after onCreateView has returned; the back
     * button is passed on to the activity.
     */
    private fun setupToolbar() {

        val toolbarView: Toolbar? = view?.findViewById(R.id.toolbar_actionbar)
        toolbarView?.findViewById<TextView>(R.id.title_tv)?.apply {
            text = getString(com.dornerio.tbapp.resource_module.R.string.tell_us_about_your_doubt)
        }
        toolbarView?.findViewById<ImageView>(R.id.back_bt)?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Reaches the platform SearchView's inner text field and close button by their framework ids
     * through getIdentifier. The close button clears the query without submitting it and restores
     * the sections; isIconified = false keeps the field expanded from the start.
     */
    private fun setupSearchView() {
        val searchEditTextId =
                binding.searchView.context.resources.getIdentifier("android:id/search_src_text", null, null)
        val searchEditText = binding.searchView.findViewById<EditText>(searchEditTextId)
        searchEditText.setTextColor(requireContext().resources.getColor(com.dornerio.tbapp.resource_module.R.color.black))
        searchEditText.setHintTextColor(context?.resources?.getColor(com.dornerio.tbapp.resource_module.R.color.grey)!!)
        binding.searchView.setOnClickListener {
            binding.searchView.isIconified =
                    false
            resetSearchVisibility()
        }
        binding.searchView.queryHint = getString(com.dornerio.tbapp.resource_module.R.string.search_for_subject_or_chap)
        val closeButtonId =
                binding.searchView.context.resources.getIdentifier("android:id/search_close_btn", null, null)
        val closeButton = binding.searchView.findViewById<ImageView>(closeButtonId)
        closeButton.setOnClickListener {
            binding.searchView.setQuery("", false)
            resetSearchVisibility()
        }
        binding.searchView.isIconified = false
    }

    /**
     * Queries are debounced by 300 ms, so "opt" typed quickly emits once. Two or more characters
     * fetch matching tags, and shorter text restores the default rows; results are handled on the
     * main thread because the subscriber touches views.
     */
    private fun setupSearchObservable() {
        disposable += RxSearchObservable.fromSearchView(binding.searchView)
                .debounce(300, TimeUnit.MILLISECONDS)
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribe {
                    if (it.isNotEmpty() && it.length > 1) {
                        viewModel.fetchSearchTags(it)
                    } else {
                        resetSearchVisibility()
                    }
                }
    }

    /**
     * Scoped to the activity, so the draft id and similar-doubt lists are shared with the bottom
     * sheet rather than held by this fragment alone.
     */
    private fun initSharedViewModel() {
        similarDoubtViewModel = ViewModelProvider(requireActivity()).get(SimilarDoubtSharedViewModel::class.java)
    }

    /**
     * Attached only when the similar-doubt list is non-empty.
     */
    private fun setupCalteBexClick() {
        binding.cardCalteBex.setOnClickListener { showSimilarDoubtSheet() }
    }

    /**
     * Resets the shared model before the sheet opens; doubtText is set by then, because init runs
     * postDoubt first.
     */
    private fun showSimilarDoubtSheet() {
        logCalteBexAnalytics()
        similarDoubtViewModel.reset()
        similarDoubtViewModel.showFragment(null, "")
        val similarDoubtSheet = SimilarDoubtBottomSheetFragment.newInstance(doubtText)
        similarDoubtSheet.show(childFragmentManager, "SimilarDoubtBottomSheetFragment")
    }

    /**
     * foundDoubtsCount is the list size from showCalteBex, while the other two counts come from
     * the shared model.
     */
    private fun logCalteBexAnalytics() {
        val calteBexAttributes = SimilarDoubtsAttributes()
        calteBexAttributes.foundDoubtsCount = similarDoubtCount.toString()
        calteBexAttributes.feedbackCount = similarDoubtViewModel.feedbackCount.toString()
        calteBexAttributes.calteBexCount = similarDoubtViewModel.similarDoubtCount.toString()
        calteBexAttributes.type = "Global"
        if (bundle.doubtGoalBundle != null) {
            calteBexAttributes.type = "ZalteTia"
        }
        Analytics.logEvent(SimilarDoubtsEvent(calteBexAttributes), context)
    }

    /**
     * Hides the spinner, then replaces "{number}" in the card text with the list size; three
     * doubts turn the placeholder into "3". A non-empty list shows the card, makes it clickable
     * and may open the sheet at once, and an empty list shows the no-results view. A null list
     * leaves the count and the placeholder unchanged.
     */
    private fun showCalteBex(similarDoubtList: List<Any>?) {
        binding.loadingSimilarDoubt.visibility=View.GONE
        var cardText = getString(com.dornerio.tbapp.resource_module.R.string.we_have_found_similar_doubts)
        similarDoubtList?.let {
            similarDoubtCount = it.size
            if (it.size > 0) {
                binding.cardCalteBex.visibility = View.VISIBLE
                cardText = cardText.replace(
                        "{number}",
                        similarDoubtList.size.toString(),
                        false
                )
                setupCalteBexClick()
                if (showSuggestions) {
                    showSimilarDoubtSheet()
                }

            } else {
                binding.noCalteBexFound.visibility = View.VISIBLE
            }
        }
        binding.textCount.text= cardText
    }

    /**
     * Plain chip for the tag rows; the DoubtTag is carried in chip.tag, and every click handler
     * casts it back.
     */
    private fun createTagChip(tag: DoubtTag): Chip {
        val chip = layoutInflater.inflate(R.layout.doubt_tag_chip, null) as Chip
        chip.text = tag.name
        chip.tag = tag
        return chip
    }

    /**
     * Appends to the row without clearing it first, unlike the related and search adders; a null
     * list adds nothing.
     */
    private fun addSuggestionTagChips(suggestionTags: ArrayList<DoubtTag>?) {
        for (doubtTag in suggestionTags ?: listOf()) {
            val chip = createTagChip(doubtTag)
            binding.tagsLayout.suggestionRow.addView(chip)
            chip.setOnClickListener(onHeadingTagClick)
        }
    }


    private fun addOtherTagChips(otherTags: ArrayList<DoubtTag>?) {
        for (doubtTag in otherTags ?: listOf()) {
            val chip = createTagChip(doubtTag)
            binding.tagsLayout.other.addView(chip)
            chip.setOnClickListener(onOtherTagClick)
        }
    }

    /**
     * Clears the row first, so each related fetch replaces the chips from the last one.
     */
    private fun addRelatedTagChips(relatedTags: ArrayList<DoubtTag>?) {
        binding.tagsLayout.relatedSectionRow.removeAllViews()
        for (doubtTag in relatedTags ?: listOf()) {
            val chip = createTagChip(doubtTag)
            binding.tagsLayout.relatedSectionRow.addView(chip)
            chip.setOnClickListener(onRelatedTagClick)
        }
    }


    private fun addSearchTagChips(searchTags: ArrayList<DoubtTag>?) {
        binding.tagsLayout.searchRow.removeAllViews()
        for (doubtTag in searchTags ?: listOf()) {
            val chip = createTagChip(doubtTag)
            binding.tagsLayout.searchRow.addView(chip)
            chip.setOnClickListener(onSearchTagClick)
        }
    }

    /**
     * collectAncestorTags clears and refills this on submit and logPostDoubtAnalytics reads it.
     */
    private val selectedTags = ArrayList<DoubtTag>()



    /**
     * Depends on newInstance having stored the parcel under "bundle"; without it, bundle stays
     * uninitialized.
     */
    private fun readArguments() {
        arguments?.let {
            bundle = it.getParcelable("bundle") ?: return
        }
    }

    companion object {
        /**
         * The key used here must match the one readArguments reads.
         */
        fun newInstance(bundle: AddDoubtCategoryActivity.AddDoubtCategoryStartExtras): DoubtTagFragment {
            val arguments = Bundle()
            arguments.putParcelable("bundle", bundle)
            val fragment = DoubtTagFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * The binding is created here and read by every view method, so none of them may run earlier.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.doubt_tag_fragment, container, false)
        return binding.root
    }

    /**
     * The search subscription lasts until the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * init runs here because it needs the binding, the root view for the toolbar lookup, and
     * viewLifecycleOwner for the observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTouchListener(view)
        init()
    }
}
