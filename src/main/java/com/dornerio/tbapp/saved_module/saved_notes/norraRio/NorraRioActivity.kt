/*
 * Hosts the saved-questions screen. It reads launch parameters from the intent, gets a
 * NorraRioViewModel scoped to this activity, and puts either the question pager or the subject
 * list into the single fragment container. Child fragments drive the toolbar title, the search
 * view and the language icon through the public methods here, with searchSubject wiring search to
 * one subject. Back presses are routed by which fragment is current: a filtered or searched list
 * is only collapsed, while other screens reset state and pop. When the view model reports a
 * successful removal, the activity finishes and its onDestroy posts a refresh event on EventBus.
 */
package com.dornerio.tbapp.saved_module.saved_notes.norraRio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.norraRio.SavedQuestionActivityParams
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.R
import saved.questions.details.NorraRioSubjectsFragment
import saved.questions.details.SavedSubjectQuestionDetailsViewPagerFragment
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.fragments.SavedSubjectQuestionsListFragment
import app.saved.binding.NorraRioBinding
import de.greenrobot.event.EventBus
import app.ui.components.DebouncingQueryTextListener
import app.saved.viewmodel.NorraRioViewModel
import app.ui.util.DimensionUtils
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

class NorraRioActivity : BaseActivity() {

    /**
     * Packs params under "pageBundle", the same key readIntentParams reads back.
     */
    companion object Launcher {
        fun start(context: Context, params: SavedQuestionActivityParams) {
            val bundle = Bundle()
            bundle.putParcelable("pageBundle", params)
            val startIntent = Intent(context, NorraRioActivity::class.java)
            startIntent.putExtras(bundle)
            context.startActivity(startIntent)
        }
    }

    lateinit var binding: NorraRioBinding
    /**
     * Set only from removeSuccess; onDestroy posts the refresh event only when this is true.
     */
    private var shouldRefresh = false

    private lateinit var norraRioSharedViewModel: NorraRioViewModel

    private var params: SavedQuestionActivityParams =SavedQuestionActivityParams()
    private var openQuestionViewPager: Boolean = false
    private var savedQuestionListData: SavedQuestionListData? = null
    /**
     * Last subject passed to searchSubject; reused when leaving the pager so search is rebuilt for
     * the same subject.
     */
    private var currentSubjectId: String = ""

    /** The subject whose questions are showing (NorraRioFragment passes it up). */
    var subjectName: String = ""

    /**
     * Clears filters and search, then re-emits the held questionList as Success so observers
     * redraw the unfiltered list.
     */
    private fun resetToSubjectList() {
        norraRioSharedViewModel.resetFilters()

        hideSearchShowTitle()
        norraRioSharedViewModel.searchQuery.value = null
        norraRioSharedViewModel.norraRioState.value =
            RequestResult.Success(norraRioSharedViewModel.questionList)
        findViewById<TextView>(UiR.id.title_tv).text =
            getString(ResourceR.string.saved_questions)

    }

    private fun setupLangIcon() {
        val langIcon = findViewById<ImageView>(UiR.id.lang_ic)
        langIcon.setThrottledClickListener {
            norraRioSharedViewModel.triggerRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_saved_questions
        )
        // The order matters. Intent params must be read before loadSavedQuestionList and
        // initFragment use savedQuestionListData, and the view model must exist before the
        // observer and setup steps touch it.
        init()
    }


    private fun init() {
        readIntentParams()
        initViewModel()
        observeCloseEvents()
        loadSavedQuestionList()
        initFragment()
        setupToolbar()
        setupLangIcon()
    }

    private fun initFragment() {
        // A fragment already in the container, such as one restored after recreation, is kept
        // rather than replaced.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) != null) return
        if (openQuestionViewPager) {
            // Concepts without a subject are dropped; null data or null globalConcepts give an
            // empty id list.
            val subjects = savedQuestionListData?.globalConcepts
                ?.mapNotNull { concept ->
                    concept.subject?.id
                }

            val bundle = Bundle().apply {
                putStringArrayList("subject_id_list", ArrayList(subjects ?: emptyList()))
                putParcelable("question_data", savedQuestionListData)
                putString("subject_name", "")
                putString("scroll_to_question_id", savedQuestionListData?.qid ?: "")
            }

            val fragment = SavedSubjectQuestionDetailsViewPagerFragment.newInstance(bundle)

            // commitNow applies the replace synchronously, so findFragmentById sees the new
            // fragment at once.
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, fragment, "QuestionsReAttemptFragment")
                .commitNow()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, NorraRioSubjectsFragment.create(), "NorraRioSubjectFragment")
                .commitNow()
        }
    }


    override fun onBackPressed() {
        val sizeLoading =  supportFragmentManager.fragments.size

        // With exactly two fragments in the manager, the title is restored to the saved-questions
        // string before going back.
        if(sizeLoading == 2){
            findViewById<TextView>(UiR.id.title_tv).text =
                getString(ResourceR.string.saved_questions)
        }

        val toDelete = norraRioSharedViewModel.questionIdsToRemove
        // Pending removals are sent to the server on every back press, before the fragment-based
        // routing below.
        if (!(toDelete.isNullOrEmpty())) {
            norraRioSharedViewModel.removeQuestionIdsFromServer()
        }

        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) is SavedSubjectQuestionsListFragment) {
            val fragment = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
                    as SavedSubjectQuestionsListFragment

            // With filters or a non-empty query, the first back only collapses search and
            // refetches. A later back, with nothing applied, resets and leaves the list.
            if (fragment.filtersApplied || !(norraRioSharedViewModel.searchQuery.value.isNullOrEmpty())) {
                collapseSearch(fragment)
            } else {
                resetToSubjectList()
                super.onBackPressed()
            }
        }
        else if(supportFragmentManager.findFragmentById(binding.fragmentContainer.id) is SavedSubjectQuestionDetailsViewPagerFragment){
            // Leaving the pager raises resetSignal and reattaches search for the subject stored in
            // currentSubjectId.
            norraRioSharedViewModel.resetSignal.value = true
            searchSubject(currentSubjectId)
            super.onBackPressed()
        }
        else {
            findViewById<SearchView>(UiR.id.action_search).onActionViewCollapsed()
            super.onBackPressed()
        }
    }


    private fun readIntentParams() {
        // If the extra is missing, the defaults stay: openQuestionViewPager false and no data, so
        // initFragment shows the subject list.
        val params = intent.getParcelableExtra<SavedQuestionActivityParams>("pageBundle")
        if (params != null) {
            this.params = params
            openQuestionViewPager = params.openQuestionViewPager
            savedQuestionListData = params.savedQuestionListData
        }
    }

    private fun setupToolbar() {
        val title: TextView = findViewById(UiR.id.title_tv)
        title.text = getString(ResourceR.string.saved_questions)

        val backArrow: ImageView = findViewById(UiR.id.back_arrow_iv)
        backArrow.setOnClickListener {
            onBackPressed()
        }
    }

    private fun observeCloseEvents() {
        // A false value is ignored; only true records the refresh flag and closes the screen.
        norraRioSharedViewModel.removeSuccess.observe(this) {
            if (it) {
                shouldRefresh = it
                finish()
            }
        }
    }

    private fun collapseSearch(fragment: SavedSubjectQuestionsListFragment) {
        norraRioSharedViewModel.clearChapterSelection()
        norraRioSharedViewModel.searchQuery.value = null
        norraRioSharedViewModel.enabledState.value = true
        fragment.filtersApplied = false
       findViewById<SearchView>(UiR.id.action_search).onActionViewCollapsed()
        findViewById<TextView>(UiR.id.title_tv).visibility = View.VISIBLE
        norraRioSharedViewModel.searchQuery.value = null
        norraRioSharedViewModel.loadingFlag.value = true

        // Width goes back to WRAP_CONTENT, undoing the zero width onSearchOpened sets while search
        // is open.
        val params = findViewById<SearchView>(UiR.id.action_search).layoutParams as ConstraintLayout.LayoutParams
        params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
       findViewById<SearchView>(UiR.id.action_search).layoutParams = params
        clearSearchFocus()

        // Refetches the list now that chapter selection, query and filters are cleared.
        fragment.fetchNorraRio()
    }

    private fun loadSavedQuestionList() {
        if (savedQuestionListData != null) {
            // Set only when the activity was launched with question data, which is then handed to
            // the view model.
            norraRioSharedViewModel.removeOnLeave.value = true
            norraRioSharedViewModel.setSavedQuestion(
                savedQuestionListData as SavedQuestionListData
            )
        }
    }

    private fun initViewModel() {
        norraRioSharedViewModel =
            ViewModelProvider(this).get(NorraRioViewModel::class.java)
    }

    private fun onSearchOpened(
        activity: NorraRioActivity,
        params: ConstraintLayout.LayoutParams,
        view: View?
    ) {
        findViewById<TextView>(UiR.id.title_tv).visibility = View.GONE
        // In a ConstraintLayout a zero width means match constraints, so the search view stretches
        // into the space left by the hidden title.
        params.width = DimensionUtils.dpToPx(0)
        findViewById<SearchView>(UiR.id.action_search).layoutParams = params
    }

    private fun onSearchClosed(
        activity: NorraRioActivity,
        params: ConstraintLayout.LayoutParams
    ): Boolean {
        findViewById<TextView>(UiR.id.title_tv).visibility = View.VISIBLE
        activity.norraRioSharedViewModel.searchQuery.value = null
        activity.norraRioSharedViewModel.loadingFlag.value = true
        params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        activity.findViewById<SearchView>(UiR.id.action_search).layoutParams = params
        // Returning false lets SearchView carry out its default close handling after this cleanup.
        return false
    }


    fun clearSearchFocus() {
       findViewById<SearchView>(UiR.id.action_search).clearFocus()

    }

    fun hideSearchShowTitle() {
        findViewById<SearchView>(UiR.id.action_search).visibility = View.GONE
        findViewById<TextView>(UiR.id.title_tv).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        if (shouldRefresh) {
            EventBus.getDefault().post(
                EventSavedSavedItem.OnBackPageRefresh("savedQuestion")
            )
        }
        super.onDestroy()
    }

    fun popBackStack() {
        supportFragmentManager.popBackStack()
    }


    fun setTitle(title: String) {
            findViewById<TextView>(UiR.id.title_tv).text = title
    }


    fun setLangIconVisible(visible: Boolean) {
        if(visible) {
            findViewById<ImageView>(UiR.id.lang_ic).visibility = View.VISIBLE
        }else{
            findViewById<ImageView>(UiR.id.lang_ic).visibility = View.GONE
        }
    }


    /**
     * Each call replaces the query, open and close listeners, so search always targets the most
     * recent subjectId.
     */
    fun searchSubject(subjectId: String) {
        currentSubjectId = subjectId
        val searchView =findViewById<SearchView>(UiR.id.action_search)

        searchView.onActionViewCollapsed()
        val  layoutParams =findViewById<SearchView>(UiR.id.action_search).layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
        findViewById<SearchView>(UiR.id.action_search).layoutParams = layoutParams
        searchView.visibility = View.VISIBLE

        searchView.setOnQueryTextListener(
            DebouncingQueryTextListener(
                lifecycle
            ) { newText ->
                newText?.let { text ->
                    norraRioSharedViewModel.searchQuery.value = text
                    // Every non-null text updates searchQuery, but a server search runs only for
                    // non-empty text. For example, clearing the box to "" stores the empty query
                    // without searching.
                    if (text.isNotEmpty()) norraRioSharedViewModel.searchQuestions(
                        text,
                        subjectId
                    )
                }
            })

        searchView.setOnSearchClickListener {
            // The open and close handlers share this one layoutParams object, so each sets its
            // width on the same instance.
            onSearchOpened(this, layoutParams, it)
        }
        searchView.setOnCloseListener {
            onSearchClosed(this, layoutParams)
        }
    }
}
