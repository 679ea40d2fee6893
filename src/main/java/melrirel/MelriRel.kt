/*
 * Shows a landing screen of mixed item types in one RecyclerView list. getItemViewType turns each
 * item's class into a holder's layout id, onCreateViewHolder builds the holder whose id matches,
 * and onBindViewHolder casts the item to the model that holder expects, so the three must stay in
 * step. PagingData and GenericModel items both use the masterclass horizontal holder, and the last
 * holder bound for each is kept so setCategory and updateLesson can reach it later without a new
 * list.
 */
package melrirel

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.ui2.MasterclassHorizontalViewHolder
import app.masterclass.ui2.LiveViewAllViewHolder
import masterclassdata.TitleHeaderItem
import androidx.paging.PagingData
import app.practice2.CytaNoViewHolder
import app.ui.studylanding.LandingScreenTitleViewHolder
import header.LandingScreenHeaderViewHolder
import header.GoToOldPracticeTitleViewHolder
import header.LandingScreenSearchViewHolder
import talbelor.card.SimpleCardViewHolder as DashboardSectionViewHolder
import viewpagergrid.ViewPagerGridViewHolder
import horizontalparent.HorizontalParentViewHolder
import study.verticalcard.VerticalCtaViewHolder
import study.verticalcard.VerticalCardViewHolder
import practicesummary.PracticeSummaryViewHolder
import studycard.SimpleCardViewHolder
import garsarel.DrariRoCardViewHolder
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.GoToOldPracticeTitleWithSubtitle
import com.dornerio.tbapp.models.galveVan.components.HorizontalParent
import com.dornerio.tbapp.models.galveVan.components.LandingScreenHeader
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithIcon
import com.dornerio.tbapp.models.galveVan.components.StudyNoteCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCTA
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import com.dornerio.tbapp.models.galveVan.response.PracticeSummary

/**
 * lifecycleScope and lifecycleOwner may be null, but onCreateViewHolder applies !! to both when it
 * builds a masterclass holder, so a list holding PagingData or GenericModel items needs both set.
 */
class MelriRel(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    val lifecycleScope: GalveVanViewModel?,
    private val activity: Activity,
    private val lifecycleOwner: androidx.lifecycle.Lifecycle? = null
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(LandingDiffCallback()) {

    /**
     * Set on each bind of a PagingData item, so with more than one such row it points at the most
     * recently bound holder.
     */
    private var lessonHolder: MasterclassHorizontalViewHolder? = null
    /**
     * Same as lessonHolder, for rows bound to a GenericModel item.
     */
    private var categoryHolder: MasterclassHorizontalViewHolder? = null
    /**
     * Kept so a masterclass holder created after setCategory receives the group through its
     * factory.
     */
    private var category: MCSuperGroup? = null

    /**
     * A holder already bound gets the new group, and its inner adapter gets the group and a
     * selection index reset to -1, which resolveSelectedIndex then works out before the whole
     * inner list is redrawn.
     */
    fun setCategory(category: MCSuperGroup) {
        this.category = category
        categoryHolder?.setGroup(category)
        categoryHolder?.horizontalAdapter?.let { data ->
            data.setSelectedGroup(category)
            data.setSelectedIndex(-1)
            data.resolveSelectedIndex()
            data.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing until a PagingData item has been bound.
     */
    fun updateLesson(lesson: Lesson?) {
        lessonHolder?.updateLesson(lesson)
    }

    /**
     * View types are layout ids read from each holder's factory or companion; for example, a
     * VerticalCTA item returns VerticalCtaViewHolder.getLayoutRes(), which onCreateViewHolder
     * matches to VerticalCtaViewHolder.create. A new item type needs a branch here, in
     * onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // The when takes the first branch that matches, so if one model class extends another
        // listed here, the earlier branch decides. Negative positions and unlisted item types get
        // the default type from super.
        if (position >= 0){
            // GenericModel and PagingData share one view type, so their holders are
            // interchangeable and onBindViewHolder tells them apart by item type.
            return when (val item = getItem(position)) {
                is LandingScreenHeader -> LandingScreenHeaderViewHolder.factory.getLayoutId()
                is LandingScreenSearch -> LandingScreenSearchViewHolder.factory.getLayoutId()
                is ViewPagerGridParentData -> ViewPagerGridViewHolder.factory.getLayoutId()
                is LandingScreenTitle -> LandingScreenTitleViewHolder.layoutRes
                is SimpleCard -> DashboardSectionViewHolder.factory.getLayoutId()
                is SimpleCardWithIcon -> SimpleCardViewHolder.layoutId
                is VerticalCard -> VerticalCardViewHolder.getLayoutRes()
                is HorizontalParent -> HorizontalParentViewHolder.factory.getLayoutId()
                is VerticalCTA -> VerticalCtaViewHolder.getLayoutRes()
                is PracticeSummary -> PracticeSummaryViewHolder.factory.getLayoutId()
                is ChapterPracticeCard -> CytaNoViewHolder.FACTORY.getLayoutId()
                is StudyNoteCard -> DrariRoCardViewHolder.layoutId
                is GenericModel<*> -> MasterclassHorizontalViewHolder.factory.getLayoutId()
                is PagingData<*> -> MasterclassHorizontalViewHolder.factory.getLayoutId()
                is TitleHeaderItem -> LiveViewAllViewHolder.layoutRes
                is GoToOldPracticeTitleWithSubtitle -> GoToOldPracticeTitleViewHolder.factory.getLayoutId()
                else -> super.getItemViewType(position)
            }
        }else{
            return super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatches on the holder's class and casts the item to that holder's model; the cast
        // throws ClassCastException if a holder is ever paired with another model. The masterclass
        // holder has no branch here and is bound below.
        when (holder) {
            is LandingScreenHeaderViewHolder -> {
                holder.bind(item as LandingScreenHeader)
            }
            is LandingScreenSearchViewHolder -> {
                holder.bind(item as LandingScreenSearch)
            }
            is LandingScreenTitleViewHolder -> {
                holder.bind(item as LandingScreenTitle)
            }
            is ViewPagerGridViewHolder -> {
                // Of the binds in this when, only the grid receives lifecycleScope, passed as its
                // viewModel argument.
                holder.bind(item as ViewPagerGridParentData, viewModel = lifecycleScope)
            }
            is DashboardSectionViewHolder -> {
                holder.bind(item as SimpleCard)
            }
            is SimpleCardViewHolder -> {
                holder.bind(item as SimpleCardWithIcon, )
            }
            is VerticalCardViewHolder -> {
                holder.bind(item as VerticalCard)
            }
            is HorizontalParentViewHolder -> {
                holder.bind(item as HorizontalParent)
            }
            is VerticalCtaViewHolder -> {
                holder.bind(item as VerticalCTA)
            }
            is PracticeSummaryViewHolder -> {
                holder.bind(item as PracticeSummary)
            }
            is CytaNoViewHolder -> {
                holder.bind(item as ChapterPracticeCard)
            }
            is DrariRoCardViewHolder -> {
                holder.bind(item as StudyNoteCard)
            }
            is LiveViewAllViewHolder -> {
                holder.bind(item as TitleHeaderItem)
            }
            is GoToOldPracticeTitleViewHolder -> {
                holder.bind(item as GoToOldPracticeTitleWithSubtitle)
            }
        }
        // keep references to the masterclass holders for later updates
        when(item){
            is PagingData<*> -> {
                // The cast holds because getItemViewType gives PagingData the masterclass layout
                // id. Passing true marks the paging use, and the reference stored here is what
                // updateLesson reaches; the GenericModel branch does the same with false and
                // categoryHolder.
                lessonHolder = holder as MasterclassHorizontalViewHolder?
                lessonHolder?.bind(item, true)
            }
            is GenericModel<*> -> {
                // The boolean passed to bind is the only thing that tells this use of the holder
                // apart from the PagingData use.
                categoryHolder = holder as MasterclassHorizontalViewHolder?
                categoryHolder?.bind(item, false)
            }
        }
    }

    /**
     * Branch conditions are evaluated in order, so if two holders reported the same layout id,
     * only the first branch here would ever build.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            LandingScreenHeaderViewHolder.factory.getLayoutId() -> {
                return LandingScreenHeaderViewHolder.factory.create(inflater, parent)
            }
            LandingScreenSearchViewHolder.factory.getLayoutId() -> {
                // Only the search holder also receives the activity.
                return LandingScreenSearchViewHolder.factory.create(inflater, parent, fragmentManager, activity)
            }
            LandingScreenTitleViewHolder.layoutRes -> {
                return LandingScreenTitleViewHolder.create(inflater, parent)
            }
            ViewPagerGridViewHolder.factory.getLayoutId() -> {
                return ViewPagerGridViewHolder.factory.create(inflater, parent, fragmentManager)
            }
            DashboardSectionViewHolder.factory.getLayoutId() -> {
                return DashboardSectionViewHolder.factory.create(inflater, parent, fragmentManager)
            }
            SimpleCardViewHolder.layoutId -> {
                return SimpleCardViewHolder.create(inflater, parent, fragmentManager)
            }
            VerticalCardViewHolder.getLayoutRes() -> {
                return VerticalCardViewHolder.create(inflater, parent, fragmentManager)
            }
            HorizontalParentViewHolder.factory.getLayoutId() -> {
                return HorizontalParentViewHolder.factory.create(inflater,
                    parent, fragmentManager)
            }
            VerticalCtaViewHolder.getLayoutRes() -> {
                return VerticalCtaViewHolder.create(inflater,
                    parent, fragmentManager)
            }
            PracticeSummaryViewHolder.factory.getLayoutId() -> {
                return PracticeSummaryViewHolder.factory.create(inflater,
                    parent, fragmentManager)
            }
            CytaNoViewHolder.FACTORY.getLayoutId() -> {
                return CytaNoViewHolder.FACTORY.create(inflater, parent, fragmentManager)
            }
            MasterclassHorizontalViewHolder.factory.getLayoutId() -> {
                // One path builds holders for both PagingData and GenericModel rows. The holder
                // gets the category as it stands at creation, null if setCategory has not yet run,
                // and the !! calls throw NullPointerException when lifecycleScope or
                // lifecycleOwner was not supplied.
                return MasterclassHorizontalViewHolder.factory.create(context,
                    inflater, parent, lifecycleScope!!, category, lifecycleOwner!!)
            }
            LiveViewAllViewHolder.layoutRes -> {
                // Only this holder and the masterclass one receive the context.
                return LiveViewAllViewHolder.create(context, inflater, parent)
            }
            GoToOldPracticeTitleViewHolder.factory.getLayoutId() -> {
                return GoToOldPracticeTitleViewHolder.factory.create(inflater, parent)
            }
            DrariRoCardViewHolder.layoutId -> {
                return DrariRoCardViewHolder.create(inflater, parent, fragmentManager)
            }
        }
        // Reached by any view type no branch matches, such as the default from getItemViewType's
        // else branch.
        throw NullPointerException()
    }

}
