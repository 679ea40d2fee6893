/*
 * Searches blog articles by a submitted term and lists the first page of matches. Submitting the
 * query box calls search, which clears the old results, shows the progress bar and asks the
 * presenter for the first page. The presenter answers through showPosts, addPosts or one of the
 * message calls, and each of these hides the progress bar. searchTerm holds the last submitted
 * term so the no-results text can quote it. The view references are released in onDestroyView, so
 * later callbacks leave the views alone.
 */
package blogsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.adapter.BlogPostViewHolder
import app.ui.util.ToastUtils
import blog3.BlogPresenter
import blog3.BlogView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.params.BlogPostActivityParams

/**
 * The blog's article search (BlogSearchActivity's page): a search box, the articles that match
 * (the search results' article row) and the loading, no-results, error and no-internet states, as
 * BlogCommonPresenter drives them. The screen's launch extras are its arguments.
 */
class SearchFragment : BaseFragment(), BlogView {

    private lateinit var presenter: BlogPresenter
    /**
     * The last term passed to search. It is still empty before the first submit.
     */
    private var searchTerm = ""
    private val posts = ArrayList<BlogPost>()
    private val postsAdapter = PostsAdapter()
    private var progressBar: ProgressBar? = null
    private var message: TextView? = null

    companion object {
        private const val PAGE_SIZE = "10"
        private const val POST_TYPE = "2"

        /**
         * The launch extras become the arguments as they are, and null is allowed.
         */
        fun newInstance(extras: Bundle?): SearchFragment = SearchFragment().apply { arguments = extras }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_blog_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.blog_search_progress)
        message = view.findViewById(R.id.blog_search_message)
        val list = view.findViewById<RecyclerView>(R.id.blog_search_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = postsAdapter
        view.findViewById<SearchView>(R.id.blog_search_view).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query becomes empty, and surrounding spaces are trimmed. A query that is
                // only spaces therefore reaches search as empty and is ignored.
                search(query.orEmpty().trim())
                // Returning true marks the submit as handled by this listener, so SearchView does
                // not run its own submit handling.
                return true
            }

            // Typing starts no search; only a submit does.
            override fun onQueryTextChange(newText: String?): Boolean = false
        })
    }

    /** A new search starts from the first page, with the last results cleared. */
    private fun search(term: String) {
        // An empty term keeps the previous results and message as they were.
        if (term.isEmpty()) return
        searchTerm = term
        posts.clear()
        postsAdapter.notifyDataSetChanged()
        message?.visibility = View.GONE
        showLoading(true)
        // Every search starts at skip "0" with a page of ten.
        presenter.searchPosts(term, "0", PAGE_SIZE, POST_TYPE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        // Nulling these makes the showLoading and showMessage calls no-ops once the view is gone.
        progressBar = null
        message = null
    }

    override fun setPresenter(presenter: BlogPresenter) {
        this.presenter = presenter
    }

    override fun isActive(): Boolean = isAdded && view != null

    override fun showLoading(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Unlike the blog home list, an empty array just leaves the list empty. The no-results text
     * appears only when showNoResults is called.
     */
    override fun showPosts(posts: Array<BlogPost>) {
        this.posts.clear()
        addPosts(posts)
    }

    override fun addPosts(posts: Array<BlogPost>) {
        showLoading(false)
        // Any earlier message is hidden as soon as rows arrive.
        message?.visibility = View.GONE
        this.posts.addAll(posts)
        postsAdapter.notifyDataSetChanged()
    }

    override fun showNoResults() {
        // Each {term} in the text is replaced with the quoted term. For the term java, "No results
        // for {term}" becomes "No results for "java"". A text without {term} is shown unchanged.
        showMessage(getString(R.string.no_results_found_for_term).replace("{term}", "\"$searchTerm\""))
    }

    override fun showError() {
        showMessage(getString(R.string.something_went_wrong))
    }

    override fun showNoInternet() {
        showMessage(getString(R.string.no_internet_connection))
    }

    private fun showMessage(text: String) {
        showLoading(false)
        message?.text = text
        message?.visibility = View.VISIBLE
    }

    /** The search asks for no category, so there is nothing to show for one. */
    override fun onCategoryLoaded(categoryId: String?) {
    }

    override fun openPost(blogPost: BlogPost) {
        // Opens the article with "search" as its source, where the blog home list passes "blog".
        BlogPostActivity.start(
            requireActivity(),
            BlogPostActivityParams(
                blogPost.id, blogPost.title, blogPost.categoryId, blogPost.content, blogPost.word_count,
                blogPost.date.toString(), "search", blogPost.ttid, blogPost.categoryName, blogPost.slug
            )
        )
    }

    override fun onArticleSaved(blogPost: BlogPost) {
        ToastUtils.showToast(activity, getString(R.string.article_saved))
    }

    override fun onArticleRemoved(blogPost: BlogPost) {
        // Only rebinds the rows; posts is not changed.
        postsAdapter.notifyDataSetChanged()
    }

    private inner class PostsAdapter : RecyclerView.Adapter<BlogPostViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogPostViewHolder =
            BlogPostViewHolder.create(LayoutInflater.from(parent.context), parent)

        override fun onBindViewHolder(holder: BlogPostViewHolder, position: Int) = holder.bind(posts[position])

        override fun getItemCount(): Int = posts.size
    }
}
