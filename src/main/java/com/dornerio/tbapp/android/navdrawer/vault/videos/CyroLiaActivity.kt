/*
 * Hosts a three-level saved-videos screen: a subject fragment added at startup, a list fragment
 * pushed when a subject grid item is clicked, and a search fragment pushed when search is opened
 * from the subject screen. Clicks arrive through EventBus, which is registered only between
 * onStart and onStop. The toolbar title and the SearchView are reshaped for whichever fragment is
 * on top. Debounced queries go to the shared CyroLiaSharedViewModel together with the current
 * subject id. The back arrow runs handleBackPress, which clears or restores view-model state
 * depending on the visible fragment before popping.
 */
package com.dornerio.tbapp.android.navdrawer.vault.videos

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding2.ActivityCyroLiaBinding
import app.saved.viewmodel.SavedItemsViewModel
import app.ui.components.DebouncingQueryTextListener
import app.ui.util.DimensionUtils
import app.ui.util.KeyboardHelper
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.events.vault.EventSubjectGridItemClick
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.network.RequestResult
import cyrolia.CyroLiaSharedViewModel
import cyrolia.CyroLiaViewModelFactory
import dialogs.RemoveSavedItemDialog
import de.greenrobot.event.EventBus
import unnamed.CyroLiaFragment
import unnamed.CyroLiaListFragment
import unnamed.CyroLiaSubjectFragment

class CyroLiaActivity : BaseActivity() {
    /**
     * Assigned in onCreate before init runs; every fragment transaction and findFragmentById
     * lookup here goes through its fragmentContainer.
     */
    lateinit var binding: ActivityCyroLiaBinding
    private lateinit var savedItemsSharedViewModel: SavedItemsViewModel
    /**
     * Empty until a grid click calls setSubjectId; it is then stored for the search calls made
     * here.
     */
    private var subjectId = ""
    private lateinit var cyroLiaSharedViewModel: CyroLiaSharedViewModel

    /**
     * initViewModel must run first, because both the fragment setup and the toolbar's back handler
     * end up using the view models.
     */
    private fun init() {
        initViewModel()
        initFragment()
        setupToolbar()
    }

    private fun initFragment() {
        // After recreation the fragment manager restores the tagged fragment, so adding it again
        // would stack a second copy.
        if (supportFragmentManager.findFragmentByTag("CyroLiaSubjectFragment") != null) return
        // commitNow runs synchronously, so findFragmentById can return this fragment as soon as
        // init returns.
        supportFragmentManager.beginTransaction().add(
            binding.fragmentContainer.id,
            CyroLiaSubjectFragment.newInstance(), "CyroLiaSubjectFragment"
        ).commitNowAllowingStateLoss()
    }

    private fun initViewModel() {
        // Both view models are scoped to this activity, so they outlive configuration changes.
        savedItemsSharedViewModel = ViewModelProvider(this).get(SavedItemsViewModel::class.java)
        // CyroLiaSharedViewModel is obtained through a factory that receives the activity's
        // resources.
        val viewModelFactory = CyroLiaViewModelFactory(resources)
        cyroLiaSharedViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(CyroLiaSharedViewModel::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_saved_videos)

        init()
    }

    private fun setupToolbar() {
        (findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv)).text =
            getString(com.dornerio.tbapp.resource_module.R.string.saved_videos_title)
        (findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.back_arrow_iv)).setOnClickListener {
            // The toolbar arrow goes through the custom back logic rather than straight to the
            // default back action.
            handleBackPress()
        }
    }

    private fun handleBackPress() {
        // With two fragments attached (the subject screen plus one on top), this back step returns
        // to the subject screen, so the saved-videos title is put back.
        if ((supportFragmentManager.fragments.size) == 2) {
            (findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv)).text =
                getString(com.dornerio.tbapp.resource_module.R.string.saved_videos_title)
        }

        // Any ids still held in questionIds are sent to the server for removal before navigating
        // away.
        cyroLiaSharedViewModel.questionIds?.let {
            if (it.isNotEmpty()) {
                cyroLiaSharedViewModel.removeVideoIdsFromServer()
            }
        }

        val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
        if (fragment is CyroLiaListFragment) {
            // The list is left only when no filter is applied and no query is held; otherwise back
            // just clears the search or filter and stays on the list.
            if (!fragment.filtersApplied && cyroLiaSharedViewModel.messageLiveData.value.isNullOrEmpty()) {
                resetState()
                (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).onActionViewCollapsed()
                (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).isIconified = true
                clearSearchFocus()
                super.onBackPressed()
            } else {
                restoreSearchState(fragment)
            }
        } else if (fragment is CyroLiaFragment) {
            // On the search screen, back fully resets state, shrinks the search view back to
            // wrap-content, collapses it and pops the search fragment.
            resetState()

            val params =
                (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).layoutParams as ConstraintLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).layoutParams = params

            Log.d(TAG, "backClickOperation: ${(findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).isIconified}")
            (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).onActionViewCollapsed()
            (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).isIconified = true
            clearSearchFocus()
            showTitle(getString(com.dornerio.tbapp.resource_module.R.string.saved_videos_title))
            super.onBackPressed()
        } else {
            (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).onActionViewCollapsed()
            // On the subject screen there is nothing to reset; the default back either pops the
            // back stack or finishes the activity.
            super.onBackPressed()
        }
    }

    private fun resetState() {
        cyroLiaSharedViewModel.resetState()
        savedItemsSharedViewModel.resetAll()
        cyroLiaSharedViewModel.messageLiveData.value = null
        // The view model's entities are republished as a success result, so observers fall back to
        // the unfiltered data.
        cyroLiaSharedViewModel.questionsResult.value = RequestResult.Success(cyroLiaSharedViewModel.entities)
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text =
            getString(com.dornerio.tbapp.resource_module.R.string.saved_videos_title)
    }

    private fun restoreSearchState(fragment: Fragment?) {
        savedItemsSharedViewModel.clearSelection()
        cyroLiaSharedViewModel.messageLiveData.value = null
        // The selection is emptied but selection mode stays active.
        savedItemsSharedViewModel.getSelectionActive().value = true
        (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).onActionViewCollapsed()
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
        cyroLiaSharedViewModel.messageLiveData.value = null
        cyroLiaSharedViewModel.noVideosFlag.value = true
        val params =
            (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).layoutParams as ConstraintLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).layoutParams = params
        clearSearchFocus()
        // Each list type is reloaded with its filter flag cleared, so the reload shows unfiltered
        // content.
        when (fragment) {
            is CyroLiaListFragment -> {
                fragment.filtersApplied = false
                fragment.loadItems()
            }
            is CyroLiaFragment -> {
                fragment.setFilterApplied(false)
                fragment.loadVideos()
            }
        }
    }

    fun clearSearchFocus() {
        (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).clearFocus()
    }

    fun showSearchView() {
        val params =
            (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).layoutParams as ConstraintLayout.LayoutParams
        hideTitle()
        // A width of 0 on ConstraintLayout.LayoutParams means match constraints, so the search
        // view stretches into the space the hidden title left.
        params.width = DimensionUtils.toPx(0)
        (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).layoutParams = params
        KeyboardHelper.track(this, findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search))
    }

    fun hideTitle() {
        (findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv)).visibility = View.GONE
    }

    fun showTitle(title: String) {
        (findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv)).apply {
            visibility = View.VISIBLE
            text = title
        }
    }

    /**
     * Called on each subject grid click. It resets the search view to a visible, collapsed,
     * wrap-content state and reinstalls all three listeners. The lambdas capture this parameter,
     * not the field.
     */
    fun setSubjectId(subjectId: String) {
        this.subjectId = subjectId

        (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).onActionViewCollapsed()
        val searchLayout =
            (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).layoutParams as ConstraintLayout.LayoutParams
        searchLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT
        (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).layoutParams = searchLayout
        (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).visibility = View.VISIBLE

        (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).setOnQueryTextListener(
                DebouncingQueryTextListener(lifecycle) {
                    // Null queries are dropped. Each non-null query is stored in messageLiveData,
                    // which handleBackPress checks. On the search screen an empty query is not
                    // sent; elsewhere it is, so clearing the text on the list screen issues
                    // searchCyroLia("", id) and restores the full list.
                    it?.let { query ->
                        val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
                        cyroLiaSharedViewModel.messageLiveData.value = query
                        if (fragment is CyroLiaFragment) {
                            if (query.isNotEmpty()) {
                                cyroLiaSharedViewModel.searchCyroLia(query, subjectId)
                            }
                        } else {
                            cyroLiaSharedViewModel.searchCyroLia(query, subjectId)
                        }
                    }
                }
        )
        (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).setOnSearchClickListener {
            onSearchClick(searchLayout)
        }
        (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).setOnCloseListener(SearchView.OnCloseListener {
            onSearchClose(searchLayout, subjectId)
            // Returning false lets SearchView carry on with its default close handling, clearing
            // the query and iconifying.
            return@OnCloseListener false
        })
    }

    private fun onSearchClose(searchLayout: ConstraintLayout.LayoutParams, subjectId: String): Boolean {
        (findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv)).visibility = View.VISIBLE
        cyroLiaSharedViewModel.messageLiveData.value = null
        cyroLiaSharedViewModel.noVideosFlag.value = true
        searchLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT
        (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).layoutParams = searchLayout

        // On the search screen the title becomes the search label. Other screens run an empty
        // search to bring back the unfiltered results.
        when (supportFragmentManager.findFragmentById(binding.fragmentContainer.id)) {
            is CyroLiaFragment -> {
                showTitle(getString(com.dornerio.tbapp.resource_module.R.string.search))
            }
            else -> {
                cyroLiaSharedViewModel.searchCyroLia("", subjectId)
            }
        }
        return false
    }

    private fun onSearchClick(searchLayout: ConstraintLayout.LayoutParams) {
        // From the subject screen, opening search pushes CyroLiaFragment onto the back stack, so
        // back returns to the subjects. On other screens the search view is only widened in place.
        when (supportFragmentManager.findFragmentById(binding.fragmentContainer.id)) {
            is CyroLiaSubjectFragment -> {
                hideTitle()
                (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).queryHint =
                    getString(com.dornerio.tbapp.resource_module.R.string.search)
                supportFragmentManager.beginTransaction()
                    .add(binding.fragmentContainer.id, CyroLiaFragment.newInstance(Bundle()))
                    .addToBackStack("SavedVideoSearchFragment").commitAllowingStateLoss()
            }
            else -> {
                hideTitle()
                searchLayout.width = DimensionUtils.toPx(0)
                (findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)).layoutParams = searchLayout
            }
        }
    }

    companion object {
        private const val TAG = "CyroLiaActivity"
    }

    fun onEventMainThread(event: EventSavedSavedItem.OnDeleteClick) {
        // A delete click opens a confirmation dialog for the item's id and subject ids, marked as
        // a saved video.
        RemoveSavedItemDialog.newInstance(
            event.data.id,
            event.data.subjectIdsList,
            "saved_video"
        ).show(supportFragmentManager, "RemoveSavedItemDialogFragment")
    }

    override fun onStart() {
        // The onEventMainThread handlers only receive events while the activity is started;
        // anything posted while it is stopped is not delivered here.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: EventSubjectGridItemClick) {
        val subjectListItem: SubjectGridItem = event.item

        // If the item has no id, setSubjectId is skipped, so the search listeners keep the
        // previous subject.
        subjectListItem.id?.let { setSubjectId(it) }

        val cyroLiaListFragment = CyroLiaListFragment()
        // The list fragment reads the subject id and name from these argument keys.
        cyroLiaListFragment.arguments = Bundle().apply {
            this.putString("subject_id", subjectListItem.id)
            this.putString("subject_name", subjectListItem.title)
        }
        // The list is added to the back stack on top of the subject screen, so back (or
        // handleBackPress) returns to the grid.
        supportFragmentManager.beginTransaction()
            .add(R.id.saved_notes_fragment_container, cyroLiaListFragment)
            .addToBackStack("CyroLiaListFragment")
            .commitAllowingStateLoss()
    }
}
