/*
 * Shows a full-screen bottom sheet that lists practice languages from the activity-scoped
 * CytaNoSharedViewModel. Once the view exists, init sets up the view model, the adapter and the
 * observers in order. The languages LiveData feeds the adapter after the saved preference is
 * checked. The sheet closes itself when attemptedInLesson turns true, which the row holder sets on
 * a click.
 */
package course.practice.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.RecyclerTextBinding
import app.mcq.html.CytaNoSharedViewModel
import app.prefs.AppPrefs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang

class LanguageBottomSheet : BottomSheetDialogFragment() {
    lateinit var binding: RecyclerTextBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: LanguageAdapter
    private var viewModel: CytaNoSharedViewModel? = null

    /**
     * The view model must exist before the adapter is built from it and before observers attach.
     * Resetting attemptedInLesson to false keeps a leftover true value from dismissing the new
     * sheet as soon as it is observed.
     */
    private fun init() {
        initViewModel()
        initAdapter()
        fetchLanguages()
        observeViewModel()
        viewModel?.attemptedInLesson?.value = false
    }

    private fun initAdapter() {
        // The guard keeps a repeat call from replacing the adapter and layout manager already set
        // on the list.
        if (!::adapter.isInitialized) {
            linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            if (context != null && viewModel != null) {
                adapter = LanguageAdapter(viewModel!!)
            }
            binding.list.layoutManager = linearLayoutManager
            binding.list.adapter = adapter
        }
    }

    private fun initViewModel() {
        // Scoping to the activity gives this sheet the same instance as other users of
        // CytaNoSharedViewModel in that activity.
        viewModel = ViewModelProvider(requireActivity()).get(CytaNoSharedViewModel::class.java)
    }

    private fun fetchLanguages() {
        viewModel?.loadLanguages()
    }

    private fun observeViewModel() {
        // Both observers use viewLifecycleOwner, so they detach when the sheet's view is
        // destroyed.
        viewModel?.languages?.observe(viewLifecycleOwner, Observer { onLanguagesReceived(it) })

        viewModel?.attemptedInLesson?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it)
                dismiss()
        })

    }

    private fun onLanguagesReceived(languagesList: List<Lang>) {
        val languages = languagesList as MutableList<Lang>
        // fall back to English when the saved language is not among the offered ones
        var containsPref = false
        // For example, a saved value of French with the items English and Hindi leaves
        // containsPref false, so the preference becomes English before the list is shown.
        for (item in languages) {
            if (AppPrefs.preferredPracticeLang == item.value) {
                containsPref = true
            }
        }
        if (!containsPref) AppPrefs.preferredPracticeLang = "English"
        submitAdapterList(languages)
    }

    private fun configureDialogWindow() {

        if (dialog != null) {
            if (dialog?.window != null) {
                dialog?.window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Window.requestFeature must come before content is added to the window, so
                    // this runs before the view is inflated.
                    requestFeature(Window.FEATURE_NO_TITLE)
                }
            }
        }
    }

    private fun submitAdapterList(languagesList: List<Lang>) {
        adapter.submitList(languagesList)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        configureDialogWindow()
        binding = DataBindingUtil.inflate(inflater, R.layout.course_practice_language_bottom_sheet, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Setting the layout in onStart, once the dialog window exists, stretches it to fill the
        // screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

}
