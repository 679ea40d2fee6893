package app.prinovex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dornerio.tbapp.R

/** The views of a live poll question (fragment_prinovex_question): its option cards, answer and result, title and description. */
class PrinoVexQuestionViews(val root: View) {
    val cardsContainer: ViewGroup? = root.findViewById(R.id.cards_container)
    val answerContainer: View? = root.findViewById(R.id.answer_container)
    val resultContainer: View? = root.findViewById(R.id.result_container)
    val titleText: TextView? = root.findViewById(R.id.title_text)
    val descriptionText: TextView? = root.findViewById(R.id.description_text)
}
