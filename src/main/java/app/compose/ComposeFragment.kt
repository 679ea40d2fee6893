/*
 * Base fragment for Compose screens. onCreate calls setupFragment, a no-op hook that subclasses
 * may override. onCreateView returns a ComposeView that shows renderFragmentContent inside
 * ThemedContent.
 */
package app.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

abstract class ComposeFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before onCreateView builds the ComposeView.
        setupFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ThemedContent {
                    renderFragmentContent()
                }
            }
        }
    }

    @Composable
    abstract fun renderFragmentContent()

    open fun setupFragment() {}
}
