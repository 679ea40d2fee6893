/*
 * Renders a feedback questionnaire as a horizontal list that moves only under code control, then
 * swaps in a greeting once the last question is answered. bind() sets up the adapter once per
 * holder, submits the questions and subscribes to the shared view model's selected-option stream.
 * Each emitted question id is looked up in the adapter's current list and either scrolls one item
 * forward or calls showGreeting(). The list stays layout-suppressed between moves, so touch
 * scrolling is dropped and only the observer's unsuppress, scroll, resuppress sequence moves it.
 */
package evrito

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FeedbackFormBinding
import app.prefs.AppPrefs
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.ui.ext.toRefreshable
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormQuestions
import com.dornerio.tbapp.tb_super.R
import qualevia.FeedbackFormAdapter

class FeedbackFormViewHolder(
    private val binding: FeedbackFormBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Kept so the next bind() can detach the observer registered by the previous one.
     */
    private var refreshableSelectedOption: LiveData<*>? = null

    lateinit var adapter: FeedbackFormAdapter

    fun bind(
        sharedViewModel: ObreDexLandingSharedViewModel,
        lifecycleOwner: LifecycleOwner,
        feedbackFormData: FeedbackFormData
    ) {
        // A recycled holder is bound many times; the adapter and layout manager are built only on
        // the first bind and reused afterwards.
        if (!::adapter.isInitialized) {
            adapter = FeedbackFormAdapter(sharedViewModel)
            layoutManager = LinearLayoutManager(
                /* context = */ binding.root.context,
                /* orientation = */ LinearLayoutManager.HORIZONTAL,
                /* reverseLayout = */ false
            )
            binding.rvQuestions.layoutManager = layoutManager
            binding.rvQuestions.adapter = adapter
            // Suppressed layout drops scroll calls and touch scrolls, so the user cannot swipe
            // between questions.
            binding.rvQuestions.suppressLayout(true)
        }


        // toList() hands the adapter a fresh copy, so later changes to listOfQuestions do not
        // alter the submitted list.
        adapter.submitList(feedbackFormData.listOfQuestions.toList())
        binding.rvQuestions.isVisible = true
        binding.questionsHeader.isVisible = true
        binding.greetingLayout.isVisible = false

        // Requires a non-empty question list; Kotlin's last() throws NoSuchElementException on an
        // empty one.
        val lastQuestionId = feedbackFormData.listOfQuestions.last().questionId

        // Without this, each rebind would leave the previous subscription active and one selection
        // would run several handlers.
        refreshableSelectedOption?.removeObservers(lifecycleOwner)
        sharedViewModel.selectedOptionLiveData.toRefreshable()
            .also { refreshableSelectedOption = it }
            .observe(lifecycleOwner) { selectedQuestionId ->
                if (selectedQuestionId != null) {
                    // position of the last list item that matches the selected question
                    var questionIdPosition = 0
                    // If no question matches, the position stays 0 and the scroll below goes to
                    // item 1; with matches at indexes 0 and 2, it ends as 2.
                    adapter.currentList.forEachIndexed { index, item ->
                        if (item is FeedbackFormQuestions && item.questionId == selectedQuestionId) {
                            questionIdPosition = index
                        }
                    }

                    // Answering the final question ends the form instead of scrolling.
                    if (lastQuestionId == selectedQuestionId) {
                        showGreeting()
                    } else if (questionIdPosition < adapter.currentList.size) {
                        // scrollToPosition is ignored while layout is suppressed, so suppression
                        // is lifted first and restored right after the scroll request.
                        binding.rvQuestions.suppressLayout(false)
                        val slideInRight: Animation =
                            AnimationUtils.loadAnimation(
                                itemView.context,
                                com.dornerio.tbapp.resource_module.R.anim.slide_in_right
                            )
                        slideInRight.duration = 200
                        // Example: selecting the question at index 2 slides the list in from the
                        // right and scrolls to index 3.
                        binding.rvQuestions.startAnimation(slideInRight)
                        // moves on to the question after the selected one
                        (binding.rvQuestions.layoutManager as? LinearLayoutManager)?.scrollToPosition(
                            /* i = */ questionIdPosition + 1
                        )
                        binding.rvQuestions.suppressLayout(true)
                    }
                }
            }


    }


    /**
     * This functions shows greeting after the user has provided a feedback on all questions
     */
    private fun showGreeting() {
        binding.rvQuestions.isVisible = false
        binding.questionsHeader.isVisible = false
        binding.tvGreeting.text = "Hi " + AppPrefs.name + ","
        binding.greetingLayout.isVisible = true
        binding.greetingAnimation.playAnimation()
    }

    companion object {

        /**
         * The layout resource id doubles as the view type, so the adapter can match this holder by
         * the same number it inflates.
         */
        private val LAYOUT_RES_ID = R.layout.layout_super_feedback_form

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): FeedbackFormViewHolder {
            // attachToParent is false because the RecyclerView attaches item views itself.
            val binding = DataBindingUtil.inflate<FeedbackFormBinding>(
                /* inflater = */ inflater,
                /* layoutId = */ LAYOUT_RES_ID,
                /* parent = */ viewGroup,
                /* attachToParent = */ false
            )

            return FeedbackFormViewHolder(binding)
        }

        val viewType: Int
            get() = LAYOUT_RES_ID

    }
}
