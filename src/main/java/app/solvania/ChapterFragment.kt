/*
 * onViewCreated reads the ChapterPageBundle from the arguments, takes the activity-scoped
 * ChapterTabViewModel, starts the chapter load through retry, then builds the two-page pager. Both
 * tabs receive a ChapterLessonsBundle copied from the page bundle, plus this fragment so they can
 * call retry.
 */
package app.solvania

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.galvevan.CardBuilder
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.bundle.ChapterLessonsBundle
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The chapter page of the study tab: ChapterActivity hands it the ChapterPageBundle it was started
 * with. It loads the chapter (the tabs take its title) and shows its practice and notes tabs
 * (ChapterPracticeFragment, ChapterNotesFragment), which ask it to retry with them.
 */
class ChapterFragment : Fragment() {

    /**
     * Set in onViewCreated; calling retry before then throws, since the property is lateinit.
     */
    private lateinit var viewModel: ChapterTabViewModel
    private var pageBundle: ChapterPageBundle? = null

    companion object {
        fun newInstance(pageBundle: ChapterPageBundle): ChapterFragment =
            ChapterFragment().apply {
                // The key must match the one onViewCreated reads back.
                arguments = Bundle().apply { putParcelable("pageBundle", pageBundle) }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.chapter_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageBundle = arguments?.getParcelable("pageBundle")
        // Scoped to the activity, so this fragment shares one ChapterTabViewModel with others that
        // ask the activity's provider; the factory runs only if none exists yet.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProviderFactory(ChapterTabViewModel::class) { ChapterTabViewModel(CardBuilder(resources)) }
        ).get(ChapterTabViewModel::class.java)
        // Must follow both assignments above, because retry reads pageBundle and viewModel.
        retry()

        // The tabs read the same key; a null pageBundle puts null under it.
        val tabsBundle = Bundle().apply {
            putParcelable("pageBundle", pageBundle?.let {
                ChapterLessonsBundle(
                    subjectId = it.subjectId, chapterId = it.chapterId, examName = it.examName,
                    isSuper = it.isSuper, goalId = it.goalId, goalTitle = it.goalTitle, screen = it.screen
                )
            })
        }
        val pager = view.findViewById<ViewPager2>(R.id.chapter_view_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            // Position 0 is practice and 1 is notes, the same order the mediator uses for the tab
            // titles.
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) ChapterPracticeFragment.newInstance(tabsBundle, this@ChapterFragment)
                else ChapterNotesFragment.newInstance(tabsBundle, this@ChapterFragment)
        }
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.chapter_tab_layout), pager) { tab, position ->
            tab.setText(if (position == 0) com.dornerio.tbapp.resource_module.R.string.practice else com.dornerio.tbapp.resource_module.R.string.notes)
        }.attach()
    }

    /** Loads the chapter again (its title); the tabs call it when they retry their own lists. */
    fun retry() {
        // Does nothing while pageBundle is null; the ids go to the view model as strings.
        pageBundle?.let { viewModel.getChapterData(it.subjectId.toString(), it.chapterId.toString()) }
    }
}
