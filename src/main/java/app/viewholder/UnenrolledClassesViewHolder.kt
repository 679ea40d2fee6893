/*
 * Binds a class the student has not joined into a list row. create inflates item_unenrolled_class,
 * the constructor looks up the title and logo views once, and bind fills them and sets the tap for
 * each item the row is reused for.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.loadImage
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.UnenrolledClasses

/**
 * A class the student is not enrolled in: its logo and title; a tap opens the class's course page.
 */
class UnenrolledClassesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): UnenrolledClassesViewHolder =
            UnenrolledClassesViewHolder(inflater.inflate(R.layout.item_unenrolled_class, parent, false))
    }

    private val titleTv: TextView = itemView.findViewById(R.id.class_title_tv)
    private val logoIv: ImageView = itemView.findViewById(R.id.class_logo_iv)

    fun bind(item: UnenrolledClasses) {
        // titles wins over title; with both null the row shows an empty title, and the course page
        // is opened with that same empty name.
        val title = item.titles ?: item.title ?: ""
        titleTv.text = title
        val logo = item.courseLogo
        // A missing logo clears the image, so a reused row does not keep the previous class's
        // logo.
        if (logo.isNullOrEmpty()) logoIv.setImageDrawable(null) else logoIv.loadImage(logo)
        itemView.setOnClickListener {
            // A null id makes the tap do nothing.
            item.id?.let { CourseActivity.start(itemView.context, title, it, false, 0, "") }
        }
    }
}
