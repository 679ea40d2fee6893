/*
 * Shows one category's posts, or the latest posts, in a list backed by the fragment's own posts
 * array. onViewCreated sets up the list and the pull-to-refresh, then calls load. load either
 * searches with an empty term or asks the presenter for the category by its title.
 * onCategoryLoaded then requests the first page of that category's posts, or shows the no-results
 * message. Results come back through showPosts, which replaces the list, and addPosts, which
 * appends to it. The three message calls stop the spinner and show a text over the list.
 */
package bloghome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.BlogCategoryBindingBase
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
 * The blog home's page in BlogActivity: the posts of the blog category named by the activity's
 * "currentTab" extra (a title as links give it, "current-affairs"), as BlogCommonPresenter loads
 * them (the category by its title, then its posts by its term taxonomy id through
 * BlogRepo.getBlogPosts), or with no tab the blog's latest posts; pulling the list down loads them
 * again.
 */
class BlogListFragment : BaseFragment(), BlogView {

    /**
     * Must be set through setPresenter before onViewCreated calls load, or this lateinit property
     * throws.
     */
    private lateinit var presenter: BlogPresenter
    private lateinit var binding: BlogCategoryBindingBase
    /**
     * The adapter reads this list directly, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private val posts = ArrayList<BlogPost>()
    private val postsAdapter = PostsAdapter()
    /**
     * Nullable and cleared in onDestroyView, so a presenter callback that arrives after the view
     * is gone does nothing here.
     */
    private var message: TextView? = null

    companion object {
        /**
         * Each request asks for skip "0" with this size, so only the first page of ten is ever
         * shown on this page.
         */
        private const val PAGE_SIZE = "10"
        private const val POST_TYPE = "2"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_blog_common, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        message = view.findViewById(R.id.blog_common_message)
        binding.blogCommonCategoryArticlesRV.layoutManager = LinearLayoutManager(context)
        binding.blogCommonCategoryArticlesRV.adapter = postsAdapter
        // A pull runs load again, which fetches the first page again from skip "0".
        binding.pullToRefreshCommonContainer.setOnRefreshListener { load() }
        load()
    }

    /** A blank tab (the blog's home, as the dashboard opens it) lists the blog's latest posts. */
    private fun load() {
        message?.visibility = View.GONE
        // orEmpty turns a missing activity, intent or extra into a blank tab, so the latest-posts
        // branch runs.
        val tab = activity?.intent?.getStringExtra("currentTab").orEmpty()
        if (tab.isBlank()) {
            // Only this branch clears the list up front. The category branch keeps the old rows
            // until showPosts replaces them.
            posts.clear()
            postsAdapter.notifyDataSetChanged()
            showLoading(true)
            presenter.searchPosts("", "0", PAGE_SIZE, POST_TYPE)
        } else presenter.loadCategory(tab)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped together with the view, not with the fragment.
        presenter.stop()
        message = null
    }

    override fun setPresenter(presenter: BlogPresenter) {
        this.presenter = presenter
    }

    /**
     * True only while the fragment is attached and still has a view.
     */
    override fun isActive(): Boolean = isAdded && view != null

    override fun showLoading(show: Boolean) {
        // The swipe-refresh indicator doubles as the loading spinner.
        binding.pullToRefreshCommonContainer.isRefreshing = show
    }

    override fun onCategoryLoaded(categoryId: String?) {
        // A category with no id ends the load with no results. Otherwise its first page is
        // requested by that id.
        if (categoryId == null) showNoResults() else presenter.loadPosts(categoryId, "0", PAGE_SIZE, POST_TYPE)
    }

    override fun showPosts(posts: Array<BlogPost>) {
        this.posts.clear()
        addPosts(posts)
        // An empty page still clears the list, then shows the no-data message over it.
        if (posts.isEmpty()) showNoResults()
    }

    override fun addPosts(posts: Array<BlogPost>) {
        showLoading(false)
        this.posts.addAll(posts)
        postsAdapter.notifyDataSetChanged()
    }

    override fun showNoResults() {
        showMessage(getString(R.string.no_data_found))
    }

    override fun showError() {
        showMessage(getString(R.string.something_went_wrong))
    }

    override fun showNoInternet() {
        showMessage(getString(R.string.no_internet_connection))
    }

    private fun showMessage(text: String) {
        // The rows are left as they are; the message just appears on top of them.
        showLoading(false)
        message?.text = text
        message?.visibility = View.VISIBLE
    }

    override fun openPost(blogPost: BlogPost) {
        BlogPostActivity.start(
            requireActivity(),
            BlogPostActivityParams(
                blogPost.id, blogPost.title, blogPost.categoryId, blogPost.content, blogPost.word_count,
                blogPost.date.toString(), "blog", blogPost.ttid, blogPost.categoryName, blogPost.slug
            )
        )
    }

    override fun onArticleSaved(blogPost: BlogPost) {
        ToastUtils.showToast(activity, getString(R.string.article_saved))
    }

    override fun onArticleRemoved(blogPost: BlogPost) {
        // Only rebinds the rows; the removed article stays in posts.
        postsAdapter.notifyDataSetChanged()
    }

    private inner class PostsAdapter : RecyclerView.Adapter<BlogPostViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogPostViewHolder =
            BlogPostViewHolder.create(LayoutInflater.from(parent.context), parent)

        /**
         * Binds from the fragment's posts list, which is why the adapter is an inner class.
         */
        override fun onBindViewHolder(holder: BlogPostViewHolder, position: Int) = holder.bind(posts[position])

        override fun getItemCount(): Int = posts.size
    }
}
