/*
 * Shows one recently viewed faculty member: name, designation, selection count, photo and a nested
 * vertical list of that member's lessons. bind fills the views and wires the photo and name to
 * openFaculty. On a holder's first bind it also builds the nested lesson adapter, which later
 * binds reuse. openFaculty notifies the optional listener and posts a navigation event to
 * BaseObreDexModule that targets the educators screen with an EducatorActivityBundle.
 */
package app.recentlyviewed

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.listeners.RecentlyViewedClickListener
import app.zaltetia.BaseObreDexModule
import app.ui.util.ImageUtils
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultyData
import ui.binding.LayoutSuperRecentlyViewedFacultyItemBinding

class RecentlyViewedFacultyViewHolder(
    private val binding: LayoutSuperRecentlyViewedFacultyItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutRes = R.layout.layout_super_recently_viewed_faculty_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): RecentlyViewedFacultyViewHolder {
            val binding = DataBindingUtil.inflate<LayoutSuperRecentlyViewedFacultyItemBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )

            return RecentlyViewedFacultyViewHolder(binding)
        }
    }

    /**
     * Kept alongside the nested adapter; both are set up once per holder.
     */
    private var layoutManager: SmoothScrollLayoutManager? = null

    /**
     * Being lateinit, it stays unset until the first bind, and the isInitialized check below
     * relies on that.
     */
    lateinit var adapter: RecentlyViewedLessonAdapter

    fun bind(facultyData: RecentlyViewedFacultyData, listener: RecentlyViewedClickListener?) {
        binding.detailsTv.text = facultyData.facultyName
        binding.titleTv.text = facultyData.designation

        // For example, selections of 25 shows "25 Selections" with the number bold. The text is
        // cleared when selections is null.
        binding.secondaryTitle.text = ""
        facultyData.selections?.let {
            binding.secondaryTitle.text = Html.fromHtml(
                """<b>${it}</b> Selections"""
            )
        }

        // A null image URL goes to ImageUtils.loadImage as an empty string.
        ImageUtils.loadImage(
            itemView.context,
            binding.icon,
            facultyData.facultyImageUrl ?: ""
        )

        // Click listeners are set again on each bind and replace those from the previous item, so
        // a recycled row opens the faculty member it now shows.
        binding.icon.setOnClickListener {
            openFaculty(facultyData, listener)
        }

        binding.detailsTv.setOnClickListener {
            openFaculty(facultyData, listener)
        }


        // Only the first bind of this holder builds the adapter and layout manager; recycled binds
        // go straight to submitList.
        if (!::adapter.isInitialized) {
            adapter = RecentlyViewedLessonAdapter()

            layoutManager = SmoothScrollLayoutManager(
                binding.lessonsList.context,
                RecyclerView.VERTICAL,
                false
            )
            layoutManager!!.setOrientation(RecyclerView.VERTICAL)

            binding.lessonsList.layoutManager = layoutManager
            binding.lessonsList.adapter = adapter
        }

        // Copying with toMutableList gives ListAdapter a new list instance, which it needs in
        // order to run a diff against the previous submission.
        adapter.submitList(facultyData.lessonsList.toMutableList() as MutableList<*>)
    }

    private fun openFaculty(data: RecentlyViewedFacultyData, listener: RecentlyViewedClickListener?) {
        // The listener only receives non-null ids. The navigation below runs regardless, with an
        // empty id in place of null.
        data.facultyId?.let { listener?.onItemOpened(it) }

        val bundle = EducatorActivityBundle(
            data.goalId,
            data.facultyId ?: "",
            "Home"
        )
        // The Triple of context, bundle and target is the event shape passed to postEvent; course
        // and lesson rows use the same shape.
        val launchEvent = Triple(itemView.context, bundle, BaseObreDexModule.NavigationTarget.START_EDUCATORS_ACTIVITY)
        app.zaltetia.BaseObreDexModule.postEvent(launchEvent)
    }
}
