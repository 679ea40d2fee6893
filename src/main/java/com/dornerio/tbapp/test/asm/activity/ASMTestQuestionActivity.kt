/*
 * onCreate gives the shared view model the test id and language, connects the countdown view model
 * to it and adds the navigator. It requests the test only when no pages exist yet. The first
 * Success builds the page list, sets the adapter, picks the start page and starts the timer; each
 * page change writes its section back. Timer expiry, time-up and auto-submit all lead to
 * autoSubmit, which runs once. toastLiveData marks a finished submission for onSubmitted.
 */
package com.dornerio.tbapp.test.asm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.asm.submission.SubmissionAnimationDialogFragment
import app.asmtest.AsmTestSharedViewModel
import app.asmtest.CountDownViewModel
import app.testseries.instructions.AsmInstructionsFragment
import app.ui.binding.ActivityAsmTestQuestionLayoutBinding
import asm.test.submit.AsmTestSubmitDialog
import asmtest.questions.SectionQuestionsFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMViewPagerFragmentDetails
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.asm.asmDrawerNavigation.fragment.ASMTestQuestionNavigationFragment
import java.util.concurrent.TimeUnit

/**
 * The ASM test's question screen: the test (testId) in the language it was opened with. Its pages
 * are each section's instructions (when it has any) and then its questions, in section order; the
 * question navigator sits in the end drawer. Everything goes through AsmTestSharedViewModel, which
 * the pages, the navigator and the submit dialogs share.
 */
class ASMTestQuestionActivity : BaseActivity() {

    private lateinit var binding: ActivityAsmTestQuestionLayoutBinding
    private lateinit var sharedViewModel: AsmTestSharedViewModel
    private lateinit var countDownViewModel: CountDownViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_asm_test_question_layout)
        sharedViewModel = ViewModelProvider(this)[AsmTestSharedViewModel::class.java]
        // Missing extras become empty strings.
        sharedViewModel.setTestId(intent.getStringExtra(TEST_ID).orEmpty())
        sharedViewModel.setSelectedLanguage(intent.getStringExtra(LANG).orEmpty())
        // The countdown view model is taken from the shared one, marked ready and stored back
        // before observeViewModels subscribes to it.
        countDownViewModel = sharedViewModel.getCountDownTimerViewModel(this)
        sharedViewModel.setCountDownTimerReady(true)
        sharedViewModel.setTimerViewModel(countDownViewModel)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.navContainer.id, ASMTestQuestionNavigationFragment())
                .commit()
        }
        // The views are wired before observing, so a result delivered straight away finds its
        // callbacks in place.
        setupViews()
        observeViewModels()
        // The page list lives in the view model, so after recreation it is not empty and no new
        // request is made. The LiveData hands the last result back instead.
        if (sharedViewModel.viewPagerFragments.isEmpty()) loadTest()
    }

    private fun setupViews() {
        // Sections are taken in order: pages change through Next, a section's submit or the
        // navigator, not by swiping.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPageShown(position)
            }
        })
        binding.drawerButton.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.END) }
        // Next shows only on instruction pages, and buildPages puts the same section's questions
        // page right after.
        binding.nextButton.setOnClickListener { binding.viewPager.currentItem = binding.viewPager.currentItem + 1 }
        binding.submitButton.setOnClickListener { openSubmitDialog() }
        // Retry repeats the first request.
        binding.errorState.retry.setOnClickListener { loadTest() }
    }

    private fun loadTest() {
        // The request always uses FIRST_SECTION, 0 and QUESTIONS_PER_PAGE.
        sharedViewModel.getASMViewPagerFragmentDetails(FIRST_SECTION, 0, QUESTIONS_PER_PAGE)
    }

    private fun observeViewModels() {
        sharedViewModel.getViewPagerFragmentDetailsLiveData().observe(this) { result ->
            binding.loadingState.root.visibility = if (result is RequestResult.Loading) View.VISIBLE else View.GONE
            binding.errorState.root.visibility = if (result is RequestResult.Error) View.VISIBLE else View.GONE
            // A screen made again (e.g. rotated) gets the last result again: the pages and the
            // timer are made once, on the first load.
            if (result is RequestResult.Success) {
                val firstLoad = sharedViewModel.viewPagerFragments.isEmpty()
                // The list is filled before showPages builds an adapter over it, and the timer
                // starts only after the pages are shown.
                if (firstLoad) buildPages()
                showPages(firstLoad)
                if (firstLoad) startTimer()
            }
        }
        countDownViewModel.timerText.observe(this) { binding.timerText.text = it }
        countDownViewModel.remainingSeconds.observe(this) { sharedViewModel.setCurrentTime(it) }
        countDownViewModel.finished.observe(this) { if (it == true) sharedViewModel.triggerAutoSubmit() }
        // Either source leads to triggerAutoSubmit, and autoSubmit's guard makes repeated triggers
        // harmless.
        sharedViewModel.getTimeUpLiveData().observe(this) { if (it == true) sharedViewModel.triggerAutoSubmit() }
        sharedViewModel.getAutoSubmitLiveData().observe(this) { if (it == true) autoSubmit() }
        // True marks a finished submission.
        sharedViewModel.toastLiveData.observe(this) { if (it == true) onSubmitted() }
    }

    /** A section with instructions gets its instructions page ahead of its questions page. */
    private fun buildPages() {
        val pages = sharedViewModel.viewPagerFragments
        // Clearing first means rebuilding never duplicates pages.
        pages.clear()
        // Pages follow the map's iteration order. For example, section 1 with instructions and
        // section 2 without give pages 0 (section 1 instructions), 1 (section 1 questions) and 2
        // (section 2 questions).
        for ((sectionNumber, section) in sharedViewModel.getSectionDetailsMap()) {
            if (section.instructions.isNotEmpty()) {
                pages.add(ASMViewPagerFragmentDetails(sectionNumber, true, section.instructions, section.instructionsTime))
            }
            pages.add(ASMViewPagerFragmentDetails(sectionNumber, false, sectionTime = section.sectionTime))
        }
    }

    /** A resumed test opens on its current question's section; a remade screen on the section it showed. */
    private fun showPages(firstLoad: Boolean) {
        binding.titleText.text = sharedViewModel.getTestTitle()
        binding.viewPager.adapter = PagesAdapter(this, sharedViewModel.viewPagerFragments)
        val start = if (firstLoad) {
            // The current question from the saved test state, or an empty string, is turned into a
            // page index by the view model.
            sharedViewModel.getSectionPageIndex(sharedViewModel.getTestState()?.data?.currentQuestion.orEmpty())
        } else {
            // The first page of the stored section is its instructions page if it has one, so a
            // remade screen showing questions reopens on that section's instructions. A missing
            // section gives -1, which becomes 0.
            sharedViewModel.viewPagerFragments.indexOfFirst { it.sectionNumber == sharedViewModel.getCurrentSectionIndex() }.coerceAtLeast(0)
        }
        binding.viewPager.setCurrentItem(start, false)
        // This is called directly so the buttons and the section index are set even if no
        // page-change callback follows the jump.
        onPageShown(binding.viewPager.currentItem)
    }

    private fun startTimer() {
        val repository = sharedViewModel.getRepository()
        // The repository's time left and total duration are both taken as seconds.
        countDownViewModel.start2(repository.getTimeLeft().toLong(), repository.getDuration().toLong(), TimeUnit.SECONDS)
    }

    private fun onPageShown(position: Int) {
        // A position outside the page list changes nothing.
        val page = sharedViewModel.viewPagerFragments.getOrNull(position) ?: return
        sharedViewModel.setCurrentSectionIndex(page.sectionNumber)
        sharedViewModel.getPageIndexLiveData().value = page.sectionNumber
        // Instruction pages show only Next and question pages show only Submit.
        binding.nextButton.visibility = if (page.isInstructionFragment) View.VISIBLE else View.GONE
        binding.submitButton.visibility = if (page.isInstructionFragment) View.GONE else View.VISIBLE
    }

    /** A sectional test submits the current section; any other submits the whole test. */
    private fun openSubmitDialog() {
        // The third argument is the negation of isSectionalSubmit.
        AsmTestSubmitDialog.newInstance(
            sharedViewModel.getCurrentSectionIndex(),
            sharedViewModel.getSectionDetailsMap().size,
            !sharedViewModel.isSectionalSubmit()
        ).show(supportFragmentManager, "ASMTestSubmitDialogFragment")
    }

    private fun autoSubmit() {
        // Several sources can fire, and only the first call goes on.
        if (sharedViewModel.isAutoSubmitted()) return
        sharedViewModel.setAutoSubmitted(true)
        countDownViewModel.cancelTimer()
        // Setting time-up makes getTimeUpLiveData emit true and call triggerAutoSubmit again. The
        // guard above stops that from looping.
        sharedViewModel.setTimeUp(true)
        SubmissionAnimationDialogFragment.newInstance(sharedViewModel.getCurrentSectionIndex())
            .show(supportFragmentManager, "ASMTestSubmissionAnimationDialogFragment")
    }

    /** After the test's submit its result opens, as a normal test's does; after a section's, the next section opens. */
    private fun onSubmitted() {
        // The flag is reset first so a redelivered true after recreation is not handled twice.
        sharedViewModel.toastLiveData.value = false
        // Only a time-up submission opens the analysis, with an empty course id, and closes this
        // screen.
        if (sharedViewModel.isTimeUp()) {
            TestAnalysis2Activity.start(this, sharedViewModel.getTestId())
            finish()
            return
        }
        // This is the first page of a later section, so its instructions page comes first if it
        // has one. From section 1 in the example above it is index 2. With no later section the
        // pager stays where it is.
        val next = sharedViewModel.viewPagerFragments.indexOfFirst { it.sectionNumber > sharedViewModel.getCurrentSectionIndex() }
        if (next >= 0) binding.viewPager.currentItem = next
    }

    private class PagesAdapter(
        activity: ASMTestQuestionActivity,
        private val pages: List<ASMViewPagerFragmentDetails>
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = pages.size

        /**
         * An instructions page receives its page position, while a questions page receives its
         * section number.
         */
        override fun createFragment(position: Int): Fragment =
            if (pages[position].isInstructionFragment) AsmInstructionsFragment.newInstance(position)
            else SectionQuestionsFragment.newInstance(pages[position].sectionNumber)
    }

    companion object {
        const val TEST_ID = "test_id"
        const val LANG = "lang"
        private const val FIRST_SECTION = 1
        private const val QUESTIONS_PER_PAGE = 10

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
         */
        fun start(context: Context, testId: String?, lang: String) {
            context.startActivity(
                Intent(context, ASMTestQuestionActivity::class.java)
                    .putExtra(TEST_ID, testId).putExtra(LANG, lang)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
