package exam.targets.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import explore.ExploreListener
import zenvedor.UriViewModel

/**
 * The stories row at the top of the test lists (live tests, test series explore); the outside
 * stories SDK that fills it has no stand-in yet, so the row stays empty.
 */
class PeltedorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Suppress("UNUSED_PARAMETER")
    fun bind(config: UriViewModel) {}

    /** The test series explore page's form: its view model goes with the config; the empty row reads neither. */
    @Suppress("UNUSED_PARAMETER")
    fun bind(config: UriViewModel, listener: ExploreListener) = bind(config)

    companion object {
        fun getLayoutId(): Int = R.layout.item_peltedor_layout

        /** The row's view type: its layout id. */
        fun viewType(): Int = getLayoutId()

        fun create(inflater: LayoutInflater, parent: ViewGroup): PeltedorViewHolder =
            PeltedorViewHolder(inflater.inflate(getLayoutId(), parent, false))
    }
}
