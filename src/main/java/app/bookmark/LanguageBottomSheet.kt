/*
 * Shows a bottom sheet where the user picks one language from a list loaded through
 * NewsCardsViewModel, then sends the choice to the parent CurrentAffairsFragment. onViewCreated
 * adds a layout listener that expands the sheet, then runs init. init reads the arguments, builds
 * the view model, starts the fetch and observes languagesResult. Each successful result is turned
 * into a list of names and rebuilt as radio buttons, with the button matching the current language
 * checked. Apply maps the checked button's text back to a code and hands it to the parent. The
 * binding must be inflated in onCreateView before any of this runs.
 */
package app.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.pelvazo.databinding.CaNewsLanguageBottomSheetBinding
import app.pelvazo.language.LanguageCodeMapper
import app.pelvazo.news.NewsCardsViewModel
import app.ui.util.ThemeUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.pelvaZo.languages.CANotesLanguages
import com.dornerio.tbapp.models.pelvaZo.languages.Language
import com.dornerio.tbapp.models.pelvaZo.languages.LanguagesList
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import com.dornerio.tbapp.repo.repositories.NewsCardsRepository
import com.dornerio.tbapp.repo.repositories.QuestionsRepository
import com.dornerio.tbapp.resource_module.R
import java.util.ArrayList

class LanguageBottomSheet : BottomSheetDialogFragment() {
    /**
     * Starts as the "language" argument and is passed through LanguageCodeMapper.toName for
     * matching; apply overwrites it with the checked button's display text before mapping it back
     * with toCode.
     */
    private var selectedLanguage = ""
    private var selectedDate = ""
    private lateinit var viewModel: NewsCardsViewModel
    lateinit var binding: CaNewsLanguageBottomSheetBinding

    /**
     * The order matters: arguments must be read before applySelectedLanguage passes
     * selectedLanguage on, and the lateinit viewModel must exist before it is used or observed.
     */
    private fun init() {
        readArguments()
        initViewModel()
        applySelectedLanguage()
        observeResult()
        bindClicks()
    }

    /**
     * The factory lambda runs only when this fragment's ViewModelStore has no NewsCardsViewModel
     * yet; later calls return the cached instance with its existing repositories.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            ViewModelProviderFactory(NewsCardsViewModel::class) {
                NewsCardsViewModel(
                    NewsCardsRepository(),
                    BookmarksRepository(),
                    QuestionsRepository()
                )
            }
        ).get(NewsCardsViewModel::class.java)
    }

    private fun showLanguages(languages: List<String>) {
        // Clearing first means a second result replaces the buttons instead of adding to them.
        binding.languageGroup.removeAllViews()
        var i = 0
        for (language in languages) {
            val radioButton = RadioButton(requireContext())
            radioButton.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            radioButton.text = language
            radioButton.setTextColor(ThemeUtils.getThemeColor(activity, R.attr.color_textPrimary))
            // Ids are list indices, so the third language gets id 2; apply finds the checked
            // button by comparing against these ids.
            radioButton.id = i
            binding.languageGroup.addView(radioButton)
            i++
        }
        // Checks the button whose text equals the display name of selectedLanguage; if no text
        // matches, nothing is checked.
        for (i in 0 until binding.languageGroup.childCount) {
            val radioButton = binding.languageGroup.getChildAt(i) as RadioButton?
            if (radioButton != null) {
                val language: String = LanguageCodeMapper.toName(selectedLanguage)
                if (radioButton.text == language) {
                    radioButton.isChecked = true
                }
            }
        }
    }

    /**
     * An absent key leaves the field as its empty default, while a key present with a null value
     * gives "English" for the language and an empty string for the date.
     */
    private fun readArguments() {
        if (arguments != null) {
            val args = requireArguments()
            if (args.containsKey("language")) {
                selectedLanguage = arguments?.getString("language") ?: "English"
            }
            if (args.containsKey("date")) {
                selectedDate = arguments?.getString("date") ?: ""
            }
        }
    }

    /**
     * The fetch result arrives later through languagesResult rather than being returned here.
     */
    private fun applySelectedLanguage() {
        viewModel.fetchLanguages()
        viewModel.setSelectedLanguage(selectedLanguage)
    }

    /**
     * Tying the observer to viewLifecycleOwner stops delivery once the sheet's view is destroyed,
     * and LiveData replays the latest value to this new observer.
     */
    private fun observeResult() {
        viewModel.languagesResult.observe(viewLifecycleOwner) {
            handleResult(
                it
            )
        }
    }

    /**
     * Only Success changes the UI; Loading and Error reach handlers with empty bodies, so any
     * existing buttons stay as they are.
     */
    private fun handleResult(requestResult: RequestResult<*>) {
        if (requestResult is RequestResult.Loading) {
            showLoading()
        } else if (requestResult is RequestResult.Success<*>) {
            parseLanguages(requestResult.data)
        } else if (requestResult is RequestResult.Error<*>) {
            showError(requestResult.error)
        }
    }

    /**
     * Data that is not CANotesLanguages gives an empty list, and null entries or null names are
     * skipped; an empty list still reaches showLanguages and clears the group.
     */
    private fun parseLanguages(result: Any?) {
        val languages = ArrayList<String>()

        if (result is CANotesLanguages) {
            for (language in result.data?.languages.orEmpty()) language?.let {
                language.language?.let { name ->
                    languages.add(name)
                }
            }
        }

        showLanguages(languages)
    }

    private fun showLoading() {
        // do nothing
    }

    private fun showError(throwable: Throwable) {
        // do nothing
    }

    private fun bindClicks() {
        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }
        binding.applyButton.setOnClickListener {
            // checkedRadioButtonId is -1 when nothing is checked, so no child matches and
            // selectedLanguage keeps its earlier value.
            val selectedId = binding.languageGroup.checkedRadioButtonId
            for (i in 0 until binding.languageGroup.childCount) {
                val radioButton = binding.languageGroup.getChildAt(i) as RadioButton?
                if (radioButton != null && radioButton.id == selectedId) {
                    selectedLanguage = radioButton.text.toString()
                }
            }
            // The sheet must be shown with CurrentAffairsFragment as its parent fragment, because
            // the unchecked cast throws for any other parent or none.
            val languageCode = LanguageCodeMapper.toCode(selectedLanguage)
            (parentFragment as CurrentAffairsFragment).onLanguageChanged(languageCode)
            dialog?.dismiss()
        }
    }

    private fun addLayoutListener() {
        // Expand the sheet fully once the view is laid out
        val mView = view
        mView?.let {
            val viewTreeObserver = mView.viewTreeObserver
            // The listener stays registered and runs on every global layout pass. Each run forces
            // STATE_EXPANDED and clears the background of Material's design_bottom_sheet container
            // so the inflated layout's own background shows. The !! requires that container to
            // exist in the dialog.
            viewTreeObserver?.addOnGlobalLayoutListener {
                val dialog = dialog as BottomSheetDialog
                val bottomSheet = dialog
                    .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheet.setBackgroundResource(android.R.color.transparent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.ca_module.R.layout.ca_news_language_bottom_sheet,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addLayoutListener()
        init()
    }

    companion object {
        /**
         * readArguments reads the optional "language" and "date" string keys from the bundle.
         */
        fun newInstance(bundle: Bundle): LanguageBottomSheet {
            val bottomSheet = LanguageBottomSheet()
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }
}
