package app.instructor.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.instructorAndValteRen.InstructorAndGuestSpeakerList

/**
 * The teachers row of a course page: the instructors, then the guest speakers, each a line with
 * the name and short bio after the list's secondary text; a missing list hides its section.
 */
class InstructorAndGuestSpeakerHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val instructorsTitle: TextView = view.findViewById(R.id.instructors_title)
    private val instructors: TextView = view.findViewById(R.id.instructors_list)
    private val speakersTitle: TextView = view.findViewById(R.id.speakers_title)
    private val speakers: TextView = view.findViewById(R.id.speakers_list)

    /** source: the page showing the row (the landing pages name themselves). */
    fun bind(item: InstructorAndGuestSpeakerList, source: String = "") {
        val instructorList = item.instructorList
        show(instructorsTitle, instructors, instructorList?.secondaryText,
            instructorList?.list?.map { listOfNotNull(it.name, it.shortBio).joinToString(" - ") })
        val speakerList = item.guestSpeakerList
        show(speakersTitle, speakers, speakerList?.secondaryText,
            speakerList?.list?.map { listOfNotNull(it.name, it.shortBio).joinToString(" - ") })
    }

    private fun show(title: TextView, list: TextView, secondaryText: String?, lines: List<String>?) {
        val visibility = if (lines == null) View.GONE else View.VISIBLE
        title.visibility = visibility
        list.visibility = visibility
        list.text = (listOfNotNull(secondaryText?.takeIf { it.isNotEmpty() }) + lines.orEmpty()).joinToString("\n")
    }

    companion object {
        val layoutId: Int = R.layout.item_instructor_and_guest_speaker

        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = layoutId

        fun create(inflater: LayoutInflater, parent: ViewGroup): InstructorAndGuestSpeakerHolder =
            InstructorAndGuestSpeakerHolder(inflater.inflate(layoutId, parent, false))
    }
}
