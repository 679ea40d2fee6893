/*
 * Hosts a filter dialog and listens for its result through a shared view model. onCreate builds a
 * single FilterDialogFragment with filter type "quizzes", attaches a click handler on test_tv that
 * shows it, then observes applyResult so each posted RequestResult reaches handleResult.
 */
package com.example.filter_dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.filter.FilterDialogFragment
import app.filter.FilterSharedViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import com.example.filter_dialog.models.FilterCategory
import com.dornerio.tbapp.network.RequestResult

class FilterActivity : AppCompatActivity() {
  /**
   * The factory lambda builds the view model with the same "quizzes" type that is put into the
   * dialog's arguments.
   */
  private val viewModel by viewModels<FilterSharedViewModel> {
    ViewModelProviderFactory(FilterSharedViewModel::class) { FilterSharedViewModel("quizzes") }
  }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)
    initFragment()
    observeViewModel()
  }

  private fun initFragment() {
    // One fragment instance is created here and reused on every tap, which is why showFilterDialog
    // checks isAdded.
    val dialogFragment = FilterDialogFragment.newInstance(Bundle().apply {
      putString("filterType","quizzes")
    })
    findViewById<TextView>(R.id.test_tv).setOnClickListener {
      showFilterDialog(dialogFragment,it)
    }
  }

  private fun observeViewModel() {
    viewModel.applyResult.observe(this) {
      handleResult(it)
    }
  }

  private fun handleResult(result: RequestResult<*>) {
    when(result){
      is RequestResult.Success->{
        result.data
      }
      else->{

      }
    }
  }

  private fun showFilterDialog(dialogFragment: FilterDialogFragment, it: View) {
    // Showing the dialog synchronously and skipping it while already added stops a repeated tap
    // from adding it a second time.
    if (dialogFragment.isAdded.not()) {
      dialogFragment.showNow(
        supportFragmentManager, "Filter Dialog"
      )
    }
  }
}
