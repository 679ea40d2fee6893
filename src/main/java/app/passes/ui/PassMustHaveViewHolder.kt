package app.passes.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/**
 * The passes page's "why a pass is a must-have" row (PassMustHaveClass): its content is its layout's.
 */
class PassMustHaveViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** The row shows its layout as it is: there is nothing to fill in. */
    fun bind() = Unit

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PassMustHaveViewHolder =
            PassMustHaveViewHolder(inflater.inflate(R.layout.testbook_pass_must_have_layout, viewGroup, false))
    }
}
