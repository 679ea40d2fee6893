package com.dornerio.tbapp.ca_module.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R

/**
 * The saved news cards one per page (app.bookmark.BookmarkViewFragment), opened at the card the
 * student tapped in the saved list. Its cards are read aloud as the current-affairs pager's are
 * (NewsReaderActivity), the pager following the card being read.
 */
class BookmarkViewActivity : NewsReaderActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        if (savedInstanceState == null) {
            val pager = supportFragmentManager.fragmentFactory.instantiate(classLoader, BOOKMARK_PAGER)
            pager.arguments = Bundle().apply { putInt("position", intent.getIntExtra(EXTRA_POSITION, 0)) }
            supportFragmentManager.beginTransaction().replace(R.id.frameLayout, pager).commit()
        }
    }

    override fun onStart() {
        super.onStart()
        fragment = supportFragmentManager.findFragmentById(R.id.frameLayout)
    }

    companion object {
        private const val EXTRA_POSITION = "position"
        private const val BOOKMARK_PAGER = "app.bookmark.BookmarkViewFragment"

        fun start(context: Context, position: Int) {
            context.startActivity(Intent(context, BookmarkViewActivity::class.java).putExtra(EXTRA_POSITION, position))
        }
    }
}
