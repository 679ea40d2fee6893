/*
 * Shows a horizontally scrolling, snapping row of classes inside an outer list item. Each holder
 * owns one ClasseAdapter, built from the holder's context and fromScreen, and one spacing
 * decoration. submitClasses wires both into the inner RecyclerView on first use and passes every
 * new list to that same adapter. After the list has been laid out, a "FreeSkillsCourseExplored"
 * event is posted on the default EventBus only when the caller set isFromSwipe.
 */
package app.select.holders

import app.adapter.ClasseAdapter
import adapters.ItemSpacingDecoration
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.greenrobot.event.EventBus
import busevents.SkillsCourseEvent
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.select.R
import databinding.TbselectCustomGroupsBinding
import utils.RecyclerSnapHelper
import utils.RecyclerViewUtils

class CustomGroupsViewHolder(
        private val context: Context,
        private val binding: TbselectCustomGroupsBinding,
        private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = layoutRes

        val layoutRes = R.layout.tbselect_custom_groups

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fromScreen: String
        ): CustomGroupsViewHolder {
            val binding = DataBindingUtil.inflate<TbselectCustomGroupsBinding>(
                inflater, R.layout.tbselect_custom_groups, parent, false
            )
            return CustomGroupsViewHolder(context, binding, fromScreen)
        }
    }

    private val adapter:ClasseAdapter = ClasseAdapter(context, fromScreen)
    private val decoration = ItemSpacingDecoration()

    private fun trackCourseExplored() {
        EventBus.getDefault().post(SkillsCourseEvent("", "FreeSkillsCourseExplored"))
    }

    fun submitClasses(classes: List<Classe>, isFromSwipe: Boolean = false) {
        // The list is set up only once, on the first bind
        if (binding.tbselectMultipleCoursesRv.adapter == null) {
            binding.tbselectMultipleCoursesRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.tbselectMultipleCoursesRv.addItemDecoration(decoration)
            RecyclerSnapHelper().attachTo(binding.tbselectMultipleCoursesRv)
            binding.tbselectMultipleCoursesRv.adapter = adapter
        }

        // Each call hands the whole new list to the adapter, including on rebinds after setup.
        adapter.submitList(classes)

        // Only the first lambda does any work; the other two passed here are empty. The default
        // isFromSwipe of false means ordinary binds post nothing.
        RecyclerViewUtils.onLaidOut(binding.tbselectMultipleCoursesRv, {
            if (isFromSwipe) {
                trackCourseExplored()
            }
        }, {}, {})
    }
}
