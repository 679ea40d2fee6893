/*
 * Shows the user's bookmarked news cards in a RecyclerView sorted by serve date, or a "nothing
 * saved" view when there are none. onViewCreated builds SavedNewsViewModel with a
 * BookmarksRepository and observes getBookmarks. Each emission stops the refresh spinner, sorts a
 * copy of the cards and installs a new BookmarkAdapter. The fragment passes itself to the adapter
 * as NoteActionListener, so bookmark toggles go to saveNote and taps open BookmarkViewActivity.
 * The host must implement CardActionListener and be a SavedNewsActivity.
 */
package app.bookmark

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.pelvazo.news.SavedNewsViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import ca.talletra.CardActionListener
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.SavedNewsActivity
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.ca_module.views.BookmarkViewActivity
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import com.dornerio.tbapp.repo.repositories.BookmarksRepository

class SavedNewsFragment : Fragment(), NoteActionListener {

    lateinit var adapter: BookmarkAdapter
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private var listener: CardActionListener? = null
    private lateinit var viewModel: SavedNewsViewModel


    private fun observeNews() {

        // The !! relies on the view existing, which holds while viewLifecycleOwner is at least
        // started and LiveData is delivering.
        viewModel.getBookmarks().observe(viewLifecycleOwner) { newCards ->
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!.isRefreshing =
                false
            // A null emission is ignored, while an empty list reaches showNews and shows the empty
            // state.
            newCards?.let {
                showNews(it)
            }
        }
    }

    private fun showNews(newCards: List<NewsCard>?) {
        if (newCards.isNullOrEmpty()) {
            view?.findViewById<RecyclerView>(R.id.news_recycler_view)!!.visibility =
                View.GONE
            view?.findViewById<View>(R.id.nothing_saved)!!.visibility =
                View.VISIBLE
        } else {
            view?.findViewById<RecyclerView>(R.id.news_recycler_view)!!.layoutManager =
                LinearLayoutManager(context)


            //sort cards in descending order
            val sortedCards: ArrayList<NewsCard> = ArrayList(newCards)
            sortedCards.sortWith(
                Comparator<NewsCard> { p0, p1 ->
                    compareByDate(p0, p1)
                }
            )

            // The host context is cast to SavedNewsActivity and will throw for any other host;
            // every emission builds a new adapter and replaces the old one.
            adapter = BookmarkAdapter(sortedCards, context as SavedNewsActivity, this)
            view?.findViewById<RecyclerView>(R.id.news_recycler_view)!!.adapter = adapter
            view?.findViewById<RecyclerView>(R.id.news_recycler_view)!!.visibility =
                View.VISIBLE
            view?.findViewById<View>(R.id.nothing_saved)!!.visibility =
                View.GONE
        }
    }

    /**
     * Passing p1 first reverses the order compareDate gives for the pair.
     */
    private fun compareByDate(p0: NewsCard, p1: NewsCard): Int {
        return MyDateUtils.compareDate(p1.servesOn, p0.servesOn)
    }

    /**
     * The position is not needed here; only the note id and its new bookmark state go to the view
     * model.
     */
    override fun onNoteBookmarkChanged(noteId: String, bookmarked: Boolean, position: Int) {
        viewModel.saveNote(noteId, bookmarked)
    }

    override fun onNoteOpened(noteId: String, position: Int) {
        // When the fragment has no activity, nothing is started.
        activity?.let { BookmarkViewActivity.start(it, position) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement CardActionListener fails right away at attach with a
        // RuntimeException.
        if (context is CardActionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.news_bookmark_fragment, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider keeps one SavedNewsViewModel for this fragment, so the factory runs only on
        // first creation.
        viewModel = ViewModelProvider(
            this,
            ViewModelProviderFactory(SavedNewsViewModel::class) {
                SavedNewsViewModel(
                    BookmarksRepository()
                )
            }
        ).get(SavedNewsViewModel::class.java)

        observeNews()

        // Pull-to-refresh calls observeNews again, and the spinner clears when the observer next
        // receives bookmarks.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            observeNews()
        }
    }

    companion object {

        fun createInstance(): SavedNewsFragment = SavedNewsFragment()
    }
}
