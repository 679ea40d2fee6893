/*
 * Shows a test's start screen in Compose: an optional top bar, the pre-instructions content and
 * two bottom snackbar hosts. On first composition it fetches two activity-scoped shared view
 * models, then observes this fragment's view model and passes true loading values on to them. The
 * pre-instructions and snackbar actions go to the view model with the current testId. Create it
 * through newInstance so testId and testName are set before it is shown.
 */
package app.teststart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.question.webview.TestAttemptSharedViewModel
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.repo.repositories.TestRepo
import app.compose.ComposeFragment
import app.viewmodelfactory.ViewModelProviderFactory
import app.bucket.sections.PreInstructionsScreen
import repository.QuestionRepository
import repository.SectionRepository
import app.asmtest.TestSharedViewModel
import app.pager.SnackBarHost
import app.pager.SnackBarHostWithIcon
import app.ui2.TopBar
import viewmodels.TestStartViewModel

class TestStartFragment : ComposeFragment() {

    /**
     * Lazily created and scoped to this fragment; the factory builds each repository over its own
     * TestRepo.
     */
    val viewModel by viewModels<TestStartViewModel> {
        ViewModelProviderFactory(TestStartViewModel::class) {
            TestStartViewModel(
                QuestionRepository(TestRepo()),
                SectionRepository(TestRepo())
            )
        }
    }

    lateinit var testSharedViewModel: TestSharedViewModel
    lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel

    /**
     * Empty until newInstance assigns it.
     */
    var testId = ""
    var testName = ""

    @Composable
    override fun renderFragmentContent() {
        renderStartScreen()
    }

    @Composable
    private fun renderStartScreen() {
        // Runs once when this screen enters the composition, not on every recomposition.
        remember {
            // Must run before observeResults, because onResultChanged writes to the lateinit
            // shared view models this call assigns.
            initViewModels()
            observeResults()
        }
        renderScaffold()
    }

    @Composable
    private fun renderScaffold() {
        val scaffoldState = rememberScaffoldState()
        val snackBarHost = remember {
            SnackbarHostState()
        }
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                if (!RemoteConfigHelper.getInstance().isTestTopBarHidden()) {
                    TopBar(
                        if (testName.isBlank()) {
                            "Your Test"
                        } else {
                            testName
                        }
                    ) {
                        // The top bar's action closes the whole hosting activity.
                        requireActivity().finish()
                    }
                } else {
                    // A zero-height spacer fills the top bar slot without taking space.
                    Spacer(Modifier.height(0.dp))
                }
            },
            // Snackbars are drawn inside the content, not by the scaffold's default host
            snackbarHost = { scaffoldState.snackbarHostState }
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                PreInstructionsScreen(
                    viewModel,
                    testId,
                    scaffoldState,
                    snackBarHost
                ) {
                    viewModel.onPreInstructionsAction(testId)
                }

                // Both hosts sit at the bottom centre: this one shows the scaffold's snackbars and
                // dismisses the current one on action.
                SnackBarHostWithIcon(
                    scaffoldState.snackbarHostState,
                    Modifier.align(Alignment.BottomCenter)
                ) {
                    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                }
                // This host shows snackbars from the local state handed to PreInstructionsScreen,
                // and its action goes to the view model.
                SnackBarHost(
                    snackBarHost,
                    Modifier.align(Alignment.BottomCenter)
                ) {
                    viewModel.onSnackBarAction(testId)
                }
            }
        }
    }

    private fun onResultChanged(b: Boolean) {
        // Only true is passed on: true sets both shared flags to true, while false leaves them as
        // they were.
        if (b) {
            testAttemptSharedViewModel.timerEnabled.value = b
            testSharedViewModel.sectionLoading.value = b
        }
    }

    private fun observeResults() {
        // Tied to the view lifecycle, so the observer is removed when the fragment's view is
        // destroyed.
        viewModel.sectionLoading.observe(
            viewLifecycleOwner
        ) { onResultChanged(it) }
    }

    fun initViewModels() {
        activity?.let {
            // Activity scope makes these instances shared with other fragments in the same
            // activity.
            testAttemptSharedViewModel = ViewModelProvider(requireActivity())[TestAttemptSharedViewModel::class.java]
            testSharedViewModel = ViewModelProvider(requireActivity())[TestSharedViewModel::class.java]
        }
    }

    companion object {
        fun newInstance(
            testId: String,
            testName: String
        ): TestStartFragment {
            val fragment = TestStartFragment()
            fragment.testId = testId
            fragment.testName = testName
            return fragment
        }
    }
}
