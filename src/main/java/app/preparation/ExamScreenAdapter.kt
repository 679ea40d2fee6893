/*
 * Shows the exam preparation list in a RecyclerView: items of mixed types arrive through
 * ListAdapter and are compared by ExamScreenDiffCallback. Each item's class picks a layout
 * resource id, which serves as the view type. onCreateViewHolder maps that id back to a holder's
 * create factory, and onBindViewHolder casts the item to the type that holder expects. Blog post
 * holders also need an OfflinePostStore and a BlogPostSaver. These are built from the parent's
 * context only when such a holder is created, so they exist before any blog post is bound.
 */
package app.preparation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.nordarel.ExamScreenDiffCallback
import app.network2.BlogPostSaver
import app.prefs.OfflinePostStore
import app.testseries.ui2.SectionTitleViewHolder
import youtube.YoutubeHelper
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import examscreen.viewholder.BlogPostViewHolder
import examscreen.viewholder.PrepStrategyViewHolder
import examscreen.viewholder.ViewAllViewHolder

class ExamScreenAdapter(
    private val viewModel: PreparationViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(ExamScreenDiffCallback()) {

    /**
     * Assigned in initApis, which runs only when a BlogPostViewHolder is created. Reading these
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var blogApi: BlogPostSaver
    private lateinit var bsp: OfflinePostStore
    private lateinit var stringHelper: YoutubeHelper

    init {
        initHelpers()
    }

    private fun initApis(context: Context) {
        blogApi = BlogPostSaver()
        bsp = OfflinePostStore(context)
    }

    private fun initHelpers() {
        stringHelper = YoutubeHelper()
    }

    /**
     * Made public so code outside the adapter can read the item at a position from the current
     * list.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Returns a layout id rather than a small index, so onCreateViewHolder can switch on the same
     * constants. An item of none of the four classes keeps exam_quick_access, which has no branch
     * in onCreateViewHolder, so every item must be one of the four classes.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        var layout: Int = R.layout.exam_quick_access
        val item = getItem(position)
        val case1 = item is TestSeriesExploreSectionTitle
        val case2 = item is ViewAllModel
        val case3 = item is Video
        val case4 = item is BlogPost

        when {
            case1 -> layout = SectionTitleViewHolder.layoutRes
            case2 -> layout = ViewAllViewHolder.layoutId
            case3 -> layout = PrepStrategyViewHolder.layoutId
            case4 -> layout = BlogPostViewHolder.layoutId
        }
        return layout
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each cast matches the class that getItemViewType tested for that holder's layout id.
        when (holder) {

            is ViewAllViewHolder -> {
                holder.bind(item as ViewAllModel)
            }
            is PrepStrategyViewHolder -> {
                holder.bind(item as Video)
            }
            is BlogPostViewHolder -> {
                holder.bind(item as BlogPost, bsp, blogApi)
            }
            is SectionTitleViewHolder -> {
                holder.bind(item as TestSeriesExploreSectionTitle)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(viewGroup.context)
        when (viewType) {

            SectionTitleViewHolder.layoutRes -> {
                vh = SectionTitleViewHolder.create(
                    viewGroup.context,
                    inflater,
                    viewGroup
                )
            }
            PrepStrategyViewHolder.layoutId -> {
                vh = PrepStrategyViewHolder.create(
                    inflater,
                    viewGroup,
                    viewModel
                )
            }
            ViewAllViewHolder.layoutId -> {
                vh = ViewAllViewHolder.create(
                    inflater,
                    viewGroup,
                    viewModel
                )
            }
            BlogPostViewHolder.layoutId -> {
                // Runs again for every blog post holder created, replacing both instances with new
                // ones built from this parent's context.
                initApis(viewGroup.context)
                vh = BlogPostViewHolder.create(
                    inflater,
                    viewGroup,
                    viewModel
                )
            }
        }

        return vh!!
    }


}
