/*
 * Turns the cards' play and stop requests (EventPlayNews), delivered by the event bus only between
 * onStart and onStop, into one TTSEventsHandler at a time, held in ttsHandler with the request it
 * serves in currentNews. The reader's callbacks redraw, through CAHelper, the card being loaded,
 * read, left or stopped. They keep the shown fragment's page on the note being read and copy that
 * position into currentNews.pos. When reading stops, the stop callback clears both fields, so the
 * next play request builds a fresh reader. Back and destroy also take down the reading
 * notification.
 */
package com.dornerio.tbapp.ca_module.views

import androidx.fragment.app.Fragment
import app.bookmark.BookmarkViewFragment
import app.bookmark.CurrentAffairsFragment
import app.bookmark.NewsCardPagerAdapter
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.ca_module.CAHelper
import com.dornerio.tbapp.ca_module.customViews.CALoadingHelper
import com.dornerio.tbapp.ca_module.model.CACommon
import com.dornerio.tbapp.ca_module.model.EventPlayNews
import com.dornerio.tbapp.ca_module.model.MediaPlayerData
import com.dornerio.tbapp.ca_module.model.MediaPlayerHandler
import com.dornerio.tbapp.ca_module.model.MediaPlayerNotification
import com.dornerio.tbapp.ca_module.model.TTSEventsHandler

/**
 * A screen whose news cards are read aloud (CAActivity, the current-affairs pager, and
 * BookmarkViewActivity, the saved cards): it takes the cards' play/stop requests (EventPlayNews)
 * from the bus while started and reads them with one reader at a time, drawing its progress on
 * the cards through CAHelper.
 */
abstract class NewsReaderActivity : BaseActivity() {

    /**
     * The reader's stop callback sets this back to null, so the next PLAY builds a new reader.
     */
    var ttsHandler: TTSEventsHandler? = null
    /**
     * The last request taken from the bus; the callbacks redraw through its adapter, and the
     * reader's note position is written into its pos.
     */
    var currentNews: EventPlayNews? = null
    /**
     * The fragment in the screen's container, set by subclasses (BookmarkViewActivity looks it up
     * in onStart); the callbacks move its page when it is a CurrentAffairsFragment or a
     * BookmarkViewFragment.
     */
    var fragment: Fragment? = null
        protected set

    /**
     * Redraws the card at currentNews.pos; currentNews must not be null, as the !! throws, so
     * STOP_WHILE_LOADING calls this before stopping the reader clears the field.
     */
    private fun openNewsAtPosition(activity: NewsReaderActivity) {
        CAHelper.updateNewsAt(
            activity,
            activity.currentNews,
            activity.currentNews!!.pos
        )
    }

    /**
     * While a reader exists, back stops it without a notification and drops it; otherwise it hides
     * the loader, releases the shared media player and finishes. In both cases the base back
     * handling runs afterwards.
     */
    override fun onBackPressed() {
        if (ttsHandler != null) {
            ttsHandler!!.stopMediaPlayingCompletely(false)
            ttsHandler = null
        } else {
            CALoadingHelper.setLoader(this, Loader("loader1"))
            CALoadingHelper.hide()
            MediaPlayerHandler.releaseMediaPlayer()
            finish()
        }
        super.onBackPressed()
    }

    /**
     * The reading notification is taken down so it does not outlive the screen.
     */
    override fun onDestroy() {
        MediaPlayerNotification.removeNotifNow()
        super.onDestroy()
    }

    /**
     * Called by the event bus on the main thread for each EventPlayNews posted while the screen is
     * started.
     */
    fun onEventMainThread(event: EventPlayNews) {
        // A repeated play request for the note already handled is ignored
        if (currentNews != null &&
            currentNews!!.pos == event.pos &&
            ttsHandler != null &&
            event.action == EventPlayNews.Action.PLAY &&
            currentNews!!.action != EventPlayNews.Action.STOP_WHILE_LOADING
        ) {
            // Example: with currentNews at pos 4 and a reader alive, a second PLAY for pos 4 ends
            // here, unless the stored request was STOP_WHILE_LOADING.
            return
        }
        // Stored before the branches, so the stop branches and the reader's callbacks work on this
        // event's adapter and notes.
        currentNews = event
        when (currentNews!!.action) {
            EventPlayNews.Action.PLAY -> {
                // Only a PLAY with no reader builds one, over this event's notes and position;
                // later PLAYs reuse it and move it to another note.
                if (ttsHandler == null) {
                    ttsHandler =
                        object : TTSEventsHandler(this, currentNews!!.notes, currentNews!!.pos) {
                            // from and to are offsets in the card's text, totFrom and totTo
                            // milliseconds of audio; the card's view is looked up by note position
                            // in the request's pager adapter.
                            override fun onNewsProgressChanged(
                                toPos: Int,
                                from: Int,
                                totFrom: Int,
                                to: Int,
                                totTo: Int,
                                mediaPlayerData: MediaPlayerData?
                            ) {
                                if (currentNews == null) return
                                val oldPagerAdapter = currentNews!!
                                    .adapter as NewsCardPagerAdapter
                                val oldView = oldPagerAdapter.getViewAt(toPos)
                                runOnUiThread {
                                    CAHelper.updateProgress(
                                        oldView,
                                        this@NewsReaderActivity,
                                        from,
                                        to,
                                        totFrom,
                                        totTo,
                                        mediaPlayerData,
                                        currentNews
                                    )
                                }
                            }


                            // The reader calls this only while its swap flag is set, as it loads
                            // the note it was swiped to.
                            override fun onSwipedNote(toPos: Int) {
                                runOnUiThread {
                                    CAHelper.updateNewsAt(
                                        this@NewsReaderActivity,
                                        currentNews,
                                        toPos
                                    )
                                }
                            }

                            // Runs once a note's audio starts: the shown pager moves to the
                            // reader's note and currentNews.pos follows it, so a later PLAY for
                            // that card is caught as a repeat. The saved cards' pager moves only
                            // once its view exists.
                            override fun onPlayingNewsDataChanged(mediaPlayerData: MediaPlayerData?) {
                                if (ttsHandler == null) return
                                if (currentNews == null) return
                                CAHelper.isInBackground = false
                                if (fragment is CurrentAffairsFragment && fragment != null) {
                                    (fragment as CurrentAffairsFragment).scrollToPosition(
                                        ttsHandler!!.currentNoteNum
                                    )
                                    currentNews!!.pos = ttsHandler!!.currentNoteNum
                                }
                                // The saved cards' pager (BookmarkViewActivity) follows the reader too.
                                if (fragment is BookmarkViewFragment && fragment!!.view != null) {
                                    (fragment as BookmarkViewFragment).setCurrentPage(ttsHandler!!.currentNoteNum)
                                    currentNews!!.pos = ttsHandler!!.currentNoteNum
                                }
                                runOnUiThread {
                                    CAHelper.onPlayingDataChanged(
                                        this@NewsReaderActivity,
                                        mediaPlayerData,
                                        currentNews
                                    )
                                }
                            }

                            // The reader calls this with the playing status just before
                            // onPlayingNewsDataChanged; with no reader held here, it only clears
                            // the notification and redraws the card at pos.
                            public override fun onPlayingNewsStatusChanged(
                                pos: Int,
                                status: Int,
                                showNotif: Boolean
                            ) {
                                if (ttsHandler == null) {
                                    MediaPlayerNotification.removeNotifNow()
                                    runOnUiThread { CAHelper.updateNewsAt(this@NewsReaderActivity, currentNews, pos) }
                                    return
                                }
                                if (fragment is CurrentAffairsFragment && fragment != null) {
                                    (fragment as CurrentAffairsFragment).scrollToPosition(
                                        ttsHandler!!.currentNoteNum
                                    )
                                    if (currentNews != null) {
                                        currentNews!!.pos = ttsHandler!!.currentNoteNum
                                    }
                                }
                            }

                            // Only the finished note's card is redrawn here; the reader itself
                            // goes on to the next note.
                            override fun onPreviousNoteFinished(pos: Int, showNotif: Boolean) {
                                runOnUiThread { CAHelper.updateNewsAt(this@NewsReaderActivity, currentNews, pos) }
                            }

                            // The left note's card is redrawn at its own position; the reader has
                            // already moved on to the new one.
                            override fun stoppedPlayingOneNote(pos: Int) {
                                runOnUiThread { CAHelper.updateNewsAt(this@NewsReaderActivity, currentNews, pos) }
                            }

                            // Marks the card at pos as loading while its audio is synthesised.
                            override fun OnNewsInitialized(pos: Int) {
                                if (currentNews == null) return
                                val oldPagerAdapter = currentNews!!
                                    .adapter as NewsCardPagerAdapter
                                val oldView = oldPagerAdapter.getViewAt(pos)
                                runOnUiThread { CAHelper.onNewsInitialized(oldView, this@NewsReaderActivity) }
                            }

                            // Comes at most once per reader, since the reader ignores stop calls
                            // after the first; clearing both fields lets the next PLAY start
                            // fresh.
                            override fun onMediaPlayingStopped(pos: Int, showNotif: Boolean) {
                                if(currentNews!=null) {
                                    val oldPagerAdapter =
                                        currentNews!!.adapter
                                }
                                MediaPlayerNotification.removeNotifNow()
                                // Kept before the fields are cleared below, so the redraw still
                                // has the request.
                                val stoppedNews = currentNews
                                runOnUiThread {
                                    CAHelper.updateNewsAt(
                                        this@NewsReaderActivity,
                                        stoppedNews,
                                        pos
                                    )
                                }
                                ttsHandler = null
                                currentNews = null
                            }

                            // Engine readiness and passing exceptions need no action here;
                            // failures that end reading arrive through onSomeErrorEncountered.
                            override fun onPlayerInit() {}
                            override fun onSomeExceptionsEncountered(str: String?) {}
                            // The reader calls this and then stops itself; stopping it here first
                            // means its own stop returns at once, and the stop callback has
                            // already cleared the fields.
                            override fun onSomeErrorEncountered(str: String?) {
                                runOnUiThread {
                                    MediaPlayerNotification.removeNotifNow()
                                    CACommon.showCustomToast(
                                        this@NewsReaderActivity,
                                        "Some error has occurred. Please report to support@helpdesk.example",
                                        false
                                    )
                                }
                                if (ttsHandler != null) {
                                    ttsHandler!!.stopMediaPlayingCompletely(false)
                                    ttsHandler = null
                                }
                            }
                        }
                }

                // A PLAY for the note already playing leaves it alone; a reader built just above
                // has no player yet, so it goes on.
                if (ttsHandler != null && ttsHandler!!.mediaPlayer != null &&
                    ttsHandler!!.mediaPlayer.isPlaying &&
                    ttsHandler!!.currentNoteNum == event.pos
                ) {
                    return
                }

                // Reading starts at the pager adapter's current page, not at event.pos; beginYo
                // leaves any note being read and reports it as left.
                ttsHandler!!.beginYo(
                    (currentNews!!.adapter
                            as NewsCardPagerAdapter).currentPosition
                )
            }
            // Stopping reports through onMediaPlayingStopped, which clears ttsHandler and
            // currentNews.
            EventPlayNews.Action.STOP -> {
                if (ttsHandler == null) return
                MediaPlayerNotification.removeNotifNow()
                ttsHandler!!.stopMediaPlayingCompletely(true)
            }
            // The card is redrawn at the request's position before stopping, while currentNews
            // still holds this event.
            EventPlayNews.Action.STOP_WHILE_LOADING -> {
                if (ttsHandler == null) return
                runOnUiThread { openNewsAtPosition(this) }
                MediaPlayerNotification.removeNotifNow()
                ttsHandler!!.stopMediaPlayingCompletely(true)
                ttsHandler = null
            }
            else -> {}
        }
    }

    /**
     * Registering here and unregistering in onStop means requests posted while the screen is
     * stopped are not delivered to it.
     */
    override fun onStart() {
        super.onStart()
        de.greenrobot.event.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        de.greenrobot.event.EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * A loader whose start and end do nothing, handed to CALoadingHelper on back before it hides
     * the loader.
     */
    internal class Loader(id: String?) : channel.Loader(id) {
        override fun startLoading() {}
        override fun endLoading(success: Boolean) {}
    }

}
