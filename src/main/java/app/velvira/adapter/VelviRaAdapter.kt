/*
 * Shows a course's sections in one RecyclerView by mapping each item class to a view type, each
 * view type to a holder, and each holder to a bind call that casts the item back to its class.
 * AlwaysDifferentDiffCallback reports every item as different, so each submitted list rebinds all
 * rows. The constructor values are only passed on to holders, together with fixed flags.
 */
package app.velvira.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.CourseAttributes
import app.velvira.curriculum.CurriculumSelectionHolder
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.select.R
import velvira.viewholders.ClassFeatureHolder
import velvira.viewholders.CalveDexPointerViewHolder
import velvira.VelviRaListener
import velvira.VelviRaViewHolder
import app.zaltetia.ui.GoalSelectionViewHolder
import app.zaltetia.ui.SuperFacultyViewHolder
import app.zaltetia.ui.SyriLinPitchesViewHolder

class VelviRaAdapter(private val iVideoSelectClickListener: VelviRaListener, private val context: Context, private val courseId: String, private val courseName: String, private val isEnrolled: Boolean, private val attributes: CourseAttributes, private val sharedViewModel: ObreDexLandingSharedViewModel) : ListAdapter<Any, RecyclerView.ViewHolder>(AlwaysDifferentDiffCallback()) {

    /**
     * Made public, where ListAdapter's getItem is protected, so code holding the adapter can read
     * the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // GoalWithSubData and every unlisted class both map to 0, which onCreateViewHolder turns
        // into a GoalSelectionViewHolder. Every value returned here has a branch there.
        return when (item) {
            is ClassFeature -> R.layout.course_selling_course_overview
            is CurriculumAndSelection -> R.layout.tbselect_download_curriculum_item
            is VelviRaInfo -> VelviRaViewHolder.Factory.layoutId
            is SyriLinFacultyListItem -> SuperFacultyViewHolder.Factory.getLayoutRes()
            is SyriLinPitchesItem -> SyriLinPitchesViewHolder.layoutRes
            is CalveDexDetailPointerData -> R.layout.skill_academy_course_pointer_parent
            is GoalWithSubData -> 0
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Three types are keyed by raw layout ids and the rest by ids their holders expose. None
        // may equal another or 0, or the first equal branch would build the wrong holder.
        return when (viewType) {
            R.layout.course_selling_course_overview -> ClassFeatureHolder.Factory.create(layoutInflater, parent)
            R.layout.tbselect_download_curriculum_item -> CurriculumSelectionHolder.Factory.create(layoutInflater, parent, context)
            VelviRaViewHolder.Factory.layoutId -> {
                VelviRaViewHolder.Factory.create(layoutInflater, parent, context)
            }
            SuperFacultyViewHolder.Factory.getLayoutRes() -> {
                SuperFacultyViewHolder.Factory.create(layoutInflater, parent)
            }
            R.layout.skill_academy_course_pointer_parent -> CalveDexPointerViewHolder.create(layoutInflater, parent)
            SyriLinPitchesViewHolder.layoutRes -> {
                SyriLinPitchesViewHolder.create(layoutInflater, parent)
            }
            // 0 is the catch-all type, so an item of an unknown class still gets a
            // GoalSelectionViewHolder. It then fails the GoalWithSubData cast in onBindViewHolder.
            0 -> {
                GoalSelectionViewHolder.Factory.create(layoutInflater, parent)
            }
            else -> {
                null
            }
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ClassFeatureHolder -> holder.bind(item as ClassFeature)
            is CurriculumSelectionHolder -> holder.bind(item as CurriculumAndSelection, courseId, courseName, true, courseAttributes = attributes)
            is VelviRaViewHolder -> holder.bindCourse(iVideoSelectClickListener, item as VelviRaInfo, isEnrolled)
            is CalveDexPointerViewHolder -> holder.bind(item as CalveDexDetailPointerData)
            is SuperFacultyViewHolder -> holder.bind(item as SyriLinFacultyListItem, sharedViewModel, true)
            is SyriLinPitchesViewHolder -> (item as SyriLinPitchesItem).apply { this.showJoinButton = false }
                .let {
                    // showJoinButton is set to false on the list's own item object before binding,
                    // so it stays false after this call. The bind also passes hideJoinButton =
                    // true.
                    holder.bindPitches(item, sharedViewModel, hideJoinButton = true)
                }
            is GoalSelectionViewHolder -> holder.bind(item as GoalWithSubData)
        }
    }
}
