/*
 * Binds an exam-pass promotion item, showing its test and course counts in a data-bound row.
 */
package selvotro.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.databinding2.SelvoTroVideoTestItemBinding

import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesPromotion

class SelvoTroPromotionViewHolder(private val binding: SelvoTroVideoTestItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(examPassesPromotion: ExamPassesPromotion){
        // The counts are assigned to the text views as given, with no formatting added.
        binding.testCountTv.text = examPassesPromotion.testCount
        binding.courseCountTv.text = examPassesPromotion.courseCount
    }

    companion object{

        /**
         * Inflates with attachToParent false because the RecyclerView adds the row itself; the
         * layout comes from the app R, not resource_module.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SelvoTroPromotionViewHolder{
            val binding = DataBindingUtil.inflate<SelvoTroVideoTestItemBinding>(inflater,
                R.layout.exam_pass_video_test_item,viewGroup,false)
            return SelvoTroPromotionViewHolder(binding)
        }
    }
}
