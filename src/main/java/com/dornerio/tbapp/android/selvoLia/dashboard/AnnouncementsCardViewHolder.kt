/*
 * Binds one announcement to a dashboard card: HTML message text with a line count derived from
 * maxLength, sender name and label, avatar, elapsed time and a dismiss button. Dismissing asks the
 * shared dashboard view model to remove the announcement and appends its id to the checked list in
 * AppPrefs.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.AnnouncementsCardBinding
import app.prefs.AppPrefs
import html.HtmlUtils
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement
import com.dornerio.tbapp.resource_module.R
import app.ui.util.DimensionUtils
import com.bumptech.glide.Glide

class AnnouncementsCardViewHolder(
    val context: Context,
    val binding: AnnouncementsCardBinding,
    val maxLength: Int,
    val viewModel: SelvoLiaDashboardViewModel
) : RecyclerView.ViewHolder(binding.root) {

    val TESTBOOK_LOGO_URL = "https://cdn.example/assets/img/brand/logo-small.png"

    fun bind(item: Announcement, maxLength: Int) {
        with(binding) {
            // about 40 characters per line
            val maxLines = (maxLength / 40).run {
                // The bind argument maxLength shadows the constructor field and is the one used.
                // Integer division means 100 gives 2 lines, while 0 to 39 gives 0, which is raised
                // to 1.
                if (this == 0) {
                    return@run 1
                }
                return@run this
            }

            // Equal min and max give every card the same height in lines, whatever the message
            // length.
            announcementTv.minLines = maxLines
            announcementTv.maxLines = maxLines

            HtmlUtils.setHtmlText(announcementTv, context, item.msg)
            senderName.text = item.announcedBy.name

            // The role match ignores case, so "coach" also yields "Your Coach"; a null role yields
            // "Announcement".
            sender.text =  if(item.announcedBy.role?.equals("Coach", true) == true) "Your Coach" else "Announcement"

            // No image is loaded when dp is null or equals TESTBOOK_LOGO_URL, ignoring case.
            // A load still running for the card's earlier announcement is cancelled first.
            Glide.with(context).clear(teacherImageIv)
            teacherImageIv.setImageResource(R.drawable.ic_tb_logo_rounded_grey_border)
            item.announcedBy.dp?.let { dp ->
                if (!dp.equals(TESTBOOK_LOGO_URL, true)) {
                    DimensionUtils.loadImage(context, teacherImageIv, dp, R.drawable.ic_tb_logo_rounded_grey_border)

                }
            }
            // timeLeft is shown as given, with " Ago" appended.
            timeOfAnnouncement.text = "${item.timeLeft} Ago"

            dismissAnnouncement.visibility = View.VISIBLE

            // The listener is set again on every bind, so a recycled card dismisses the
            // announcement it currently shows.
            dismissAnnouncement.setOnClickListener {
                viewModel.removeAnnouncement(item._id, item.isPremiumCourse)
                // add ids to prefs
                val list = AppPrefs.getCheckedAnnouncements()
                list.add(item._id)
                AppPrefs.setCheckedAnnouncements(list)
            }
        }
    }
}
