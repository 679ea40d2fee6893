/*
 * Binds one notes row. It shows the title and, on a throttled click, posts the title and url pair
 * to the view model, or shows an error toast when the url is empty. create inflates layoutRes,
 * which TordeRenAdapter also uses as this holder's view type.
 */
package app.torderen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.coursevideo.CourseVideoViewModel
import databinding.ItemPdfNotesDownloadBinding
import app.ui.util.ToastUtils
import utils.throttleClicks
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.TordeRenViewType

class TordeRenViewHolder(
    val binding: ItemPdfNotesDownloadBinding
) : RecyclerView.ViewHolder(
    binding.root
) {

    fun bind(data: TordeRenViewType,
             viewModel: CourseVideoViewModel){
        binding.titleText.text = data.title
        // The click listener is set again on each bind, so a recycled row always acts on the item
        // it was last bound to.
        binding.root.throttleClicks {
            if(data.url.isNotEmpty()){
                viewModel.postTordeRen(Pair(data.title, data.url))
            } else {
                ToastUtils.showToast(binding.root.context, "Something went wrong!")
            }
        }
    }

    companion object {
        val layoutRes = R.layout.item_pdf_notes_download

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) : TordeRenViewHolder{
            val binding = DataBindingUtil.inflate<ItemPdfNotesDownloadBinding>(
                inflater, layoutRes, viewGroup, false
            )
            return TordeRenViewHolder(binding)
        }
    }
}
