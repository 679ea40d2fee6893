/*
 * Shows a full-screen bottom sheet that lists goals taken from the activity-scoped
 * TellaNiaViewModel. Once the view exists, init reads the goal id from the arguments, gets the
 * shared view model, calls its bottom-sheet load and stores the id on it. It then observes the
 * bottom-sheet goals LiveData for the view's lifetime and passes each successful list to
 * GoalsAdapter. The close button removes the fragment, while clear goal resets the saved selected
 * goal id, dismisses the sheet and posts an item-clicked event carrying an empty goal on the
 * EventBus.
 */
package goals.sheet

import adapters.GoalsAdapter
import adapters.ItemSpacingDecoration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentGoalsBottomSheetBinding
import app.prefs.AppPrefs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalStats
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import tellaNia.TellaNiaViewModel

class GoalsBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: GoalsAdapter
    private lateinit var viewModel: TellaNiaViewModel
    lateinit var binding: FragmentGoalsBottomSheetBinding

    lateinit var goalId : String
    override fun getTheme(): Int {
        return R.style.BottomSheetInverseColorDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * The dialog window gets a transparent background and no title bar before inflation, so only
     * the inflated layout's own shapes are drawn.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        binding = DataBindingUtil.inflate(inflater,
            com.dornerio.tbapp.tb_super.R.layout.fragment_goals_bottom_sheet,
            container,
            false)

        return binding.root

    }

    /**
     * super.onStart shows the dialog, so the window exists here and can be stretched to fill the
     * screen in both directions.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    /**
     * The order matters: goalId must be read before configureViewModel copies it, and viewModel
     * must exist before it is configured, observed or handed to the adapter.
     */
    private fun init(){
        readGoalIdArgument()
        initViewModel()
        configureViewModel()
        observeResults()
        initAdapter()
        bindClickListeners()
    }

    private fun initAdapter(){
        // Built once per fragment instance. A later onViewCreated keeps the existing adapter and
        // attaches it to the new view.
        if (!::adapter.isInitialized) {
            adapter = context?.let {
                GoalsAdapter(viewModel)
            }!!
        }
        // Each new view gets a fresh layout manager, even when the adapter is reused.
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = this@GoalsBottomSheetFragment.adapter
            // With no item animator, resubmitted lists swap rows without change animations.
            itemAnimator = null
            addItemDecoration(
                ItemSpacingDecoration()
            )
        }
    }

    private fun initViewModel(){
        // Scoped to the activity, so this sheet shares one instance with the activity's other
        // fragments, and that instance outlives the sheet.
        viewModel = ViewModelProvider(requireActivity()).get(TellaNiaViewModel::class.java)
    }

    companion object StringConstants{
        const val GET_GOAL_ID = "goal_id"
    }
    /**
     * Callers must pass goal_id in the arguments. If the key holds null, this throws
     * IllegalArgumentException. If the key is absent, goalId stays unset and the read in
     * configureViewModel throws UninitializedPropertyAccessException.
     */
    private fun readGoalIdArgument(){
        val args = this.arguments
        if(args != null && args.containsKey(StringConstants.GET_GOAL_ID))
        goalId = arguments?.getString(
            StringConstants.GET_GOAL_ID,
        ) ?: throw IllegalArgumentException("Goal ID required")
    }

    private fun configureViewModel() {
        viewModel.getGoalsListForBottomSheet()
        viewModel.goalId = goalId
    }

    private fun observeResults() {
        // Tied to viewLifecycleOwner, so the observer goes away with the view, and a recreated
        // view gets the latest value replayed to its new observer.
        viewModel.getBottomSheetGoals().observe(viewLifecycleOwner) {
            onGoalsResult(it)
        }
    }

    private fun onGoalsResult(result: RequestResult<Any>) {
        // The progress bar shows only for Loading and is hidden again by both Success and Error.
        binding.progressBar.isVisible = result is RequestResult.Loading
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> onGoalsLoaded(result.data)
            is RequestResult.Error -> showError(result.error)
        }
    }

    private fun onGoalsLoaded(data: Any) {
        // The cast checks only for a List and not its element type; any other data type submits
        // null instead.
        adapter.submitList(data as? List<Goal>)
    }


    private fun bindClickListeners(){
        binding.closeButton.setOnClickListener {
            // Removes the fragment through a transaction instead of dismiss.
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
        binding.clearGoalButton.setOnClickListener{
            AppPrefs.selectedGoalId = ""
            if(childFragmentManager!=null) {
                this.dismiss()
            }

            // The event is posted after dismissing and carries a Goal with an empty first
            // argument, empty stats and null PDFs, so subscribers see a cleared selection.
            EventBus.getDefault().post(
                EventTellaNiaItemClicked(
                    Goal(
                        "",
                        stats = GoalStats(), goalProperties = null, currPdf = null, brochurePdf = null
                    )
                )
            )
        }
    }

    private fun showLoading() {}

    private fun showError(error: Throwable) {}

}
