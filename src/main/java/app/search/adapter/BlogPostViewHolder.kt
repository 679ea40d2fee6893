package app.search.adapter

import analytics.AnalyticsEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.network2.BlogPostSaver
import app.prefs.AppPrefs
import app.prefs.OfflinePostStore
import app.search.SearchModule
import app.search.binding.SearchBlogItemBinding
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.params.BlogPostActivityParams
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.search.R
import de.greenrobot.event.EventBus

/**
 * An article in the search results: its title and category, and a save icon that keeps it on the
 * student's saved list (saving goes through BlogPostSaver to the vault, removing drops the stored
 * copy); a tap opens the article.
 */
class BlogPostViewHolder(private val binding: SearchBlogItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(post: BlogPost, store: OfflinePostStore, saver: BlogPostSaver) {
        binding.blogTitle.text = post.title
        binding.blogCategory.text = post.categoryName
        showSaved(post.saved)
        binding.saveIcon.setOnClickListener {
            if (post.saved) {
                store.deletePost(post.id)
            } else {
                saver.saveBlogPost(binding.root.context, post, AppPrefs.getStudentId(), true, true)
            }
            post.saved = !post.saved
            showSaved(post.saved)
        }
        binding.root.setOnClickListener { onPostClick(post) }
    }

    /** The saved lists' form (vault, saved items): the post's own store and saver. */
    fun bind(post: BlogPost) = bind(post, OfflinePostStore(binding.root.context), BlogPostSaver())

    /** The library search's form ([source] names the list the row is in); the row is the same. */
    fun bind(post: BlogPost, source: String) = bind(post)

    private fun showSaved(saved: Boolean) {
        binding.saveIcon.setImageResource(
            if (saved) com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmarked
            else com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmark
        )
    }

    /** Reports the click as the other search rows do, then opens the article. */
    private fun onPostClick(post: BlogPost) {
        if (post.searchId != null && post.searchPage != null) {
            EventBus.getDefault().post(
                SearchClickedEvent(post.searchId, post.id, post.title, post.searchPage, layoutPosition, "Articles")
            )
        }
        if (post.searchPage == "IndividualBlogsSearchPage") {
            EventBus.getDefault().post(AnalyticsEvent(post, "search_blog_click"))
        } else if (post.searchPage == "AllResultsPage") {
            EventBus.getDefault().post(AnalyticsEvent(post, "search"))
        }
        val params = BlogPostActivityParams(
            post.id, post.title, post.categoryId, post.content, post.word_count, post.date.toString(),
            "search", post.ttid, post.categoryName, post.slug
        )
        SearchModule.launch(Triple(binding.root.context, params, SearchModule.NavigationTarget.START_BLOG_POST_ACTIVITY))
    }

    companion object factory {
        /** The row's layout (the exam preparation list's view type). */
        val layoutId: Int get() = R.layout.search_blog_item

        /** The exam preparation list's form: its view model is not needed by the row. */
        fun create(inflater: LayoutInflater, parent: ViewGroup, viewModel: androidx.lifecycle.ViewModel): BlogPostViewHolder =
            create(inflater, parent)

        /** The saved lists' form (vault, saved items): the same row; the fragment manager is not needed. */
        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager) = create(inflater, parent)

        fun create(inflater: LayoutInflater, parent: ViewGroup): BlogPostViewHolder {
            val binding = DataBindingUtil.inflate<SearchBlogItemBinding>(inflater, R.layout.search_blog_item, parent, false)
            return BlogPostViewHolder(binding)
        }
    }
}
