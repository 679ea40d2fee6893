package examscreen.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import databinding.ItemImgTitleViewAllBindingImpl

/**
 * A section heading of the exam screen's lists: the title, an image when the item names one (a
 * theme attribute, as the product logos are), and the "view all" mark of sections that have one.
 */
class ImgTitleViewAllViewHolder(
    private val context: Context,
    private val binding: ItemImgTitleViewAllBindingImpl
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ImgTitleViewAllModel) {
        binding.tvTitle.text = item.titleText
        val imageRes = item.titleImg?.let { DimensionUtils.getResIdFromAttr(context, it) } ?: 0
        binding.ivTitle.visibility = if (imageRes != 0) View.VISIBLE else View.GONE
        if (imageRes != 0) binding.ivTitle.setImageResource(imageRes)
        binding.tvViewAll.visibility = if (item.hasViewAll) View.VISIBLE else View.GONE
    }

    /** The course list adapter's form: showBadge false hides the title image (the badge) whatever the item names. */
    fun bind(item: ImgTitleViewAllModel, showBadge: Boolean) {
        bind(item)
        if (!showBadge) binding.ivTitle.visibility = View.GONE
    }

    companion object Factory {
        fun getLayoutRes(): Int = R.layout.item_img_title_view_all

        /** The course exam list adapter's name for getLayoutRes(). */
        val layoutResId: Int get() = getLayoutRes()

        /** The course list adapter's (app.adapter3) name for getLayoutRes(). */
        fun layoutId(): Int = getLayoutRes()

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ImgTitleViewAllViewHolder =
            ImgTitleViewAllViewHolder(context, DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false))
    }
}
