package viewpagergrid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import channels.ChannelRegistry
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle
import com.dornerio.tbapp.models.galveVan.components.subject.GridCardWithBorderData
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import melrirel.GalveVanViewModel

/**
 * The subject grid of a study list: a pager whose pages are the grid's batches (as
 * GalveVanRepository.buildSubjectGrid splits the subjects), each page a grid of subject cells in
 * its columns (a subject's logo over its title); placeholder cells stay blank. A subject's cell
 * opens its subject page.
 */
class ViewPagerGridViewHolder(
    private val pager: ViewPager2,
    private val fragmentManager: FragmentManager?
) : RecyclerView.ViewHolder(pager) {

    private var pages: List<List<GridCardWithBorderData>> = emptyList()

    private val pageAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cells = pages[position]
            val grid = holder.itemView as RecyclerView
            grid.layoutManager = GridLayoutManager(grid.context, (cells.firstOrNull()?.columns ?: 1).coerceIn(1, 3))
            grid.adapter = CellAdapter(cells)
        }

        override fun getItemCount(): Int = pages.size
    }

    private class CellAdapter(private val cells: List<GridCardWithBorderData>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_view_pager_grid_cell, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = cells[position]
            val view = holder.itemView
            val logo = view.findViewById<ImageView>(R.id.subject_logo_iv)
            view.findViewById<TextView>(R.id.subject_title_tv).text = if (cell.isPlaceHolder) "" else cell.subTitle
            logo.visibility = if (cell.isPlaceHolder) View.INVISIBLE else View.VISIBLE
            if (!cell.isPlaceHolder && cell.logoLink.isNotEmpty()) Glide.with(logo).load(cell.logoLink).into(logo)
            // A subject's cell opens the subject's page (the study channel starts SubjectActivity).
            view.setOnClickListener(if (cell.isPlaceHolder) null else View.OnClickListener {
                ChannelRegistry.post(Pair(it.context, SubjectPageBundle(cell.subId, true, "")))
            })
        }

        override fun getItemCount(): Int = cells.size
    }

    init {
        pager.adapter = pageAdapter
    }

    fun bind(item: ViewPagerGridParentData, elevation: Float = 0f, lifecycle: Lifecycle? = null, viewModel: GalveVanViewModel? = null) {
        pager.elevation = elevation
        // Every batch object holds the whole page map, so the first one gives all the pages.
        pages = item.subjectsBatch.firstOrNull()?.batch?.values?.map { it.toList() }.orEmpty()
        pageAdapter.notifyDataSetChanged()
    }

    companion object Factory {
        /** The study landing list (melrirel.MelriRel) reaches these through `factory` and getLayoutId(). */
        val factory: Factory get() = this

        fun getLayoutRes(): Int = R.layout.item_view_pager_grid

        fun getLayoutId(): Int = getLayoutRes()

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager?): ViewPagerGridViewHolder =
            ViewPagerGridViewHolder(inflater.inflate(getLayoutRes(), parent, false) as ViewPager2, fragmentManager)
    }
}
