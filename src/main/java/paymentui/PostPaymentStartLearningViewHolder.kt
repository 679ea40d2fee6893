package paymentui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentStartLearning
import com.dornerio.tbapp.payment.R
import l70.ItemPostPaymentStartLearningBinding

/**
 * The card that ends the screen after a course is bought: the course's name and "Start learning",
 * which closes the screen and so returns to the course it was bought from.
 */
class PostPaymentStartLearningViewHolder(private val binding: ItemPostPaymentStartLearningBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PostPaymentStartLearning) {
        binding.courseNameTv.text = item.courseName
        binding.startLearningBtn.setText(R.string.post_payment_start_learning)
        binding.startLearningBtn.setThrottledClickListener { (itemView.context as? Activity)?.finish() }
    }

    companion object {
        val layoutRes = R.layout.item_post_payment_start_learning

        fun create(layoutInflater: LayoutInflater, rootLayout: ViewGroup) = PostPaymentStartLearningViewHolder(
            DataBindingUtil.inflate(layoutInflater, layoutRes, rootLayout, false)
        )
    }
}
