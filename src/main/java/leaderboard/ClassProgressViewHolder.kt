/*
 * Binds one ClassProgressData into a data-binding card that create inflates without attaching it
 * to the parent. The same classProgress number feeds both the label and the bar.
 */
package leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SelectClassProgressBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassProgressData

/**
 * The class-progress card of a course dashboard: percent done, and the bar.
 */
class ClassProgressViewHolder(val binding: SelectClassProgressBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ClassProgressData) {
        // For a classProgress of 40 the label reads "40%" and the bar's progress is set to 40; the
        // value is used as given, with no clamping here.
        binding.progressTv.text = "${item.classProgress}%"
        binding.progressBar.progress = item.classProgress
    }

    companion object {
        val layoutResId = R.layout.item_select_dashboard_class_progress

        fun create(inflater: LayoutInflater, parent: ViewGroup): ClassProgressViewHolder =
            ClassProgressViewHolder(DataBindingUtil.inflate(inflater, layoutResId, parent, false))
    }
}
