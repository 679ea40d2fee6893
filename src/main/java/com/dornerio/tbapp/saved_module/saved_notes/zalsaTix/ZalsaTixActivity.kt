/*
 * Hosts the saved-lessons screen: it adds a subject fragment to one container, runs a toolbar
 * SearchView over it, and sends every back press through one handler. Two activity-scoped
 * ViewModels hold the shared state. The search listeners write the query into messageData and ask
 * ZalsaTixSharedViewModel to search, and fragment-specific teardown happens through calls on the
 * current fragment. startSearchForSubject must run before the SearchView has any query,
 * search-click or close listeners, and it fixes the subject id used by later queries. Delete
 * clicks arrive through EventBus only between onStart and onStop and open a removal dialog.
 */
package com.dornerio.tbapp.saved_module.saved_notes.zalsaTix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.R
import app.saved.binding.ActivityZalsaTixBinding
import app.saved.viewmodel.SavedItemsViewModel
import app.ui.util.DimensionUtils
import app.ui.util.KeyboardHelper
import app.ui.components.DebouncingQueryTextListener
import dialogs.RemoveSavedItemDialog
import saved.viewholders.SavedViewModelFactory
import zalsatix.viewmodel.SavedLessonSearchFragment
import zalsatix.SavedLessonSubjectFragment
import zalsatix.viewmodel.ZalsaTixSharedViewModel
import zalsatix.viewmodel.ZalsaTixSubjectContent
import de.greenrobot.event.EventBus

class ZalsaTixActivity : BaseActivity() {

    lateinit var binding: ActivityZalsaTixBinding
    private lateinit var savedItemsSharedViewModel: SavedItemsViewModel
    private lateinit var zalsaTixSharedViewModel: ZalsaTixSharedViewModel
    /**
     * Set only by startSearchForSubject and passed unchanged to every searchZalsaTix call; queries
     * keep whatever value was last set here.
     */
    private var subjectId = ""

    /**
     * Resets both shared models and clears the query, then republishes the cached lessonItems as a
     * Success so observers of lessonListState redraw without a new request.
     */
    private fun showLessonsList() {
        zalsaTixSharedViewModel.resetState()
        savedItemsSharedViewModel.resetAll()
        zalsaTixSharedViewModel.messageData.value = null
        zalsaTixSharedViewModel.lessonListState.value = RequestResult.Success(zalsaTixSharedViewModel.lessonItems)
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text =
            getString(com.dornerio.tbapp.resource_module.R.string.saved_lessons_title)
    }

    private fun initToolbar() {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text =
            getString(com.dornerio.tbapp.resource_module.R.string.saved_lessons_title)
        findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.back_arrow_iv).setOnClickListener {
            handleBackPress()
        }
    }

    /**
     * Ends search mode but stays on the current fragment, which gets only the calls matched below;
     * any other fragment type gets just the shared reset.
     */
    private fun collapseSearchForFragment(fragment: Fragment) {
        savedItemsSharedViewModel.clearSelection()
        zalsaTixSharedViewModel.messageData.value = null
        // Selection is cleared first and then marked active again, so the list returns to
        // selectable mode with nothing selected.
        savedItemsSharedViewModel.getSelectionActive().value = true
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
        zalsaTixSharedViewModel.messageData.value = null
        zalsaTixSharedViewModel.lessonsEnabled.value = true

        // Restores WRAP_CONTENT width, undoing the 0 dp width set when search was opened.
        val layoutParams =
            findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = layoutParams
        clearSearchFocus()
        when (fragment) {
            is ZalsaTixSubjectContent -> {
                fragment.setSearchEnabled(false)
                fragment.showSubjectList()
            }
            is SavedLessonSearchFragment -> {
                fragment.setSearchEnabled(false)
                fragment.hideKeyboard()
            }
        }
    }

    private fun init() {
        initViewModel()
        initFragment()
        initToolbar()
    }

    /**
     * The tag check stops a second subject fragment being added when the activity is recreated and
     * the fragment manager has already restored the first.
     */
    private fun initFragment() {
        if (supportFragmentManager.findFragmentByTag("ZalsaTixSubjectFragment") != null) return
        // commitNow runs the transaction at once, so findFragmentById can see this fragment as
        // soon as onCreate returns.
        supportFragmentManager.beginTransaction().add(
            binding.fragmentContainer.id,
            SavedLessonSubjectFragment.newInstance(),
            "ZalsaTixSubjectFragment"
        ).commitNowAllowingStateLoss()
    }

    /**
     * The second model needs a factory built from resources; both are stored per activity, so the
     * same instances survive configuration changes.
     */
    private fun initViewModel() {
        savedItemsSharedViewModel = ViewModelProvider(this).get(SavedItemsViewModel::class.java)
        val factory = SavedViewModelFactory(resources)
        zalsaTixSharedViewModel =
            ViewModelProvider(this, factory).get(ZalsaTixSharedViewModel::class.java)
    }

    /**
     * Decides between closing search inside a subject view, returning from the search fragment,
     * and normal back navigation.
     */
    private fun handleBackPress() {
        // With exactly two fragments attached, the title is put back to the saved-lessons text
        // before the top one is popped.
        if (supportFragmentManager.fragments.size == 2) {
            findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text =
                getString(com.dornerio.tbapp.resource_module.R.string.saved_lessons_title)
        }
        // Pending removals are sent before any branch runs, so they go out on every back press
        // while ids remain.
        if (zalsaTixSharedViewModel.removedLessonIds?.isNotEmpty() == true) {
            zalsaTixSharedViewModel.removeLessonIdsFromServer()
        }

        val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
        if (fragment is ZalsaTixSubjectContent) {
            // Leaves only when collapseSearch reports nothing to collapse and the query is null or
            // empty; otherwise search is closed and the screen stays.
            if (!fragment.collapseSearch()) {
                if (zalsaTixSharedViewModel.messageData.value.isNullOrEmpty()) {
                    showLessonsList()
                    findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
                    findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).isIconified = true
                    clearSearchFocus()
                    super.onBackPressed()
                    return
                }
            }
            collapseSearchForFragment(fragment)
        } else if (fragment is SavedLessonSearchFragment) {
            showLessonsList()
            val layoutParams =
                findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = layoutParams
            Log.d(TAG, "backClickOperation: ${findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).isIconified}")
            findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
            findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).isIconified = true
            clearSearchFocus()
            showTitle(getString(com.dornerio.tbapp.resource_module.R.string.saved_lessons_title))
            super.onBackPressed()
        } else {
            // Any other fragment just collapses the SearchView and takes default back handling.
            findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
            super.onBackPressed()
        }
    }

    fun clearSearchFocus() {
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).clearFocus()
    }

    /**
     * A 0 dp width under ConstraintLayout means match constraints, so the SearchView stretches
     * into the space freed by hiding the title.
     */
    fun openSearchTransition() {
        val layoutParams =
            findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams as ConstraintLayout.LayoutParams
        hideTitle()
        layoutParams.width = DimensionUtils.dpToPx(0)
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = layoutParams
        KeyboardHelper.showKeyboard(this, findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search))
    }

    fun hideTitle() {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.GONE
    }

    fun showTitle(title: String) {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).text = title
    }

    /**
     * Records the subject and installs the query, search-click and close listeners on a freshly
     * collapsed SearchView.
     */
    fun startSearchForSubject(subjectId: String) {
        this.subjectId = subjectId
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).onActionViewCollapsed()
        val layoutParams =
            findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = layoutParams
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).visibility = View.VISIBLE
        // Debounced by the activity lifecycle; null text is ignored, and the text is stored in
        // messageData before any search starts.
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).setOnQueryTextListener(
            DebouncingQueryTextListener(this.lifecycle) {
                it?.let { txt ->
                    val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
                    zalsaTixSharedViewModel.messageData.value = txt
                    when {
                        fragment is SavedLessonSearchFragment -> {
                            // In the search fragment an empty query starts no search; elsewhere
                            // empty text still calls searchZalsaTix.
                            if (txt.isNotEmpty()) {
                                zalsaTixSharedViewModel.searchZalsaTix(txt, subjectId)
                            }
                        }
                        else -> {
                            zalsaTixSharedViewModel.searchZalsaTix(txt, subjectId)
                        }
                    }
                }
            })

        // Clicking the search icon on the subject list pushes a new search fragment; on any other
        // fragment search expands in place.
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).setOnSearchClickListener {
            val zalsaTixFragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
            when {
                zalsaTixFragment is SavedLessonSubjectFragment -> {
                    hideTitle()
                    findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).queryHint =
                        getString(com.dornerio.tbapp.resource_module.R.string.search)
                    // Added to the back stack so handleBackPress and the system back return to the
                    // subject fragment; allowing state loss avoids an exception if state is
                    // already saved.
                    supportFragmentManager.beginTransaction().add(
                        binding.fragmentContainer.id,
                        SavedLessonSearchFragment.newInstance(Bundle()),
                    ).addToBackStack("SavedLessonSearchFragment").commitAllowingStateLoss()
                }
                else -> {
                    hideTitle()
                    layoutParams.width = DimensionUtils.dpToPx(0)
                    findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = layoutParams
                }
            }
        }

        // Restores the title, enables lessons and resets the width. Returning false lets
        // SearchView run its default close as well.
        findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).setOnCloseListener {
            findViewById<TextView>(com.dornerio.tbapp.ui.R.id.title_tv).visibility = View.VISIBLE
            zalsaTixSharedViewModel.messageData.value = null
            zalsaTixSharedViewModel.lessonsEnabled.value = true
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search).layoutParams = layoutParams
            val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
            when {
                fragment is SavedLessonSearchFragment -> {
                    showTitle(getString(com.dornerio.tbapp.resource_module.R.string.search))
                }
                else -> {
                    // Outside the search fragment, closing searches with an empty query for the
                    // current subject.
                    zalsaTixSharedViewModel.searchZalsaTix("", subjectId)
                }
            }
            false
        }
    }

    /**
     * All back handling, including the call to super, goes through handleBackPress.
     */
    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_saved_lessons)
        init()
    }

    /**
     * Called by EventBus on the main thread; opens a removal dialog for the clicked item with its
     * id, its subject ids and the "saved_lesson" kind.
     */
    fun onEventMainThread(event: EventSavedSavedItem.OnDeleteClick) {
        RemoveSavedItemDialog.newInstance(
            event.data.id,
            event.data.subjectIdsList,
            "saved_lesson"
        ).show(supportFragmentManager, "RemoveSavedItemDialogFragment")
    }

    override fun onStart() {
        // Registered only while started, so delete events posted while the activity is stopped are
        // not delivered to it.
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object Launcher {
        private const val TAG = "ZalsaTixActivity"

        /**
         * Launches this activity from any context with no extras.
         */
        fun start(context: Context) {
            val starter = Intent(context, ZalsaTixActivity::class.java)
            ContextCompat.startActivity(context, starter, null)
        }
    }
}
