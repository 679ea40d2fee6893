/*
 * Binds one educator record into a list row. The companion's create inflates the item layout
 * through data binding, without attaching it to the parent, and wraps it in a holder. bind then
 * fills the photo, name and bio views from the record.
 */
package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding3.TbselectTopEducatorsItemBinding
import app.ui.util.ImageUtils
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfo
import com.dornerio.tbapp.select.R

class EducatorViewHolder(
    private var context: Context, private val binding: TbselectTopEducatorsItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(educatorsInfo: EducatorsInfo) {
        // The image path goes through ImageUtils.resolveUrl before loading. The binding's own
        // context is used here, not the context passed to the constructor.
        ImageUtils.loadImage(
            binding.root.context,
            binding.educatorProfilePhotoIv,
            ImageUtils.resolveUrl(educatorsInfo.image)
        )
        // The name fills subtitleTv and the bio fills titleTv.
        binding.subtitleTv.text = educatorsInfo.name
        binding.titleTv.text = educatorsInfo.bio
    }

    companion object {
        val layoutRes: Int = R.layout.tbselect_top_educators_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): EducatorViewHolder {
            val binding = DataBindingUtil.inflate<TbselectTopEducatorsItemBinding>(inflater, layoutRes, parent, false)
            return EducatorViewHolder(context, binding)
        }
    }
}
