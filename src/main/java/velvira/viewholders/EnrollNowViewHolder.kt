/*
 * Shows an enroll-now item. A tap on its coupon-code text posts a new EnrollNowEvent on the
 * default EventBus, and any subscriber registered there handles it. bind does not read the
 * EnrollCourseItem passed to it. It calls clearState and then sets the click listener.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import binding.VelviRaEnrollNowItemBinding
import com.dornerio.tbapp.models.velviRa.EnrollCourseItem
import com.dornerio.tbapp.models.velviRa.EnrollNowEvent
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus

class EnrollNowViewHolder ( private val binding: VelviRaEnrollNowItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

fun bind(enrollCourseItem: EnrollCourseItem) {
    clearState()
    // setOnClickListener replaces any earlier listener, so rebinding a recycled holder does not
    // make one tap post several events.
    bindClickListener()
}

private fun bindClickListener() {
    binding.tvTestCouponCode.setOnClickListener {
        onEnrollClicked(it)
    }
}

private fun onEnrollClicked(view: View){
    // Each tap posts a fresh event object, and the tapped view is not used.
    EventBus.getDefault().post(EnrollNowEvent())
}


private fun clearState() {
}

companion object {
    fun create(inflater: LayoutInflater, viewGroup: ViewGroup): EnrollNowViewHolder {
        val binding = DataBindingUtil.inflate<VelviRaEnrollNowItemBinding>(
                inflater, R.layout.course_selling_enroll_now_item, viewGroup, false)
        return EnrollNowViewHolder(binding)
    }
}
}
