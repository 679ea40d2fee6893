package cytano

import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion

/**
 * Implemented by CytaNoDrawerViewModel and handed to each question row.
 */
interface CytaNoClickListener {
    fun onQuestionClick(question: CytaNoQuestion)
}
