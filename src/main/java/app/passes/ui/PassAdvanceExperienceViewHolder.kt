package app.passes.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/**
 * The passes page's "experience advanced preparation" row (AdvancePreparationClass): what a pass
 * adds to the preparation, one line each.
 */
class PassAdvanceExperienceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind() = (itemView as ViewGroup).showPassPoints(R.array.pass_advance_prep_points)

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PassAdvanceExperienceViewHolder =
            PassAdvanceExperienceViewHolder(inflater.inflate(R.layout.pass_advance_experience_with, viewGroup, false))
    }
}
