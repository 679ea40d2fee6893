/*
 * Binds the exam-pass title header, choosing between a fixed description and one that includes the
 * student count and exam title.
 */
package selvotro.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.databinding2.SelvoTroTitleItemBinding

import com.dornerio.tbapp.models.exam.examPasses.ExamPassesTitleHeader
import com.dornerio.tbapp.resource_module.R

class SelvoTroTitleViewHolder(private val binding: SelvoTroTitleItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(examTestbookPassHeader: ExamPassesTitleHeader){
        val studentCount = examTestbookPassHeader.tbPassStudentCount
        // A null or empty count shows only the fixed testbook_pass_description string.
        if(studentCount.isNullOrEmpty()){
            binding.descriptionText.text = itemView.context.getString(R.string.testbook_pass_description)
        } else{
            // Parts are joined with no added spaces, e.g. count "500" gives "500" + selections_in
            // + exam title + ending text, so any spacing must come from the string resources.
            binding.descriptionText.text = studentCount.toString() + itemView.context.getString(R.string.selections_in) +
            examTestbookPassHeader.tbPassExamTitle + itemView.context.getString(R.string.testbook_pass_description_ending_text)
        }
    }

    companion object{

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SelvoTroTitleViewHolder{
            val binding = DataBindingUtil.inflate<SelvoTroTitleItemBinding>(inflater,
                com.dornerio.tbapp.R.layout.exam_pass_title_item,viewGroup,false)
            return SelvoTroTitleViewHolder(binding)
        }
    }
}
