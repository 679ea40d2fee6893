package com.dornerio.tbapp.base.ui.activities

import android.app.ProgressDialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.ui.R

/**
 * Base of the app's activities: the toolbar's title texts and a blocking progress dialog.
 */
open class BaseActivity : AppCompatActivity() {

    private var dialog: ProgressDialog? = null

    /** The screen's blocking progress dialog, made on first use. */
    protected val progressDialog: ProgressDialog
        get() = dialog ?: ProgressDialog(this).also {
            it.setCancelable(false)
            dialog = it
        }

    /** Writes the titles of the layout's toolbar; an empty subtitle is hidden. */
    open fun setToolBarTitle(title: String?, subtitle: String?) {
        findViewById<TextView>(R.id.toolbar_title_tv)?.text = title
        findViewById<TextView>(R.id.toolbar_sub_title)?.let {
            it.text = subtitle
            it.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    open fun showProgressDialog(message: String?) {
        if (isFinishing) return
        progressDialog.setMessage(message)
        progressDialog.show()
    }

    open fun hideProgressDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onDestroy() {
        hideProgressDialog()
        dialog = null
        super.onDestroy()
    }
}
