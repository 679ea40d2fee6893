package exam.targets.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.appsamurai.peltedor.PeltedorView
import com.dornerio.tbapp.R
import explore.ExploreListener
import zenvedor.UriViewModel

/**
 * The stories row at the top of the test lists (live tests, test series explore), on the stories
 * SDK (bindStories); the page's UriViewModel carries the story link to open.
 */
class PeltedorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(config: UriViewModel) {
        itemView.findViewById<PeltedorView>(R.id.story_view)
            .bindStories(itemView.context as LifecycleOwner, config.primaryUri)
    }

    /** The test series explore page's form: its view model goes with the config; the row reads the config. */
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
