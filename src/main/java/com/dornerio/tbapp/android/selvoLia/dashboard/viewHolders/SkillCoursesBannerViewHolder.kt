/*
 * Binds one banner. Glide loads the image, the title line shows only when the banner asks for it
 * and has text, and a tap opens the redirect link with ACTION_VIEW.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SkillCoursesBannerBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner

/**
 * A skill course banner: its image, its title when it shows one, and its link when it is
 * clickable.
 */
class SkillCoursesBannerViewHolder(val context: Context, val binding: SkillCoursesBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SkillCoursesBanner, childFragmentManager: FragmentManager) {
        Glide.with(context).load(item.imageUrl).into(binding.bannerIv)
        // The title shows only when both showTitle is set and the title is non-empty; otherwise it
        // is hidden.
        binding.bannerTitleTv.visibility = if (item.showTitle && !item.title.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.bannerTitleTv.text = item.title
        // A banner needs both the clickable flag and a non-empty link before a tap does anything.
        if (item.isClickable && !item.redirectUrl.isNullOrEmpty()) {
            binding.root.setOnClickListener {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.redirectUrl)))
            }
        } else {
            // Clearing the listener keeps a recycled row from opening the link of a banner it
            // showed before.
            binding.root.setOnClickListener(null)
        }
    }
}
