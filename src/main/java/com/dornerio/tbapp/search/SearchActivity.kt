/*
 * Hosts the search screen around a SearchFragment. The companion launchers write the screen type,
 * target id, term and tab name into the intent. onCreate sets the layout, then setupFragment
 * either reuses a SearchFragment already restored into the container or builds one from those
 * extras and adds it with animation. Back presses go to the fragment once one is held.
 */
package com.dornerio.tbapp.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import app.search.SearchFragment
import app.ui.ext.addFragmentAnimated

class SearchActivity : BasePaymentActivity() {
    private lateinit var fragment: SearchFragment
    private fun init() {
        setupFragment()
        initViewModel()
    }

    /**
     * A missing extra reads as "", so launchGlobalSearch, which sets no term, yields an empty
     * term.
     */
    private val searchTerm: String
        get() = intent.getStringExtra("search_term") ?: ""

    private fun getSearchScreenType(): String? {
        return intent.getStringExtra("search_screen_type")
    }

    private fun getTargetId(): String? {
        // The result is never null because a missing extra becomes "", which is what lets
        // setupFragment apply !! safely.
        return intent.getStringExtra("target_id") ?: ""
    }

    private val tabName: String
        get() = intent.getStringExtra("tab_name") ?: ""

    private fun setupFragment() {
        // After recreation the container already holds the restored fragment, so it is reused and
        // nothing new is added on top of it.
        val existing = supportFragmentManager.findFragmentById(R.id.container) as? SearchFragment
        if (existing != null) {
            fragment = existing
            return
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("search_screen_type")))
            fragment = SearchFragment.newInstance(getSearchScreenType()!!, getTargetId()!!, searchTerm, tabName)
        addFragmentAnimated(
            this,
            R.id.container, fragment!!, SearchFragment.fragmentTag
        )
    }

    override fun onBackPressed() {
        // The property is only set by setupFragment, so this check routes the back press to the
        // fragment once it exists and falls back to the default behaviour otherwise.
        if (this::fragment.isInitialized) {
            fragment.onBackPressedInFragment()
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)

        init()
    }

    private fun initViewModel() {
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {}

    companion object {
        fun launchSearch(
            context: Context,
            searchScreen: String
        ) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("search_screen_type", searchScreen)
            context.startActivity(intent)
        }

        fun launchGlobalSearch(
            context: Context,
            targetId: String
        ) {
            val intent = Intent(context, SearchActivity::class.java)
            // Global search fixes the screen type and passes only a target id, so the term and tab
            // name read as "".
            intent.putExtra("search_screen_type", "global_page")
            intent.putExtra("target_id", targetId)

            context.startActivity(intent)
        }

        fun launchWithTerm(
            context: Context,
            searchTerm: String,
            tabName: String,
            searchScreen: String
        ) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("search_term", searchTerm)
            intent.putExtra("tab_name", tabName)
            intent.putExtra("search_screen_type", searchScreen)

            context.startActivity(intent)
        }
    }
}
