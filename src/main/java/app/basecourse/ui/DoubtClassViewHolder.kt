/*
 * Binds one doubt-class row from a DoubtClassItemViewType: title, date, seen tick, live or
 * starting-soon status, download control and page-specific styling. bind runs its checks in a
 * fixed order, and later checks overwrite earlier ones. The date text taken from date is replaced
 * by metaData when the item is seen or has started. The download view shown for downloadable items
 * is hidden again on the select and next-activity pages.
 */
package app.basecourse.ui

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.callbacks.CourseModuleListener
import app.basecourse.databinding.CurrentDoubtClassBinding
import app.download.popup.DownloadStatePopupHelper
import app.ui.ext.capitalizeFirst
import app.ui.util.DimensionUtils
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.resource_module.R

class DoubtClassViewHolder constructor(
    private val binding: CurrentDoubtClassBinding,
    private val showDownloadState:Boolean = false
) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(
        clickListener: CourseModuleListener,
        doubtClassItemViewType: DoubtClassItemViewType,
        moduleActionListener: ModuleActionListener?
    ) {
        binding.title.text =
            doubtClassItemViewType.getTitle(itemView.context)
        binding.date.text = doubtClassItemViewType.date

        if(doubtClassItemViewType.isSeen){
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_module_tick_mark)
            // A seen item shows metaData in the date slot instead of the date and shifts it 4 dp
            // left, next to the tick icon.
            binding.date.text = doubtClassItemViewType.metaData
            binding.date.translationX = DimensionUtils.dp(-4).toFloat()
        }else{
            binding.icon.visibility = View.GONE
        }

        if(doubtClassItemViewType.isDateVisible){
            binding.date.visibility = View.VISIBLE
        }else{
            binding.date.visibility = View.GONE
        }

        // The tag picks the status indicator. "is_live" shows the live-now string in capitals, and
        // "starting_soon" shows the starting-soon string with its first letter capitalised. Any
        // other value shows statusBadge instead. Every branch shifts the date 4 dp left.
        when(doubtClassItemViewType.tag){
            "is_live" -> {
                binding.statusBadge.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.text = binding.root.context.getString(R.string.live_now)
                binding.statusText.isAllCaps = true
                binding.date.translationX = DimensionUtils.dp(-4).toFloat()
            }
            "starting_soon" -> {
                binding.statusBadge.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.isAllCaps = false
                binding.statusText.text = binding.root.context.getString(R.string.starting_soon_title).capitalizeFirst()
                binding.date.translationX = DimensionUtils.dp(-4).toFloat()
            }
            else -> {
                binding.statusBadge.visibility = View.VISIBLE
                binding.statusText.visibility = View.GONE
                binding.date.translationX = DimensionUtils.dp(-4).toFloat()
            }
        }

        val startTime = doubtClassItemViewType.startTime
        val curTime = doubtClassItemViewType.curTime
        // Both times must be known. Only when the current time is strictly past the start is the
        // badge greyed and the date slot switched to metaData, overriding the text set above;
        // equal times keep the normal styling.
        if (startTime != null && curTime != null && curTime > startTime) {
            binding.statusBadge.setTextColor(Color.parseColor("#89959b"))
            binding.statusBadge.setBackgroundResource(R.drawable.bg_blue_grey_border)
            binding.date.text = doubtClassItemViewType.metaData
        }

        if(doubtClassItemViewType.availableForDownload){
            binding.downloadStateView.visibility = View.VISIBLE
        }else{
            binding.downloadStateView.visibility = View.GONE
        }

        binding.selvoLiaModuleBundle = doubtClassItemViewType.selvoLiaModuleBundle
        // The id is the bundle's moduleId as a string; when the bundle or moduleId is null,
        // Kotlin's toString gives "null".
        doubtClassItemViewType.setId(doubtClassItemViewType.selvoLiaModuleBundle?.moduleId.toString())
        binding.item = doubtClassItemViewType

        if(doubtClassItemViewType.availableForDownload){
            // Only downloadable items go through the popup helper, which receives the current
            // downloadState, the optional moduleActionListener and this holder's showDownloadState
            // flag.
            DownloadStatePopupHelper().bindDownloadState(binding.downloadStateView, doubtClassItemViewType, doubtClassItemViewType.downloadState, moduleActionListener,showDownloadState)
        }

        // On the select page the card background and elevation are replaced by the flat secondary
        // background colour, and the download control is hidden whatever availableForDownload
        // says.
        if(doubtClassItemViewType.isOnSelectPage){
            binding.root.background = null
            binding.root.elevation = 0f
            binding.root.setBackgroundColor(ThemeUtils.resolveColor(binding.root.context, R.attr.color_appSecondaryBackground))
            // A hidden row also gets 0×0 layout params so it takes no space in the list; a visible
            // row fills the width with 16 dp side margins.
            if (doubtClassItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT)
                params.setMargins(DimensionUtils.dp(16), DimensionUtils.dp(0), DimensionUtils.dp(16), DimensionUtils.dp(0))
                binding.root.layoutParams = params
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
            binding.downloadStateView.visibility = View.GONE
        }

        // On the next-activity page a 60% opaque overlay dims the row, and the download control is
        // hidden.
        if(doubtClassItemViewType.isOnNextActivityPage){
            binding.downloadStateView.visibility = View.GONE
            binding.overlay.visibility = View.VISIBLE
            binding.overlay.alpha = 0.6F
        }
    }
}
