package com.dornerio.tbapp.ca_module.model

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import app.bookmark.NewsCardActions

/**
 * A request, posted by a news card, to play or stop reading the news aloud: the cards of the
 * pager, the card asked for (pos, updated as reading moves on), its view, the action, the pager's
 * adapter and the card actions listener.
 */
class EventPlayNews(
    val notes: List<Any>,
    var pos: Int,
    val view: View?,
    val action: Action,
    val adapter: PagerAdapter,
    val listener: NewsCardActions?
) {
    enum class Action { PLAY, STOP, STOP_WHILE_LOADING }
}
