package app.passes.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/**
 * The "what's included" title row of the passes list; PassListAdapter makes it for that view type and binds nothing to it.
 */
class PassWhatsIncludedTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PassWhatsIncludedTitleViewHolder =
            PassWhatsIncludedTitleViewHolder(inflater.inflate(R.layout.passes_whats_included_title_item, viewGroup, false))
    }
}
