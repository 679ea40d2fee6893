/*
 * Hosts the add-comment screen: the launcher packs an AddCommentBundle into the intent, and
 * onCreate fills the container with an AddCommentFragment built from it. Both the activity and the
 * fragment get AddCommentViewModel with this activity as owner, so they share one instance. Back
 * presses consult it, and a confirmation dialog guards against losing entered content.
 */
package com.dornerio.tbapp.doubt.addComment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.ui.ext.replaceFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.common.CustomAlertDialog
import com.dornerio.tbapp.resource_module.R
import doubt.addcomment.AddCommentViewModel
import doubt.addcomment.AddCommentViewModelFactory

class AddCommentActivity : BaseActivity(), CustomAlertDialog.Listener {

    /**
     * Kept so a later back press can tell whether the exit dialog is already up.
     */
    private var alertDialog: CustomAlertDialog? = null
    lateinit var viewModel: AddCommentViewModel

    companion object Launcher {
        fun start(context: Context, addCommentBundle: AddCommentBundle) {
            val intent = Intent(context, AddCommentActivity::class.java).apply {
                // The key must match the one read in extractBundle, or the fragment receives a
                // null bundle.
                putExtra("reply_answer_bundle", addCommentBundle)
            }
            context.startActivity(intent)
        }
    }

    private fun extractBundle(): AddCommentBundle? {
        return intent.getParcelableExtra("reply_answer_bundle")
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders
            .of(this, AddCommentViewModelFactory())
            .get(AddCommentViewModel::class.java)
    }

    override fun onBackPressed() {
        // With no content, back behaves normally. Otherwise the first press opens the exit dialog,
        // a press while it shows dismisses it, and a press after it closed builds a fresh one.
        when {
            viewModel.hasContent().not() -> super.onBackPressed()
            alertDialog == null -> showExitDialog()
            alertDialog?.isShowing?.not() == true -> showExitDialog()
            else -> alertDialog?.dismiss()
        }
    }

    private fun showExitDialog() {
        val title = getString(R.string.exit_doubt)
        val message = getString(R.string.all_doubt_will_be_lost)
        val okText = getString(R.string.exit)
        val cancelText = getString(R.string.cancel)
        val extras = CustomAlertDialog.CustomAlertDialogExtras(title, message, okText, cancelText)
        alertDialog = CustomAlertDialog(this, extras, this)
        alertDialog?.show()
    }

    override fun onPositiveButtonClicked() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.doubt.R.layout.reply_answer_activity)
        replaceFragment(this, com.dornerio.tbapp.doubt.R.id.container, AddCommentFragment.newInstance(extractBundle()))
        // Called after the fragment is requested; because the view model is activity-scoped,
        // whichever side asks first creates it and the other gets the same instance.
        initViewModel()
    }
}
