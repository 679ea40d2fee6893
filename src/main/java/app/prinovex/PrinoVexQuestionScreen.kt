package app.prinovex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.emi.PrinoVexViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.liveClassPolling.Que

/**
 * The live poll question screen's body, which PrinoVexQuestionFragment's animation listeners
 * drive: the question's views, the option cards (reset to unpicked and enabled for the next
 * question), the question's title and hint, and the poll view model shared with the video screen.
 */
open class PrinoVexQuestionScreen : Fragment() {

    lateinit var binding: PrinoVexQuestionViews

    val courseVideoSharedViewModel: PrinoVexViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PrinoVexViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PrinoVexQuestionViews(inflater.inflate(R.layout.fragment_prinovex_question, container, false))
        return binding.root
    }

    /** Every option card goes back to unpicked. */
    fun onCardsReset() {
        forEachCard { it.isSelected = false }
    }

    /** The option cards take taps again. */
    fun enableCards() {
        forEachCard { it.isEnabled = true }
    }

    /** Called once the views are reset for the next question; this screen keeps nothing more of the last one. */
    open fun onResetRequested() {
    }

    fun setLiveActiveStatic(active: Boolean) {
        isLiveActive = active
    }

    /** The question's text as title and its hint as description (English). */
    fun showQuestionInfo(que: Que) {
        binding.titleText?.text = que.en?.value
        binding.descriptionText?.text = que.en?.hint
    }

    private fun forEachCard(action: (View) -> Unit) {
        val cards = binding.cardsContainer ?: return
        for (i in 0 until cards.childCount) action(cards.getChildAt(i))
    }

    companion object {
        /** Whether a live poll question is on screen, across the screen's instances. */
        @JvmStatic
        var isLiveActive = false
            private set
    }
}
