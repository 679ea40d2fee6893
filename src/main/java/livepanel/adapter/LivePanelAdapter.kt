/*
 * Shows a mixed list for a live test panel in one RecyclerView. Each item's class picks a layout
 * resource id, that id serves as the view type, and onCreateViewHolder maps the id back to the
 * matching holder factory. ListAdapter diffs submitted lists with SectionDiffCallback, and
 * onBindViewHolder dispatches on the holder class, casting the item to the type its layout was
 * chosen for. Peltedor rows depend on peltedorConfig being non-null, click events go to the shared
 * LivePanelClickListener, and banner scroll positions are reported back to the view model.
 */
package livepanel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.carousel.LoopingBannerViewHolder
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.AllTestQuiz
import com.dornerio.tbapp.models.livePanel.model.HorizontalRv
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import app.livetest.ongoing.LivePanelClickListener
import app.livetest.ongoing.LiveTestViewModel
import app.livetest.ongoing.NoTestQuiz
import app.livetest.ongoing.viewholder.AllTestQuizViewHolder
import app.livetest.ongoing.viewholder.HorizontalRvViewHolder
import app.livetest.ongoing.viewholder.NoTestQuizViewHolder
import app.testseries.TestSeriesSectionItemHolder
import app.testseries.ui2.SectionTitleViewHolder
import app.course.adapter.SectionDiffCallback
import app.testseries3.SectionRepository
import zenvedor.UriViewModel
import exam.targets.ui.PeltedorViewHolder

class LivePanelAdapter(
    private val context: Context,
    private val livePanelClickListeners: LivePanelClickListener,
    private val isFirstLoad: Boolean,
    private val lifecycle: Lifecycle,
    val viewModel: LiveTestViewModel,
    private val peltedorConfig: UriViewModel?
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SectionDiffCallback()) {
    /**
     * Starts as isFirstLoad and is cleared after the first AllTestQuiz bind, so only that first
     * bind can animate. Later binds, including rebinds of the same row, pass false.
     */
    private var animation: Boolean = isFirstLoad

    /**
     * Built once per adapter from the context's resources and handed to every test card holder
     * created below.
     */
    private val resourceHelper = SectionRepository(context.resources)

    override fun getItemViewType(position: Int): Int {
        // The returned value is a layout id, not an index, so each branch here needs a matching
        // branch in onCreateViewHolder. Any unlisted item class falls back to the test card
        // layout.
        return when (val item = getItem(position)) {
            is PeltedorData -> {
                // A Peltedor row gets its own layout only when a config is present. Without one it
                // is given the test card layout.
                if(peltedorConfig != null )PeltedorViewHolder.getLayoutId()
                else R.layout.test_series_section_item_test
            }
            is TestSeriesSectionTest -> R.layout.test_series_section_item_test

            is HorizontalRv -> R.layout.horizontal_rv

            is AllTestQuiz -> R.layout.all_test_quizzes_item

            is TestSeriesExploreSectionTitle -> R.layout.item_test_series_section_title

            is NoTestQuiz -> com.dornerio.tbapp.ui.R.layout.no_quiz_test_item

            is AppBannerData -> R.layout.looping_banner_item

            else -> R.layout.test_series_section_item_test
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PeltedorViewHolder -> {
                // With no config the Peltedor holder is left unbound.
                if(peltedorConfig != null) {
                    holder.bind(peltedorConfig)
                }
            }
            is TestSeriesSectionItemHolder -> {
                // The test card holder can also receive PeltedorData when the config is null, or
                // an unlisted item class through the fallback layout. Those items fail this check
                // and the card is left unbound.
                if (item is TestSeriesSectionTest) {
                    holder.bindTestSeriesTest(item)
                }
            }
            is HorizontalRvViewHolder -> {
                // The cast holds because only HorizontalRv items map to the horizontal_rv layout
                // that creates this holder. The same pairing of item class and layout backs the
                // casts in the branches below.
                holder.bind(item as HorizontalRv,livePanelClickListeners)
            }
            is AllTestQuizViewHolder -> {
                holder.bind(livePanelClickListeners, item as AllTestQuiz, animation)
                // Cleared right after binding, so every later AllTestQuiz bind in this adapter
                // gets false.
                animation = false
            }
            is SectionTitleViewHolder -> {
                holder.bind(item as TestSeriesExploreSectionTitle)
            }
            is NoTestQuizViewHolder -> {
                holder.bind(item as NoTestQuiz)
            }
            is LoopingBannerViewHolder -> {
                // The callback's two values may be null. Each null is reported to the view model
                // as 0, together with the banner item that was bound.
                holder.bind(false, item as AppBannerData) { first, second ->
                    viewModel.updateBannerPosition(item, first ?: 0, second ?: 0)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // This branch matches the Peltedor layout id directly, while getItemViewType asks
            // PeltedorViewHolder.getLayoutId().
            R.layout.item_peltedor_layout -> {
                if(peltedorConfig != null) {
                    PeltedorViewHolder.create(layoutInflater, parent)
                } else null
            }
            R.layout.test_series_section_item_test -> {
                TestSeriesSectionItemHolder.create(
                    parent.context,
                    layoutInflater,
                    parent,
                    null,
                    resourceHelper = resourceHelper,
                    viewModel = viewModel
                )
            }
            R.layout.horizontal_rv -> {
                HorizontalRvViewHolder.create(parent.context, layoutInflater, parent)
            }
            R.layout.all_test_quizzes_item -> {
                AllTestQuizViewHolder.create(layoutInflater, parent)
            }
            R.layout.item_test_series_section_title -> {
                SectionTitleViewHolder.create(parent.context, layoutInflater, parent)
            }
            com.dornerio.tbapp.ui.R.layout.no_quiz_test_item -> {

                NoTestQuizViewHolder.create(layoutInflater, parent)
            }

            R.layout.looping_banner_item -> {
                // The adapter's lifecycle is handed to the banner holder when it is created.
                LoopingBannerViewHolder.create(
                    layoutInflater, parent, lifecycle
                )
            }
            else -> null
        } as RecyclerView.ViewHolder
    }
}
