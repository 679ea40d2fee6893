/*
 * Fills one course row in a list: a title, a logo, and two status lines. What the status lines
 * show depends on whether enrollment is over, whether it is a skill course, and on its dates.
 * Callers create holders through Factory.create and then call bindCourse for each position. They
 * pass in a VelviRaListener, which is told when the course image is tapped. textTwo and textThree
 * are nullable in the binding, so every write to them is skipped when the inflated layout lacks
 * them.
 */
package velvira

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.MaterialTextBinding
import app.ui.ext.loadImage
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.velviRa.VelviRaInfo

class VelviRaViewHolder(private val binding: MaterialTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * hideEndingOnText suppresses only textThree's closed and days-live text; textTwo still shows
     * its date.
     */
    fun bindCourse(
        listener: VelviRaListener,
        velviRaInfo: VelviRaInfo,
        hideEndingOnText: Boolean,
    ) {

        binding.textOne.text = velviRaInfo.title
        velviRaInfo.courseLogo?.let { binding.courseIv.loadImage(it) }
        with(binding) {
            courseIv.setOnClickListener {
                listener.onItemClick()
            }
        }

        // setPadding takes pixels, so this is 4 px on each side, not 4 dp. A recycled holder's
        // views are shown again, emptied, and lose a skill course's background.
        if (velviRaInfo.isSkillCourse){
            binding.textThree?.background = ContextCompat.getDrawable(itemView.context,R.drawable.skill_academy_background_green_rounded_4dp)
            binding.textThree?.setPadding(4,4,4,4)
        } else {
            binding.textThree?.background = null
            binding.textThree?.setPadding(0,0,0,0)
        }
        // Visibility and text are reset before the branches because the skill-course branch sets
        // both views GONE. A recycled holder would otherwise stay hidden or keep the previous
        // item's text.
        binding.textThree?.visibility = View.VISIBLE
        binding.textTwo?.visibility = View.VISIBLE
        binding.textThree?.text = ""
        binding.textTwo?.text = ""

        if (velviRaInfo.enrollmentOver) {
            if (!hideEndingOnText){
                binding.textThree?.text = "ENROLLMENT CLOSED"
            }
            // lastEnrollmentDate must be non-null once enrollment is over, or the !! throws during
            // binding.
            binding.textTwo?.let { it.text = "Ended on ${DateUtils2.formatDate(velviRaInfo.lastEnrollmentDate!!)}"}
        } else if (velviRaInfo.isSkillCourse){
            // A skill course whose enrollment is still open shows neither status line.
            binding.textThree?.let { it.visibility = View.GONE}
            binding.textTwo?.let { it.visibility = View.GONE}
        }else {
            // Example: a liveTag of "5" replaces the {days} placeholder in days_live_class with 5.
            // The match is case-sensitive.
            if (!hideEndingOnText && velviRaInfo.liveTag != null) {
                val daysText =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.days_live_class)
                binding.textThree?.let {
                    it.text = daysText.replace(
                        "{days}",
                        velviRaInfo.liveTag!!,
                        false
                    )
                }
            }
            // The start date is compared with the course info's currTime rather than the device
            // clock. If currTime does not parse, textTwo stays empty.
            velviRaInfo.startDate?.let {
                val today = DateUtils3.parseDate(velviRaInfo.currTime)
                val starton = DateUtils3.parseDate(it)
                today?.apply {
                    // A currTime later than the start date gives started_on, and an equal or
                    // earlier one gives starts_on. Both fill {date} with the formatted start date,
                    // and that formatting must not return null.
                    if (compareTo(starton) > 0) {
                        val startedOnText = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.started_on)
                        binding.textTwo?.let { it1 ->
                            it1.text = startedOnText.replace(
                                "{date}",
                                DateUtils2.formatDate(it)!!,
                                false
                            )
                        }
                    } else {
                        val startsOnTxt = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starts_on)
                        binding.textTwo?.let { it1 ->
                            it1.text = startsOnTxt.replace(
                                "{date}",
                                DateUtils2.formatDate(it)!!,
                                false
                            )
                        }
                    }
                }
            }
        }
    }

    companion object Factory {

        private val layoutRes = R.layout.video_select_course_item

        /**
         * Exposes the private layoutRes so adapters can use it as a view type.
         */
        val layoutId: Int
            get() = layoutRes

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            context: Context
        ): VelviRaViewHolder {
            // Inflated without attaching to the parent, since RecyclerView adds the holder's view
            // itself.
            val binding: MaterialTextBinding =
                DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return VelviRaViewHolder(binding)
        }
    }
}
