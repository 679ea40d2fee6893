/*
 * Binds a section title row: the text comes from TitleItem, skill-course titles get extra margins,
 * and the two live-class flags pick which of two right-hand lines is shown, if any.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SelvoLiaTitleBinding
import com.dornerio.tbapp.models.viewType.TitleItem
import utils.Dimens

class SelvoLiaTitleViewHolder(val binding: SelvoLiaTitleBinding, val context: Context) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(title: TitleItem) {
        //  set top margin for skill course
        if (title.isForSkillCourse) {
            val layoutInfo = binding.courseTitle.layoutParams as ViewGroup.MarginLayoutParams
            // Margins are 16, 40 and 16 dp, with 0 at the bottom; the larger top margin separates
            // the skill-course section.
            layoutInfo.setMargins(Dimens.dp(16), Dimens.dp(40), Dimens.dp(16), 0)
            binding.courseTitle.layoutParams = layoutInfo
        }
        binding.courseTitle.text = title.getTitleString(context)

        // A live class being joined shows the line without margin, any other live class shows the
        // line with margin, and non-live titles hide both lines.
        if (title.isForLiveClass && title.isForJoinLiveClass) {
            binding.rightLineMargin.visibility = View.GONE
            binding.rightLineNoMargin.visibility = View.VISIBLE
        } else if (title.isForLiveClass && !title.isForJoinLiveClass) {
            binding.rightLineMargin.visibility = View.VISIBLE
            binding.rightLineNoMargin.visibility = View.GONE
        } else {
            binding.rightLineMargin.visibility = View.GONE
            binding.rightLineNoMargin.visibility = View.GONE
        }
    }
}
