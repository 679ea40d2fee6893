/*
 * Shows blog articles and drives paging from the list itself. getItemCount adds one trailing row
 * after the articles, and binding that row calls loadMoreArticles on the listener. The page is
 * expected to hand back the grown array through setArticles. Each article row reads the post's
 * saved flag to pick the bookmark icon and to decide whether a tap on it saves or removes the
 * post, and a tap elsewhere in the row opens the article.
 */
package blog.category

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.search.binding.SearchBlogItemBinding
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.params.BlogPostActivityParams
import com.dornerio.tbapp.search.R

/**
 * The rows of a blog category's articles page: an article row each (title, category, a save icon;
 * a tap opens the article), then a row that asks for the next page when it comes into view.
 * title and ttid name the category; source is the screen the articles open from.
 */
class ArticlesAdapter(
    private val activity: FragmentActivity,
    private val title: String,
    private val ttid: String,
    private var articles: Array<BlogPost>,
    private val listener: QuizClickListener,
    private val source: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What the rows ask of the page. */
    interface QuizClickListener {
        fun saveArticle(blogPost: BlogPost)

        fun removeArticle(blogPost: BlogPost)

        fun loadMoreArticles()
    }

    /**
     * Neither this nor clear notifies the RecyclerView, so the caller must call a notify method
     * for the rows to change.
     */
    fun setArticles(articles: Array<BlogPost>) {
        this.articles = articles
    }

    fun clear() {
        articles = emptyArray()
    }

    /**
     * An empty array gives no rows at all, so there is no more row and no load request. 10
     * articles give 11 rows: positions 0 to 9 are articles and position 10 is the more row.
     */
    override fun getItemCount(): Int = if (articles.isEmpty()) 0 else articles.size + 1

    override fun getItemViewType(position: Int): Int = if (position < articles.size) TYPE_ARTICLE else TYPE_MORE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_ARTICLE) {
            ArticleViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.search_blog_item, parent, false))
        } else {
            // The more row is only a ProgressBar, held by an anonymous ViewHolder.
            object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each bind of the more row requests another page.
        if (holder is ArticleViewHolder) holder.bind(articles[position]) else listener.loadMoreArticles()
    }

    private inner class ArticleViewHolder(private val binding: SearchBlogItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(post: BlogPost) {
            binding.blogTitle.text = post.title
            // A null categoryName falls back to the adapter's title, just as a null post ttid
            // falls back to the adapter's ttid below.
            binding.blogCategory.text = post.categoryName ?: title
            binding.saveIcon.setImageResource(
                if (post.saved) com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmarked
                else com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmark
            )
            binding.saveIcon.setOnClickListener {
                // post.saved is read when the icon is tapped, so it follows what the listener has
                // set on the post; the icon image itself changes only on the next bind.
                if (post.saved) listener.removeArticle(post) else listener.saveArticle(post)
            }
            binding.root.setOnClickListener {
                BlogPostActivity.start(
                    activity,
                    BlogPostActivityParams(
                        post.id, post.title, post.categoryId, post.content, post.word_count, post.date.toString(),
                        source, post.ttid ?: ttid, post.categoryName, post.slug
                    )
                )
            }
        }
    }

    private companion object {
        const val TYPE_ARTICLE = 0
        const val TYPE_MORE = 1
    }
}
