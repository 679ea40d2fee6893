/*
 * Renders a mixed list of search results in a RecyclerView, with one row kind per item class and
 * diffing from ListAdapter. getItemViewType turns each item's class into a layout resource id,
 * onCreateViewHolder turns that id back into the matching holder, and onBindViewHolder casts the
 * item to the type that holder expects. The three methods must agree, so a new item type needs a
 * branch in each. The source label from and the click listener are handed to holders as they bind,
 * and helper is shared by every test-section holder.
 */
package search.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.practice2.CytaNoViewHolder
import talbelor.card.SimpleCardViewHolder
import talbelor.cardprogress.SimpleCardWithProgressViewHolder
import app.testseries.TestSeriesSectionItemHolder
import app.testseries3.SectionRepository
import app.ui.components.EmptyItemViewHolder
import app.ui.util.DownloadPermissions
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.galveVan.components.ViewAllWithPosition
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.search.R
import testseries.viewholder.PopularTestSeriesViewHolder

class SearchAdapter(
    val context: Context,
    private val fragmentManager: FragmentManager,
    private val clickListner: SuperSearchListener,
    private val from: String
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SearchItemDiffCallback()) {

    /**
     * Built lazily when the first test-section holder is created and reused by every later one, so
     * it is never made when no such result appears.
     */
    val helper: SectionRepository by lazy { SectionRepository(context.resources) }

    override fun getItemViewType(position: Int): Int {
        // Layout resource ids double as view types, so each row kind gets a distinct key without a
        // separate constant table.
        return when {
            // The is checks run top to bottom and the first match wins, so an item that matches
            // more than one class gets the earlier row kind.
            position >= 0 -> when (val item = getItem(position)) {
                is LandingScreenTitleWithPosition -> {
                    LandingTitleViewHolder.getLayoutId()
                }
                is SimpleCardWithProgress -> {
                    SimpleCardWithProgressViewHolder.factory.getLayoutId()
                }
                is SimpleCard -> {
                    SimpleCardViewHolder.factory.getLayoutId()
                }
                is ChapterPracticeCard -> {
                    CytaNoViewHolder.FACTORY.getLayoutId()
                }
                is ViewAllWithPosition -> {
                    ViewMoreViewHolder.getLayoutRes()
                }
                is PopularTestSeries -> {
                    PopularTestSeriesViewHolder.FACTORY.getLayoutId()
                }
                is Course -> {
                    CourseNotStartedViewHolder.FACTORY.getLayoutId()
                }
                is TestSeriesSectionTest -> {
                    TestSeriesSectionItemHolder.getLayoutId()
                }
                else -> {
                    // super returns 0 here; no branch in onCreateViewHolder matches it, so unknown
                    // items become an empty holder.
                    super.getItemViewType(position)
                }
            }

            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Each cast relies on getItemViewType having chosen this holder from the same item's
        // class; holders not listed here, such as the empty one, are left unbound.
        when (holder) {
            is LandingTitleViewHolder -> {
                holder.bind(item as LandingScreenTitleWithPosition)
            }
            is SimpleCardViewHolder -> {
                holder.bind((item as SimpleCard), from)
            }
            is CytaNoViewHolder -> {
                holder.bind((item as ChapterPracticeCard))
            }
            is ViewMoreViewHolder -> {
                holder.bind((item as ViewAllWithPosition),clickListner)
            }
            is PopularTestSeriesViewHolder -> {
                holder.bind((item as PopularTestSeries), searchPage = from)
            }
            is CourseNotStartedViewHolder -> {
                // Course rows get the click listener for course actions and the primary and
                // secondary option values from DownloadPermissions.
                holder.bind(
                    (item as Course),clickListner,
                    DownloadPermissions.primaryCourseOption(), DownloadPermissions.secondaryCourseOption(),
                    from
                )
            }
            is TestSeriesSectionItemHolder -> {
                // This holder takes the item uncast, together with its adapter position.
                holder.bindItem(
                    (item),
                    position,
                    from = from
                )
            }
            is SimpleCardWithProgressViewHolder -> {
                // showProgress is set to true for every progress card in this adapter.
                holder.bind((item as SimpleCardWithProgress), from, showProgress = true)
            }
        }
    }

    /**
     * Each branch key must equal the value getItemViewType returns for that item class, since
     * viewType carries nothing but that layout id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {

            LandingTitleViewHolder.getLayoutId() -> {
                return LandingTitleViewHolder.create(inflater, parent)
            }

            ViewMoreViewHolder.getLayoutRes() -> {
                return ViewMoreViewHolder.create(inflater, parent)
            }

            SimpleCardViewHolder.factory.getLayoutId() -> {
                return SimpleCardViewHolder.factory.create(inflater, parent,fragmentManager)
            }

            CytaNoViewHolder.FACTORY.getLayoutId() -> {
                return CytaNoViewHolder.FACTORY.create(inflater, parent, fragmentManager)
            }

            R.layout.item_your_exams -> {
                return PopularTestSeriesViewHolder.FACTORY.create(inflater,parent)
            }

            CourseNotStartedViewHolder.FACTORY.getLayoutId() -> {
                return CourseNotStartedViewHolder.FACTORY.create(inflater, parent)
            }

            TestSeriesSectionItemHolder.getLayoutId() -> {
                return TestSeriesSectionItemHolder.create(context,inflater, parent, null, helper)
            }

            SimpleCardWithProgressViewHolder.factory.getLayoutId() -> {
                return SimpleCardWithProgressViewHolder.factory.create(inflater, parent, fragmentManager)
            }

            else -> {
                // Fallback for view type 0 and any other id without a branch, so an unknown view
                // type still yields a holder.
                return EmptyItemViewHolder.create(parent)
            }
        }
    }
}
