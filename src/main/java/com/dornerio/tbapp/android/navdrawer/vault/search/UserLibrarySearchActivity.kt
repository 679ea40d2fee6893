package com.dornerio.tbapp.android.navdrawer.vault.search

import adapters.SearchTabsAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.referral.viewmodel2.ReferralViewModelFactory
import app.userlibrary.ReferralListViewModel
import app.userlibrary.SearchAllFragment
import app.userlibrary.SearchTypeFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.greenrobot.event.EventBus
import dialogs.RemoveSavedItemDialog

/**
 * The search over the student's saved items (opened from the vault's search bar): a submitted term
 * is searched through UserLibrarySearchRepository; the results show on an "All" tab
 * (SearchAllFragment: each kind's titled section) and a tab per kind found (SearchTypeFragment:
 * that kind's own page). A section's "view all" selects its tab.
 */
class UserLibrarySearchActivity : BaseActivity() {

    private lateinit var viewModel: ReferralListViewModel
    private lateinit var searchView: SearchView
    private lateinit var pager: ViewPager2
    private lateinit var tabs: TabLayout
    private var mediator: TabLayoutMediator? = null
    private var term = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        term = savedInstanceState?.getString("term") ?: ""
        setContentView(R.layout.user_library_search_fragment)
        viewModel = ViewModelProvider(this, ReferralViewModelFactory(application, resources))[ReferralListViewModel::class.java]
        searchView = findViewById(R.id.search_view)
        pager = findViewById(R.id.view_pager)
        tabs = findViewById(R.id.tab_layout)
        findViewById<View>(R.id.back_button).setOnClickListener { finish() }
        searchView.queryHint = getString(R.string.vault_search_hint)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.takeIf { it.isNotBlank() }?.let { search(it) }
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean = false
        })
        listOf(R.id.empty_state_no_network_container, R.id.empty_state_error_container).forEach {
            findViewById<View>(it).findViewById<View>(R.id.retry).setOnClickListener { search(term) }
        }
        viewModel.searchResult.observe(this) { showResult(it) }
        viewModel.positionLive().observe(this) { pager.currentItem = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("term", term)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** A found lesson's or video's Remove item: asks, then the server removes it. */
    fun onEventMainThread(event: EventSavedSavedItem.OnDeleteClick) {
        RemoveSavedItemDialog.newInstance(event.data.id, event.data.subjectIdsList, event.data.eventType, true)
            .show(supportFragmentManager, "RemoveSavedItemDialogFragment")
    }

    /** An item was removed: the search is asked again, without it. */
    fun onEventMainThread(event: EventSavedSavedItem.OnBackPageRefresh) {
        search(term)
    }

    private fun search(query: String) {
        term = query
        viewModel.search(query)
    }

    private fun showResult(result: RequestResult<List<Any>>) {
        showState(
            when (result) {
                is RequestResult.Loading -> R.id.searching_tv
                is RequestResult.Success -> if (result.data.isEmpty()) R.id.no_results_tv else R.id.view_pager
                is RequestResult.Error ->
                    if (NetworkUtils.isNetworkAvailable(this)) R.id.empty_state_error_container
                    else R.id.empty_state_no_network_container
            }
        )
        findViewById<TextView>(R.id.searching_tv).text = getString(R.string.searching_results_for_term).replace("{term}", term)
        findViewById<TextView>(R.id.no_results_tv).text = getString(R.string.no_results_found_for_term).replace("{term}", "\"$term\"")
        if (result is RequestResult.Success && result.data.isNotEmpty()) setupTabs(result.data)
    }

    /** Shows the one view of the search's states (searching, no results, no network, error, results). */
    private fun showState(id: Int) {
        listOf(
            R.id.searching_tv, R.id.no_results_tv, R.id.empty_state_no_network_container,
            R.id.empty_state_error_container, R.id.view_pager
        ).forEach { findViewById<View>(it).visibility = if (it == id) View.VISIBLE else View.GONE }
        tabs.visibility = if (id == R.id.view_pager) View.VISIBLE else View.GONE
    }

    /** "All" first, then a tab per titled section, at the section's position (the "view all" key). */
    private fun setupTabs(sections: List<Any>) {
        val titles = mutableListOf(getString(R.string.all_title))
        val adapter = SearchTabsAdapter(supportFragmentManager, lifecycle)
        adapter.addFragment(SearchAllFragment.newInstance(sections, viewModel))
        sections.filterIsInstance<LandingScreenTitleWithPosition>().forEach {
            titles.add(it.title)
            adapter.addFragment(SearchTypeFragment.newInstance(viewModel.getPagedResults()[it.position], it.entityId, viewModel))
        }
        // Every tab's page is kept: the pages are the fragments the adapter holds, which can't be made anew.
        pager.offscreenPageLimit = titles.size
        pager.adapter = adapter
        mediator?.detach()
        mediator = TabLayoutMediator(tabs, pager) { tab, position -> tab.text = titles[position] }.also { it.attach() }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserLibrarySearchActivity::class.java))
        }
    }
}
