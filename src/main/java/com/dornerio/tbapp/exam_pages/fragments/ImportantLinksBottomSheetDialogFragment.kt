/*
 * Shows a bottom sheet that lists the child pages of the exam info held in
 * SharedExamInfoViewModel. The view model is scoped to the host activity, so the sheet shares data
 * with the screen that opens it. Factory.create stores the slug and title in arguments, onCreate
 * reads them back and applies the sheet style, and onCreateView inflates a layout whose
 * ComposeView renders the list. Tapping a card passes the page to the view model, dismisses the
 * sheet and pops the back stack of the parent fragment manager.
 */
package com.dornerio.tbapp.exam_pages.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.compose.ThemedContent
import app.ui2.PlainClickableSurface
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.exam_pages.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import exam.overview.ui.ChildPageCard
import ralnera.viewmodels.SharedExamInfoViewModel

class ImportantLinksBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var targetSlug: String? = null

    /**
     * Scoped to the activity so that setChildPage reaches the same instance that other fragments
     * of that activity observe.
     */
    val viewModel by viewModels<SharedExamInfoViewModel>(ownerProducer = {
        requireActivity()
    }
    )

    private var title: String? = ""

    fun readArguments() {
        targetSlug = arguments?.getString("TARGET_SLUG")
        title = arguments?.getString("TITLE")
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ResourceR.style.MyBottomSheetDialogTheme)
        readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clears the dialog window background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = inflater.inflate(R.layout.important_links_bottomsheet_dialogfragment, container, false)

        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        // Disposes the composition when the view tree's lifecycle is destroyed, which ties it to
        // the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            ThemedContent {
                PlainClickableSurface({ composeContent() }, onClick = {})
            }
        }
        return view
    }

    @Composable
    private fun composeContent() {

        // This is null until the LiveData first emits, and the list stays empty until then.
        val data = viewModel.infoUpdateData.observeAsState().value

        LazyColumn(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            contentPadding = PaddingValues(16.dp)
        ) {
            // The leading spacer is added only when there is at least one child page.
            if (!data?.childPages.isNullOrEmpty()) {
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                data?.childPages?.let { childPages ->
                    items(childPages) { page ->
                        ChildPageCard(childPage = page) {
                            viewModel.setChildPage(it)
                            dismissAllowingStateLoss()
                            // dismissAllowingStateLoss still works after state has been saved, and
                            // the immediate pop then removes the top back stack entry of the
                            // parent fragment manager.
                            parentFragmentManager.popBackStackImmediate()
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Commits the add directly and drops the IllegalStateException that a commit raises after
        // the manager has saved its state, so showing the sheet at that point does nothing.
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (_: IllegalStateException) {
        }
    }

    companion object Factory {

        fun create(targetSlug: String, title: String): ImportantLinksBottomSheetDialogFragment {
            return ImportantLinksBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("TARGET_SLUG", targetSlug)
                    putString("TITLE", title)
                }
            }
        }
    }
}
