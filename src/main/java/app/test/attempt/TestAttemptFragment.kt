package app.test.attempt

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.test.items.TestSubmitDialogFragment
import app.ui.util.ToastUtils
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails
import com.dornerio.tbapp.network.NetworkUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class TestAttemptFragment : Fragment() {
    /**
     * Unchosen section: shows a reset dialog if a sibling is already chosen, otherwise posts it
     * directly. Tapping an already chosen section resets it.
     */
    class SelectSectionAction(private val details: GenericSectionDetails, private val fragment: TestAttemptFragment) : () -> Unit {
        override fun invoke() {
            if (!details.isChosen) {
                if (fragment.testAttemptSharedViewModel.hasChosenSibling(details)) {
                    fragment.showResetDialog(details)
                } else {
                    fragment.testAttemptSharedViewModel.postOptionalSection(details, false)
                }
            } else {
                fragment.onOptionalSectionReset(details)
            }
        }
    }

    class NumericalSubmitAction(private val fragment: TestAttemptFragment) : () -> Unit {
        override fun invoke() {
            // Reapply the pending state before proceeding
            if (fragment.testAttemptSharedViewModel.getQuestionDetails(fragment.testAttemptSharedViewModel.getQuestionLang())?.isNumerical == true) {
                fragment.testAttemptSharedViewModel.reapplyPendingText(fragment.testAttemptSharedViewModel.getQuestionLang(), NetworkUtils.isNetworkAvailable(fragment.context))
                // hiding keyboard

                fragment.activity?.let {
                    fragment.hideKeyboard(it)
                }
            }
            // Proceed with showing the submission prompt
            if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                // The pager's current item indexes questionIds. If no details exist for that id,
                // nothing is shown.
                val questionDetails = fragment.testAttemptSharedViewModel.getQuestionDetails(fragment.questionIds[fragment.binding.viewPager.currentItem])
                if (questionDetails != null) {
                    questionDetails.sectionNumber
                    var bundle = Bundle()
                    bundle.putBoolean("submit_test", true)
                    TestSubmitDialogFragment.FACTORY.newInstance(bundle).show(fragment.childFragmentManager, "TestAttemptDetailsConfirmationFragment")
                }
            } else {
                // Offline, the submit prompt replaces the confirmation dialog.
                fragment.showSubmitPrompt(false)
            }
        }
    }

    class SwitchBlockedToast(private val blocked: Boolean, private val fragment: TestAttemptFragment) : () -> Unit {
        override fun invoke() {
            // Exactly one toast shows; blocked chooses which message.
            if (blocked) ToastUtils.showToast(fragment.requireContext(), fragment.getString(com.dornerio.tbapp.test.R.string.please_wait_or_submit_section))
            if (!blocked) ToastUtils.showToast(fragment.requireContext(), fragment.getString(com.dornerio.tbapp.resource_module.R.string.test_you_cannot_switch_seections))
        }
    }

    /**
     * questionId is read from the ref when invoked, so the caller can update its element after
     * building this action.
     */
    class SectionTabAdvance(private val fragment: TestAttemptFragment, private val index: Int, private val questionId: Ref.ObjectRef<String>) : () -> Unit {

        override fun invoke() {
            // Reapply the pending state before proceeding

            if (fragment.sectionQuestionIds.getOrNull(index)?.let { fragment.testAttemptSharedViewModel.getQuestionDetails(it) }?.isNumerical == true) {
                fragment.testAttemptSharedViewModel.reapplyPendingText(questionId.element, NetworkUtils.isNetworkAvailable(fragment.context))

                // hiding keyboard
                fragment.activity?.let {
                    fragment.hideKeyboard(it)
                }
            }

            // At the last question, or when the next question is in another section, the tab for
            // the current question's section is selected instead of paging. Example: sections [0,
            // 0, 1] at index 1 gives 0 != 1, so tab 0 is selected.
            if (index + 1 >= fragment.sectionQuestionIds.size ||
                fragment.sectionQuestionIds.getOrNull(index)?.let { fragment.testAttemptSharedViewModel.getQuestionDetails(it) }?.sectionNumber !=
                fragment.sectionQuestionIds.getOrNull(index + 1)?.let { fragment.testAttemptSharedViewModel.getQuestionDetails(it) }?.sectionNumber) {
                fragment.sectionQuestionIds.getOrNull(index)?.let { fragment.testAttemptSharedViewModel.getQuestionDetails(it) }?.sectionNumber?.let {
                    val tab = fragment.binding.tabLayout.getTabAt(it)
                    tab?.select()
                }
            } else {
                fragment.binding.viewPager.currentItem = fragment.binding.viewPager.currentItem + 1
            }
        }
    }
    class TooltipTouchListener(
        private val cardView: CardView,
        private val fragment: TestAttemptFragment,
        private val details: GenericSectionDetails
    ) : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            // Only ACTION_DOWN repositions and toggles the tooltip, so later events in the same
            // gesture do not toggle it again.
            if (event?.action == MotionEvent.ACTION_DOWN) {
                val location = IntArray(2)
                cardView.getLocationOnScreen(location)

                // Example: 3 answered, max 5, total 8 gives "• 3 Qs. Answered\n• You can attempt
                // any \n5 Qs. out of 8 Qs.\n".
                fragment.binding.languageInfoTooltipTv.text =
                    "• " + details.attemptedList.size + " Qs. Answered\n" +
                        "• You can attempt any \n" + details.maxAttemptableCount + " Qs. out of " + details.totalQuestions + " Qs.\n"
                // Tooltip goes at the card's top-left screen position, where location is [x, y].
                fragment.binding.languageInfoTooltipLl.x = location[0].toFloat()
                fragment.binding.languageInfoTooltipLl.y = location[1].toFloat()
                fragment.toggleTooltipWithDefaults(fragment.binding.languageInfoTooltipLl)
            }
            // The view still handles the event itself. When there is no view, the event counts as
            // consumed.
            return view?.onTouchEvent(event) ?: true
        }
    }

    class SectionTooltipTouchListener(
        private val cardView: CardView,
        private val details: GenericSectionDetails?,
        private val fragment: TestAttemptFragment
    ) : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                val location = IntArray(2)
                cardView.getLocationOnScreen(location)
                // With null details, the previous tooltip text stays; only the position and toggle
                // change.
                details?.let {
                    fragment.binding.languageInfoTooltipTv.text =
                        "• " + it.attemptedList.size + " Qs. Answered\n" +
                            "• You can attempt any \n" + it.maxAttemptableCount + " Qs. out of " + it.totalQuestions + " Qs.\n"
                }

                fragment.binding.languageInfoTooltipLl.x = location[0].toFloat()
                fragment.binding.languageInfoTooltipLl.y = location[1].toFloat()

                // Toggle the tooltip visibility
                fragment.toggleTooltipWithDefaults(fragment.binding.languageInfoTooltipLl)
            }
            return view?.onTouchEvent(event) ?: true
        }
    }

    private suspend fun hideTooltipAfterDelay(view: View) {
        delay(4000L)
        // INVISIBLE keeps the tooltip's layout space, unlike GONE.
        view.visibility = View.INVISIBLE
    }
}
