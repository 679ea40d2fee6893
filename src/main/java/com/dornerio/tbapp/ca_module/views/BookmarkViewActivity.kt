package com.dornerio.tbapp.ca_module.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.ca_module.model.TTSEventsHandler

/**
 * The saved news cards one per page (app.bookmark.BookmarkViewFragment), opened at the card the
 * student tapped in the saved list. The fragment is made from its class name, so the saved list
 * builds before the card pager does; until the pager is in the build, opening this screen fails
 * with ClassNotFoundException.
 */
class BookmarkViewActivity : BaseActivity() {

    /** The news reader while the pager's cards are read aloud; the pager and its cards share it. */
    var ttsHandler: TTSEventsHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        if (savedInstanceState == null) {
            val pager = supportFragmentManager.fragmentFactory.instantiate(classLoader, BOOKMARK_PAGER)
            pager.arguments = Bundle().apply { putInt("position", intent.getIntExtra(EXTRA_POSITION, 0)) }
            supportFragmentManager.beginTransaction().replace(R.id.frameLayout, pager).commit()
        }
    }

    companion object {
        private const val EXTRA_POSITION = "position"
        private const val BOOKMARK_PAGER = "app.bookmark.BookmarkViewFragment"

        fun start(context: Context, position: Int) {
            context.startActivity(Intent(context, BookmarkViewActivity::class.java).putExtra(EXTRA_POSITION, position))
        }
    }
}
