/*
 * Shows the survey after a scholarship test and sends the chosen options. onViewCreated wires a
 * list adapter to the fragment's view model, observes the survey load and the submit result, and
 * sets the Submit click; only then does it start the load. Each loaded question gets an empty
 * answer in the view model before the rows are shown. A successful submit finishes the hosting
 * activity.
 */
package scholarshipsurvey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.survey.ScholarshipSurveyAdapter
import app.scholarship.survey.ScholarshipSurveyViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.models.scholarshipTest.survey.Question
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswers
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.scholarship_module.R

/**
 * The survey after a scholarship test: one row per question with its options; Submit sends the
 * options picked for the scholarship named by "scholarship_id" and closes the page once sent.
 */
class ScholarshipSurveyFragment : Fragment() {

    /**
     * Built on first use and scoped to this fragment. The factory lambda reads the fragment's
     * resources, so the first access must come while the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProviderFactory(ScholarshipSurveyViewModel::class) {
            ScholarshipSurveyViewModel(resources)
        }).get(ScholarshipSurveyViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.scholarship_survey_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ScholarshipSurveyAdapter(viewModel)
        view.findViewById<RecyclerView>(R.id.survey_rv).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        viewModel.surveyDataResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                // Rows other than Question are shown too, but only questions get an answer slot.
                // Results other than Success change nothing on screen.
                val items = result.data as List<*>
                // Every question gets an empty answer, which picking an option fills.
                items.filterIsInstance<Question>().forEach { viewModel.addAnswer(it.qid) }
                adapter.submitList(items.filterNotNull())
            }
        }
        viewModel.postResponseResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) activity?.finish()
        }
        view.findViewById<Button>(R.id.submit_btn).setOnClickListener {
            // Falls back to an empty list when the answers are unset or of another type. With no
            // "scholarship_id" argument, or no arguments at all, an empty id is sent.
            val answers = (viewModel.getSurveyAnswers().value as? SurveyAnswers)?.answers ?: emptyList()
            viewModel.postScholarshipSurveyResponse(ArrayList(answers), arguments?.getString("scholarship_id").orEmpty())
        }
        viewModel.loadScholarshipSurveyData()
    }

    companion object {
        fun newInstance(bundle: Bundle?) = ScholarshipSurveyFragment().apply { arguments = bundle }
    }
}
