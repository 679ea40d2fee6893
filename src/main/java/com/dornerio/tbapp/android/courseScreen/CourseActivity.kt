package com.dornerio.tbapp.android.courseScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.detail.AboutCourseAdapter
import app.course.detail.AboutTheCourseViewModel
import app.course.viewholder.CourseOverviewViewHolder
import app.course.viewholder.SubjectFilterViewHolder
import app.nortenix.viewmodel.CourseCurriculumViewModel
import app.ui.util.ToastUtils
import course.curriculum.CourseCurriculumFragment
import course.curriculum.WhatIsCoveredFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.passCourse.PassCourseOverview
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredSubject
import com.dornerio.tbapp.network.RequestResult

/**
 * A course's page (its title and id, whether enrolment is over, the tab it opens on and where it
 * was opened from): the course's overview row (its title, and the free demo tag when the course has
 * a demo, which opens the curriculum on the demo), its subjects (each opens that subject's
 * curriculum), then what AboutTheCourseViewModel tells of the course. The course and its subjects
 * come from the curriculum's view model, as the curriculum page loads them.
 */
class CourseActivity : BaseActivity() {

    private val overview = OverviewAdapter()
    private val subjects = SubjectsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ViewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_course_screen)
        val courseId = intent.getStringExtra("course_id").orEmpty()
        overview.item = PassCourseOverview(intent.getStringExtra("course_title"), null)
        val about = AboutCourseAdapter(this, supportFragmentManager, "Course Screen")
        val list = binding.root.findViewById<RecyclerView>(R.id.course_screen_rv).apply {
            layoutManager = LinearLayoutManager(this@CourseActivity)
            adapter = ConcatAdapter(overview, subjects, about)
        }
        // The curriculum pages open over the page (showPage): the list hides while one is shown, a page restored after a turn too.
        val showList = { list.visibility = if (supportFragmentManager.backStackEntryCount == 0) View.VISIBLE else View.GONE }
        supportFragmentManager.addOnBackStackChangedListener(showList)
        showList()
        val curriculumViewModel = ViewModelProvider(this)[CourseCurriculumViewModel::class.java]
        curriculumViewModel.courseSubjects.observe(this) { showCourse(it) }
        curriculumViewModel.loadCourseSubjects(courseId)
        val aboutViewModel = ViewModelProvider(this)[AboutTheCourseViewModel::class.java]
        aboutViewModel.courseDetailsResult.observe(this) { result ->
            when (result) {
                is RequestResult.Success -> about.submitList(result.data as List<Any>)
                is RequestResult.Error -> ToastUtils.showToast(this, getString(R.string.something_went_wrong))
                else -> {}
            }
        }
        aboutViewModel.getCourseDetails(courseId, "")
    }

    /** The course (its title and whether it has a free demo) and its subjects, as the curriculum lists them. */
    private fun showCourse(data: List<Any>) {
        data.filterIsInstance<CourseResponse>().firstOrNull()?.data?.product?.let { product ->
            overview.item = PassCourseOverview(product.titles ?: overview.item.courseTitle, null)
            overview.showDemoTag = product.isDemoModuleAvail
            overview.notifyItemChanged(0)
        }
        subjects.items = data.filterIsInstance<WhatIsCoveredSubject>()
            .mapNotNull { subject -> subject.id?.let { SubjectFilter(it, subject.name) } }
        subjects.notifyDataSetChanged()
    }

    /** The course's free demo (its curriculum page opens on the "Free Demo" tab). */
    fun openFreeDemo() {
        val courseId = intent.getStringExtra("course_id") ?: return
        val args = Bundle().apply {
            putString("course_id", courseId)
            putString("course_name", intent.getStringExtra("course_title"))
            putInt("set_position", 0)
        }
        showPage(WhatIsCoveredFragment.newInstance(args))
    }

    /** The curriculum of one of the course's subjects. */
    fun openSubjectCurriculum(subjectId: String) {
        val courseId = intent.getStringExtra("course_id") ?: return
        val args = Bundle().apply {
            putString("course_id", courseId)
            putString("subject_id", subjectId)
        }
        showPage(CourseCurriculumFragment.newInstance(args))
    }

    private fun showPage(page: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, page)
            .addToBackStack(null)
            .commit()
    }

    private class OverviewAdapter : RecyclerView.Adapter<CourseOverviewViewHolder>() {
        lateinit var item: PassCourseOverview
        var showDemoTag = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CourseOverviewViewHolder.create(LayoutInflater.from(parent.context), parent)

        override fun onBindViewHolder(holder: CourseOverviewViewHolder, position: Int) = holder.bind(item, showDemoTag)

        override fun getItemCount(): Int = 1
    }

    private class SubjectsAdapter : RecyclerView.Adapter<SubjectFilterViewHolder>() {
        var items: List<SubjectFilter> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SubjectFilterViewHolder.create(LayoutInflater.from(parent.context), parent)

        override fun onBindViewHolder(holder: SubjectFilterViewHolder, position: Int) = holder.bind(items[position])

        override fun getItemCount(): Int = items.size
    }

    companion object {
        fun start(context: Context, title: String, courseId: String, isEnrollmentOver: Boolean, tab: Int, from: String) {
            val intent = Intent(context, CourseActivity::class.java)
                .putExtra("course_title", title)
                .putExtra("course_id", courseId)
                .putExtra("is_enrollment_over", isEnrollmentOver)
                .putExtra("tab", tab)
                .putExtra("from", from)
            context.startActivity(intent)
        }
    }
}
