/*
 * Shows enrolled courses with progress, catalogue courses and title headers together in one
 * RecyclerView. Items are submitted as Any and diffed with CourseDiffCallback. getItemViewType
 * maps each item's type to a layout id, onCreateViewHolder turns that same id back into the
 * matching holder, and onBindViewHolder casts the item to the type that holder expects. Before an
 * enrolled course is bound, its nested class data is given a live-class status worked out from the
 * course's current time.
 */
package app.courses.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.courselist2.CourseItemViewHolder
import app.databinding2.CoursesTitleItemBinding
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.enroll.EnrolledCourseData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.resource_module.R
import liveclass.LiveClassTimeUtil
import coursecards.CourseProgressViewHolder
import coursecards.TitleViewHolder

/**
 * fromScreen is handed only to catalogue course holders.
 */
class CoursesAdapter(private val context: Context,private val fromScreen:String) : ListAdapter<Any, RecyclerView.ViewHolder>(CourseDiffCallback(context)) {

    // Fills in the status text shown for the next live class of an enrolled course
    private fun updateNextLiveClassStatus(
            enrolledCourseData: EnrolledCourseData,
            enrolledClassData: EnrolledClassData
    ): EnrolledClassData {
        val status: String = LiveClassTimeUtil.getStatus(
                context.resources,
                enrolledCourseData.curTime,
                enrolledClassData.liveVideo.startTime,
                enrolledClassData.liveVideo.duration
        )
        // Three status keys get fixed handling, and any other value is treated as readable text to
        // show after the next-live-class label.
        when (status) {
            "live_class_expired" -> {
                enrolledClassData.nextLiveClassStatus = "live_class_expired"
            }
            "live_in_x_time" -> {
                // In this case the status text is left empty, and the remaining time, from the
                // video start and the course's current time, is stored in nextLiveClassTimeLeft.
                enrolledClassData.nextLiveClassStatus = ""
                enrolledClassData.nextLiveClassTimeLeft = LiveClassTimeUtil.getTimeLeft(enrolledClassData.liveVideo.startTime,enrolledCourseData.curTime)
            }
            "live_now" -> {
                enrolledClassData.nextLiveClassStatus =
                        context.getString(R.string.live_class_in_progress)
            }
            else -> {
                // For a status "S" the result is the next_live_class string immediately followed
                // by "S", with no separator added.
                enrolledClassData.nextLiveClassStatus = String.format(
                        "%s%s",
                        context.getString(R.string.next_live_class),
                        status
                )
            }
        }
        // The object passed in is changed in place and returned, so the item held by the list is
        // updated on each bind.
        return enrolledClassData
    }

    /**
     * Layout resource ids double as view type ids. Any other item gets 0, for which
     * onCreateViewHolder has no branch.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if(getItem(position) is EnrolledCourseData){
            com.dornerio.tbapp.R.layout.course_progress_item
        } else if(getItem(position) is Course){
            com.dornerio.tbapp.R.layout.course_item
        } else if(getItem(position) is TitleItem){
            com.dornerio.tbapp.R.layout.courses_title_item
        } else
            0
    }

    /**
     * Made public so code outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

                        // Each holder type implies the item type chosen in getItemViewType, so the
                        // casts hold only while the view type and the item stay in step.
                        when (holder) {
                            is CourseItemViewHolder -> {
                                holder.bindCourse(null,item as Course)
                            }
                            is CourseProgressViewHolder -> {
                                // The class data given is the item's own enrolledData, with its
                                // status filled in just before binding.
                                holder.bind(context,null,updateNextLiveClassStatus(
                                    item as EnrolledCourseData,
                                     item.enrolledData
                                ))
                            }
                            is TitleViewHolder -> {
                                holder.bind(item as TitleItem)
                            }
                        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var holder : RecyclerView.ViewHolder? = null


        // The branches mirror getItemViewType. Title holders are built here from a data-binding
        // inflate, while the other two holders come from their create functions.
        if(viewType == com.dornerio.tbapp.R.layout.course_progress_item){
            holder =  CourseProgressViewHolder.create(inflater, parent)
        }else if(viewType == com.dornerio.tbapp.R.layout.course_item) {
            holder = CourseItemViewHolder.create(context, inflater, parent,fromScreen)
        }else if (viewType == com.dornerio.tbapp.R.layout.courses_title_item){
            var binding = DataBindingUtil.inflate<CoursesTitleItemBinding>(inflater, com.dornerio.tbapp.R.layout.courses_title_item, parent, false)
            holder = TitleViewHolder(binding, context)
        }



        // holder is non-null only when viewType matched one of the three layouts; otherwise !!
        // throws.
        return holder!!
    }
}
