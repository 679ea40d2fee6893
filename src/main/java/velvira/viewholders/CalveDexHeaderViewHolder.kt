/*
 * Shows a course header row with only its title. create inflates layoutRes through data binding,
 * and bind copies the info's title into the binding's text view.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.select.R
import databinding3.CalveDexHeaderComponentBinding

/** The header row of a skill-academy course: its title. */
class CalveDexHeaderViewHolder(private val binding: CalveDexHeaderComponentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(info: CalveDexCourseTitleInfo) {
        binding.titleTv.text = info.title
    }

    companion object {
        /** The course list's name for the same factory. */
        val factory get() = this
        val layoutRes: Int = R.layout.skill_academy_header_component

        /**
         * The view is inflated with attachToParent false because the RecyclerView adds the row
         * itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CalveDexHeaderViewHolder {
            val binding: CalveDexHeaderComponentBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return CalveDexHeaderViewHolder(binding)
        }
    }
}
