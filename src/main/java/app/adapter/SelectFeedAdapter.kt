/*
 * Renders a mixed feed of model objects in one list. getItemViewType maps each item's class to a
 * layout id that serves as the view type, and onCreateViewHolder builds the holder for that id.
 * onBindViewHolder then dispatches on the holder's class and casts the item at that position to
 * what the holder expects. Updates go through ListAdapter with FeedItemDiffCallback, so callers
 * hand over whole lists with submitList. The adapter also remembers the last bound masterclass
 * holder so updateLesson can push a changed lesson into it.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.livecoaching.CategoryTitleViewHolder
import app.masterclass.ui2.LiveViewAllViewHolder
import app.masterclass.ui2.MasterclassHorizontalViewHolder
import app.select.holders.CustomGroupsViewHolder
import app.select.holders.PreviousBatchesTitleViewHolder
import app.select.holders.ProgramCardViewHolder
import app.select.holders.ProgramViewHolder
import app.select.holders.SuccessfulBatchViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.TestimonialsViewHolder
import app.select.holders.TopEducatorsViewHolder
import app.select.holders.ViewAllCoursesViewHolder
import app.databinding3.BatchTitleBinding
import app.databinding3.SuccessfulBatchBinding
import app.databinding3.SuggestedCourseBinding
import binding.CategoryTitleBinding
import androidx.paging.PagingData
import masterclassdata.TitleHeaderItem
import app.scholarship.ScholarshipHeadingViewHolder
import app.scholarship.ScholarshipTestViewHolder
import select.viewmodels.CourseCategoriesContentViewModel
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.coursesCategory.ProgramCardParent
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.models.customGroups.ClassesList
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfoList
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonialsList
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatchResponse
import com.dornerio.tbapp.models.viewType.OurPreviousSuccessfulBatchesTitleView
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.viewHolders.SuperGroupLoopingViewHolder

/**
 * listener may be null, but then a masterclass row fails at creation, and view-all rows and banner
 * callbacks are skipped. fromScreen is passed to several holders, some at creation and one at bind
 * time.
 */
class SelectFeedAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val fromScreen: String,
    private val listener: CourseCategoriesContentViewModel?,
    private val enableProgramFlag: Boolean,
) : ListAdapter<Any, RecyclerView.ViewHolder>(FeedItemDiffCallback()) {

    // Last bound masterclass row, used to push lesson updates into it
    private var masterclassHolder: MasterclassHorizontalViewHolder?=null

    fun getListener(): CourseCategoriesContentViewModel? {
        return listener
    }

    /**
     * When no masterclass row has been bound yet, the safe call skips the whole call, including
     * the lesson!! check. Once one has been bound, a null lesson throws NullPointerException. Only
     * the last bound holder receives the lesson, because each masterclass bind overwrites the
     * field.
     */
    fun updateLesson(lesson: Lesson?){
        masterclassHolder?.updateLesson(lesson!!);
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // Guards against NO_POSITION (-1), which FeedItemDecoration can pass in for views being
        // removed. getItem(-1) would throw IndexOutOfBoundsException.
        if(position < 0){
            return 0
        }

        // Several model types share one layout: String and TBSelectCourseCategoryTitle both use
        // the category title row, and PagingData and LessonsModel.Data both use the
        // masterclass row. onBindViewHolder tells them apart.
        getItem(position).apply {
            // An item whose class matches no branch gets view type 0. onCreateViewHolder has no
            // case for 0 unless a listed id equals 0, so it reaches its null branch and the !!
            // throws NullPointerException.
            return when(this){
                is Course -> SuggestedCourseViewHolder.factory.layoutId

                is Program -> ProgramViewHolder.layoutId

                is ProgramCardParent ->  ProgramCardViewHolder.factory.layoutId

                is OurPreviousSuccessfulBatchesTitleView -> PreviousBatchesTitleViewHolder.factory.layoutId

                is OurSuccessfulBatchResponse -> SuccessfulBatchViewHolder.layoutId

                is TBSelectCourseCategoryTitle -> CategoryTitleViewHolder.factory.layoutId

                is TargetSuperGroup -> SuperGroupLoopingViewHolder.layoutRes

                is PagingData<*> -> MasterclassHorizontalViewHolder.factory.layoutId

                is LessonsModel.Data -> MasterclassHorizontalViewHolder.factory.layoutId

                is TitleHeaderItem -> LiveViewAllViewHolder.layoutRes

                is StudentTestimonialsList -> TestimonialsViewHolder.factory.layoutRes

                is EducatorsInfoList -> TopEducatorsViewHolder.factory.layoutRes

                is ViewAllSuggestedCourses -> ViewAllCoursesViewHolder.factory.layoutId

                is ClassesList -> CustomGroupsViewHolder.factory.layoutRes

                is String -> CategoryTitleViewHolder.factory.layoutId

                is ScholarshipTest -> R.layout.tb_select_scholarship_test_parent

                is TbSelectScholarshipTestHeading -> R.layout.tb_select_scholarship_test_heading

                else -> 0
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).apply {
            // The casts in each branch hold because the holder was created for the view type
            // computed from an item of the same class at this position.
            when(holder){
                is PreviousBatchesTitleViewHolder ->{
                    holder.bind(this as OurPreviousSuccessfulBatchesTitleView)
                }

                is SuccessfulBatchViewHolder ->{
                    holder.bind(this as OurSuccessfulBatchResponse)
                }

                is SuggestedCourseViewHolder ->{
                    holder.bind(this as Course)
                }

                is ProgramViewHolder ->{
                    holder.bind(this as Program,enableProgramFlag)
                }

                is ProgramCardViewHolder ->{
                    holder.bind(this as ProgramCardParent, fromScreen)
                }

                is CategoryTitleViewHolder ->{
                    // Both TBSelectCourseCategoryTitle and String items map to this holder's view
                    // type, so the item's class picks which bind overload runs.
                    if(this is TBSelectCourseCategoryTitle){
                        holder.bind(this)
                    }else{
                        holder.bind(this as String)
                    }
                }

                is SuperGroupLoopingViewHolder ->{
                    // The holder reports two values through the lambda. These are forwarded,
                    // together with the same TargetSuperGroup item, to the listener's
                    // setBannerPosition. With a null listener the callback does nothing.
                    holder.bind(this as TargetSuperGroup){first,second->
                        getListener()?.setBannerPosition(this,first,second)
                    }
                }

                is MasterclassHorizontalViewHolder ->{
                    // Only the most recently bound masterclass holder is remembered, so
                    // updateLesson reaches that single row.
                    masterclassHolder = holder;
                    // The item is passed uncast because it can be either PagingData or
                    // LessonsModel.Data, both mapped to this view type.
                    holder.bind(this,true)
                }

                is LiveViewAllViewHolder -> {
                    holder.bind(this as TitleHeaderItem)
                }

                is TestimonialsViewHolder ->{
                    // This branch, like the educators and custom groups branches below, checks the
                    // item's type instead of casting it. An item of another class leaves the
                    // holder showing what it had before. The list is then cast to ArrayList, which
                    // throws ClassCastException if it is another list implementation.
                    if(this is StudentTestimonialsList)
                        holder.bind(this.studentTestimonials as ArrayList<Any>)
                }

                is TopEducatorsViewHolder ->{
                    if(this is EducatorsInfoList)
                    holder.bind(this.educatorsInfo as ArrayList<Any>)
                }

                is ViewAllCoursesViewHolder ->{
                    // With no listener this row is not bound at all, so the holder keeps earlier
                    // content or stays blank.
                    listener?.let {
                        holder.bind(it,this as ViewAllSuggestedCourses)
                    }
                }

                is CustomGroupsViewHolder ->{
                    if(this is ClassesList)
                        holder.submitClasses(this.classesList as ArrayList<Classe>)
                }

                is ScholarshipTestViewHolder ->{
                    holder.bind(this as ScholarshipTest)
                }

                is ScholarshipHeadingViewHolder ->{
                    holder.bind(this as TbSelectScholarshipTestHeading)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Each inflation passes attachToRoot false so RecyclerView can attach the view itself.
        // Branches match by equality in order, so if two ids were equal the earlier branch would
        // win.
        return when(viewType){
            PreviousBatchesTitleViewHolder.factory.layoutId -> {
                val binding = DataBindingUtil.inflate<BatchTitleBinding>(
                    inflater,
                    R.layout.item_our_previous_successful_batches_title_section, parent, false
                )
                PreviousBatchesTitleViewHolder(binding)
            }

            SuccessfulBatchViewHolder.layoutId ->{
                val binding = DataBindingUtil.inflate<SuccessfulBatchBinding>(
                    inflater,
                    R.layout.item_our_previous_successful_batches, parent, false
                )
                SuccessfulBatchViewHolder(binding,fromScreen)
            }

            SuggestedCourseViewHolder.factory.layoutId ->{
                val binding = DataBindingUtil.inflate<SuggestedCourseBinding>(
                    inflater,
                    R.layout.item_suggested_course, parent, false
                )
                SuggestedCourseViewHolder(binding,fragmentManager,fromScreen)
            }

            ProgramViewHolder.layoutId ->{
                ProgramViewHolder.create(inflater,parent,fromScreen)
            }

            ProgramCardViewHolder.factory.layoutId ->{
                ProgramCardViewHolder.factory.create(inflater,parent,fragmentManager,fromScreen)
            }

            CategoryTitleViewHolder.factory.layoutId ->{
                val binding = DataBindingUtil.inflate<CategoryTitleBinding>(
                    inflater,
                    R.layout.tb_select_course_category_title, parent, false
                )
                CategoryTitleViewHolder(binding)
            }

            SuperGroupLoopingViewHolder.layoutRes ->{
                SuperGroupLoopingViewHolder.create(inflater,parent,lifecycle)
            }

            MasterclassHorizontalViewHolder.factory.layoutId ->{
                // listener!! throws NullPointerException when the adapter was built with a null
                // listener and a masterclass row is created.
                MasterclassHorizontalViewHolder.factory.create(context,inflater,parent, listener!!,null, lifecycle)
            }
            LiveViewAllViewHolder.layoutRes -> {
                LiveViewAllViewHolder.create(context, inflater, parent)
            }
            TestimonialsViewHolder.factory.layoutRes ->{
                TestimonialsViewHolder.factory.create(context, inflater, parent)
            }
            TopEducatorsViewHolder.factory.layoutRes -> {
                TopEducatorsViewHolder.factory.create(context, inflater, parent)
            }
            ViewAllCoursesViewHolder.factory.layoutId-> {
                ViewAllCoursesViewHolder.factory.inflate(inflater, parent)
            }
            R.layout.tb_select_scholarship_test_parent ->{
                ScholarshipTestViewHolder.factory.create(inflater,parent)
            }
            R.layout.tb_select_scholarship_test_heading ->{
                ScholarshipHeadingViewHolder.factory.create(inflater,parent)
            }
            CustomGroupsViewHolder.factory.layoutRes->{
                CustomGroupsViewHolder.factory.create(context, inflater, parent, fromScreen)
            }
            else ->{
                // An unknown view type yields null here. The trailing !! turns it into a
                // NullPointerException instead of returning a null holder to RecyclerView.
                null
            }
        }!!
    }

}
