package app.passes.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/**
 * The passes page's "experience advanced preparation" row (AdvancePreparationClass): its content is its layout's.
 */
class PassAdvanceExperienceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** The row shows its layout as it is: there is nothing to fill in. */
    fun bind() = Unit

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PassAdvanceExperienceViewHolder =
            PassAdvanceExperienceViewHolder(inflater.inflate(R.layout.pass_advance_experience_with, viewGroup, false))
    }
}
