/*
 * Builds the subject page from the bundle in its arguments. A view model made through a factory
 * loads the subject, and its title is written when a success arrives. A ViewPager2 holds three tab
 * fragments built from one bundle with the subject id. TabLayoutMediator labels the tabs from a
 * title list kept in the same order as the fragments were added. The default screen, matched
 * against those titles, picks the starting page.
 */
package subjects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.galvevan.SubjectRepository
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.bundle.SubjectLessonsBundle
import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectResponse
import com.dornerio.tbapp.network.RequestResult
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import study.lessons.LessonPagerAdapter
import study.lessons.PracticeLessonsFragment
import study.lessons.SubjectDrariRoFragment
import study.lessons.SubjectLessonsFragment
import study.lessons.SubjectTabViewModel

/**
 * The subject page of the study tab: SubjectActivity hands it the SubjectPageBundle it was started
 * with (subject id, whether it was opened on that subject, the screen to show first). It loads the
 * subject (its title) and shows its lessons, practice and notes tabs (study.lessons), each opened
 * with the subject's SubjectLessonsBundle; the tab whose title is the default screen comes first.
 */
class SubjectFragment : Fragment() {

    companion object {
        fun newInstance(pageBundle: SubjectPageBundle): SubjectFragment =
            SubjectFragment().apply {
                // Stored under "pageBundle", the key onViewCreated reads back. A fragment made
                // without newInstance returns early there and sets up nothing.
                arguments = Bundle().apply { putParcelable("pageBundle", pageBundle) }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.subject_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageBundle = arguments?.getParcelable<SubjectPageBundle>("pageBundle") ?: return
        // Scoped to this fragment, so the view model and its loaded data outlive a recreated view.
        // The factory lambda runs only when no view model exists yet.
        val viewModel = ViewModelProvider(
            this,
            ViewModelProviderFactory(SubjectTabViewModel::class) { SubjectTabViewModel(SubjectRepository(resources)) }
        )[SubjectTabViewModel::class.java]
        val title = view.findViewById<TextView>(R.id.subject_title)
        viewModel.subjectData.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                // Results that are not a success leave the title as it is. A payload that is not a
                // SubjectResponse, or any missing level on the way to the title, sets the text to
                // null and so clears it.
                title.text = (result.data as BaseResponse<*>).let { it.data as? SubjectResponse }?.subject?.properties?.title
            }
        }
        viewModel.getSubjectData(pageBundle.subjectId)

        // The one bundle built here holds only the subject id, and it is passed to each of the
        // three tabs.
        val tabsBundle = Bundle().apply { putParcelable("pageBundle", SubjectLessonsBundle(subjectId = pageBundle.subjectId)) }
        // childFragmentManager and the view's lifecycle tie the tab fragments to this page's view
        // rather than to the fragment itself.
        val adapter = LessonPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        adapter.addFragment(SubjectLessonsFragment.newInstance(tabsBundle))
        adapter.addFragment(PracticeLessonsFragment.newInstance(tabsBundle))
        adapter.addFragment(SubjectDrariRoFragment.newInstance(tabsBundle))
        // The order must match the addFragment calls above, because a tab's position indexes this
        // list for its label.
        val titles = listOf(
            com.dornerio.tbapp.resource_module.R.string.lessons_title,
            com.dornerio.tbapp.resource_module.R.string.practice,
            com.dornerio.tbapp.resource_module.R.string.notes
        ).map { getString(it) }
        val pager = view.findViewById<ViewPager2>(R.id.subject_view_pager)
        pager.adapter = adapter
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.subject_tab_layout), pager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        // Matches the default screen against the localized tab titles, ignoring case. For example,
        // if the practice title reads "Practice", a default of "practice" gives index 1 and that
        // tab opens without animation. No match gives -1, and index 0 is already showing, so both
        // cases are skipped.
        titles.indexOfFirst { it.equals(pageBundle.defaultScreen, ignoreCase = true) }
            .takeIf { it > 0 }?.let { pager.setCurrentItem(it, false) }
    }
}
