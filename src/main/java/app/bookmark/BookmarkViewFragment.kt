/*
 * Shows bookmarked news cards in a vertical pager. `onActivityCreated` obtains the view model,
 * reads the starting position from the arguments, builds the pager and then observes `bookmarks`;
 * that order matters, because the observer uses the `lateinit` adapter. Each emission is copied,
 * sorted by `servesOn` and given to the adapter, and the pending position is jumped to once and
 * then reset to -1. Page selection updates `adapter.currentPosition`, starts playback and logs a
 * reading event. Bookmark toggles go to `viewModel.saveNote`, shares open a custom tab, and
 * `onLoadMore` toggles the app bar with a 200 ms slide.
 */
package app.bookmark

import android.animation.Animator
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager
import com.dornerio.tbapp.ca_module.model.MediaPlayerNotification
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.ca_module.model.OnFragmentChangeListener
import com.dornerio.tbapp.ca_module.views.BookmarkViewActivity
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import channel.CustomTabLauncher as CustomTabHelper
import eventdata.ReadingEventAttributes
import events.PurchasedCourseSelectDashboardRepo
import app.prefs.AppPrefs
import app.pelvazo.news.BookmarkedNewsViewModel
import app.viewmodelfactory.ViewModelProviderFactory

class BookmarkViewFragment : Fragment(), NewsCardActions, OnFragmentChangeListener {
    private lateinit var viewModel: BookmarkedNewsViewModel
    private var appBarHidden: Boolean = false
    /**
     * Set in `setupViewPager`; `onNoteShared` must not run before that.
     */
    private lateinit var customTab: CustomTabHelper

    // -1 means there is no position left to scroll to
    private var pendingPosition: Int? = -1
    lateinit var adapter: NewsCardPagerAdapter

    companion object Factory {
        fun create() = BookmarkViewFragment()
    }

    /**
     * Observing with `viewLifecycleOwner` ties the subscription to the fragment's view, not to the
     * fragment itself.
     */
    private fun observeNews() = with(viewModel) {
        bookmarks.observe(viewLifecycleOwner) { list ->

            list?.let {
                // Sorting a copy leaves the list held by the LiveData unchanged.
                val arrayList = ArrayList(it)
                arrayList.sortWith { o1, o2 ->
                    compareCards(o1, o2)
                }
                adapter.addPendingNewsCards(arrayList)
            }

            // `pendingPosition` is null when the fragment has no arguments bundle, so no jump
            // happens.
            pendingPosition?.let {
                if (-1 != it) {
                    if (this@BookmarkViewFragment.view != null) {
                        requireView().findViewById<MyVerticalViewPager>(R.id.vertical_viewpager)
                                .setCurrentItem(it, true, 0)
                    }
                    // Reset after the first use, so later emissions, such as after a bookmark is
                    // removed, do not jump back to the starting card.
                    pendingPosition = -1
                }
            }

        }
    }

    private fun compareCards(
            o1: NewsCard,
            o2: NewsCard
    ): Int {
        // The arguments are passed as `o2`, `o1`, which reverses `compareDate`'s order; for an
        // ascending date comparison, a card serving on a later date sorts before an earlier one.
        return MyDateUtils.compareDate(o2.servesOn, o1.servesOn)
    }

    private fun setupViewPager() {
        // Requires the host to be a FragmentActivity, or the cast throws.
        customTab = CustomTabHelper(context, (activity as FragmentActivity).supportFragmentManager)

        adapter = NewsCardPagerAdapter(this, false, context as Activity)

        requireView().findViewById<MyVerticalViewPager>(R.id.vertical_viewpager).run {
            // Inside `run`, a bare `adapter` means the pager's own property, so the label is
            // needed to read the fragment's field.
            adapter = this@BookmarkViewFragment.adapter
        }
        requireView().findViewById<MyVerticalViewPager>(R.id.vertical_viewpager)
                .setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    // Any scroll-state change, including idle, calls `setSwap(true)` on the
                    // activity's TTS handler when one exists; the cast requires a
                    // `BookmarkViewActivity` host.
                    override fun onPageScrollStateChanged(state: Int) {

                        (context as BookmarkViewActivity).ttsHandler?.setSwap(true)

                    }

                    override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                    ) {
                    }

                    // `currentPosition` is updated before `playFromPosition`, so the adapter
                    // already knows the new page when playback starts.
                    override fun onPageSelected(position: Int) {
                        adapter.currentPosition = position
                        adapter.playFromPosition(position)
                        trackCardOpen(position)
                    }
                })
        requireView().findViewById<ImageView>(R.id.back_button)?.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        (activity as BookmarkViewActivity).onBackPressed()
    }

    private fun trackCardOpen(position: Int) {

        val language = AppPrefs.getLanguage()
        // Returns early on an empty adapter, so `getItem` is never called on an empty list.
        if (adapter.items.isEmpty()) return
        val card = adapter.getItem(position)
        // Only `NewsCard` items produce an event; other item types in the adapter are skipped.
        if (card is NewsCard) {
            val hashMap = ReadingEventAttributes()
            hashMap.setScreenName("SavedNewsActivity")
            hashMap.setLanguage(card.lang)
            hashMap.setTitle(card.title)
            hashMap.setDate(card.servesOn)
            val topicInfo = PurchasedCourseSelectDashboardRepo(hashMap)
            Analytics.trackEvent(topicInfo, context)
        }
    }

    override fun onTagSelected(date: String) {
        TODO("not implemented")
    }

    override fun onShareNote(date: String, format: String) {
        TODO("not implemented")
    }

    override fun onBookmarkToggled(noteId: String, bookmarked: Boolean) {
        // Persisting goes through the view model; refreshed cards then come back through the
        // `bookmarks` observer.
        viewModel.saveNote(noteId = noteId, bookmark = bookmarked)
    }

    override fun onNoteDeleted(date: String) {
        TODO("not implemented")
    }

    override fun onNoteClicked(date: String) {
        TODO("not implemented")
    }

    override fun onNoteShared(url: String, noteId: String) {
        customTab.open(url, noteId)
    }

    /**
     * `appBarHidden` changes only when an animation ends, so two calls within the 200 ms slide
     * both see the old value and start the same animation.
     */
    override fun onLoadMore() {
        if (appBarHidden) {
            showAppBar()
        } else {
            hideAppBar()
        }

    }

    /**
     * Moves the app bar up by its own height, which puts it fully above its laid-out position.
     */
    fun hideAppBar() = requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).animate()
            .translationY(-requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).height.toFloat())
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    appBarHidden = true
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            }).start()

    /**
     * Moves the bar back to translation 0, its laid-out position, and clears `appBarHidden` when
     * the slide finishes.
     */
    fun showAppBar() {
        if (requireView().findViewById<View>(R.id.app_bar_layout) != null) {
            requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).animate()
                    .translationY(0f)
                    .setDuration(200)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            appBarHidden = false
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }
                    }).start()
        }

    }

    override fun onDismiss() {
    }

    override fun onFragmentChanged() {

    }

    override fun retry() {
    }

    override fun onPageChanged(position: Int, nextDate: String) {
    }

    override fun onPositionSelected(nextDate: String, position: Int) {
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(
                this,
                ViewModelProviderFactory(BookmarkedNewsViewModel::class) { BookmarkedNewsViewModel(BookmarksRepository()) }
        ).get(BookmarkedNewsViewModel::class.java)

        viewModel = ViewModelProvider(
                this,
                ViewModelProviderFactory(BookmarkedNewsViewModel::class) {
                    BookmarkedNewsViewModel(
                            BookmarksRepository()
                    )
                }
        ).get(BookmarkedNewsViewModel::class.java)

        // `Bundle.getInt` returns 0 for a missing key, so a bundle without "position" makes the
        // observer jump to the first card.
        this.pendingPosition = arguments?.getInt("position")
        setupViewPager()
        observeNews()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.bookmark_view_fragment, container, false)
    }

    /**
     * Needs the fragment's view to exist; `requireView` throws otherwise.
     */
    fun setCurrentPage(position: Int) {
        requireView().findViewById<MyVerticalViewPager>(R.id.vertical_viewpager)
                .setCurrentItem(position)
    }

    override fun onDestroy() {
        // Runs before `super.onDestroy()`, so the media notification is gone when the fragment is
        // torn down.
        MediaPlayerNotification.removeNotifNow()
        super.onDestroy()
    }
}
