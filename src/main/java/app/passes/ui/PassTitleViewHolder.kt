package app.passes.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/**
 * The title row of the passes list (layout passes_title); PassListAdapter makes it for that view type and binds nothing to it.
 */
class PassTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PassTitleViewHolder =
            PassTitleViewHolder(inflater.inflate(R.layout.passes_title, viewGroup, false))
    }
}
