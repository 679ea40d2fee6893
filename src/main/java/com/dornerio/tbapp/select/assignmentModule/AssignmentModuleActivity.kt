/*
 * Hosts a single AssignmentModuleFragment for one assignment, whose details travel from start()
 * through intent extras into the fragment's arguments. Two flags set from outside through
 * setUploadInProgress and setDismissAllowed decide whether the back key first shows a confirmation
 * dialog. Each time the activity stops, it enqueues a one-off UploadFileWorker carrying the
 * notification id that UploadingService also posts and cancels.
 */
package com.dornerio.tbapp.select.assignmentModule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import assignment.module.ui.AssignmentModuleFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.assignmentModule.ui.uploadNotification.UploadFileWorker
import dialogs.ConfirmDialogFragment
import app.ui.ext.addFragmentAnimated
import java.util.concurrent.TimeUnit

class AssignmentModuleActivity : BaseActivity() {
    private var assignmentFragment: AssignmentModuleFragment? = null
    /**
     * These flags are nullable, and null matches neither check in onBackPressed, so a null in
     * either one lets back go straight through.
     */
    private var uploadInProgress: Boolean? = false
    private var dismissAllowed: Boolean? = false
    /**
     * Holds the last confirmation dialog so that a later back press can tell whether it is still
     * on screen.
     */
    private var confirmDialog: ConfirmDialogFragment? = null

    /**
     * Each getter below reads one extra that start() put under the same key, giving an empty
     * string, false or 0 when the extra is absent.
     */
    private fun getCourseId(): String {
        return intent.getStringExtra("course_id") ?: ""
    }

    private fun getDeadlineData(): String {
        return intent.getStringExtra("deadline_data") ?: ""
    }

    private fun isExpired(): Boolean {
        return intent.getBooleanExtra("is_expired", false)
    }

    private fun isFinallyExpired(): Boolean {
        return intent.getBooleanExtra("is_finally_expired", false)
    }

    private fun getFinallyExpiredDate(): String {
        return intent.getStringExtra("finally_expired_date") ?: ""
    }

    private fun getTab(): Int {
        return intent.getIntExtra("tab", 0)
    }

    private fun getAssignmentId(): String {
        return intent.getStringExtra("assignment_id") ?: ""
    }

    private fun getAssignmentName(): String {
        return intent.getStringExtra("assignment_name") ?: ""
    }

    private fun getAssignmentStatus(): String {
        return intent.getStringExtra("assignment_status") ?: ""
    }

    private fun isAvailable(): Boolean {
        return intent.getBooleanExtra("is_available", false)
    }

    private fun getAvailableData(): String {
        return intent.getStringExtra("available_data") ?: ""
    }

    fun setUploadInProgress(uploadInProgress: Boolean?) {
        this.uploadInProgress = uploadInProgress
    }

    fun setDismissAllowed(dismissAllowed: Boolean?) {
        this.dismissAllowed = dismissAllowed
    }

    /**
     * Back is intercepted only when no upload is running and dismissal is allowed. The first press
     * shows the confirm dialog, and a press while that dialog is still showing falls through to
     * the default handling. Example: with uploadInProgress=false, dismissAllowed=true and no
     * dialog yet, the dialog is shown and the activity stays.
     */
    override fun onBackPressed() {
        if (uploadInProgress == false && dismissAllowed == true) {
            if (confirmDialog?.dialog?.isShowing != true) {
                confirmDialog = ConfirmDialogFragment.newInstance()
                confirmDialog!!.show(supportFragmentManager, "Dialog Box")
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignment_module)
        // Every extra is copied under the same key, so the fragment sees the values exactly as
        // this activity read them.
        val args = Bundle()
        args.putString("assignment_name", getAssignmentName())
        args.putString("available_data", getAvailableData())
        args.putString("deadline_data", getDeadlineData())
        args.putString("course_id", getCourseId())
        args.putString("assignment_id", getAssignmentId())
        args.putBoolean("is_available", isAvailable())
        args.putBoolean("is_expired", isExpired())
        args.putBoolean("is_finally_expired", isFinallyExpired())
        args.putString("finally_expired_date", getFinallyExpiredDate())
        args.putString("assignment_status", getAssignmentStatus())
        args.putInt("tab", getTab())
        // After a recreation the restored fragment is already in the container.
        if (savedInstanceState != null) {
            // Returning here avoids stacking a second fragment on top of the restored one, and the
            // nullable cast gives null if the container is empty.
            assignmentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as AssignmentModuleFragment?
            return
        }
        assignmentFragment = AssignmentModuleFragment.newInstance(args)
        if (assignmentFragment != null) {
            val fragment: AssignmentModuleFragment =
                assignmentFragment as AssignmentModuleFragment
            addFragmentAnimated(
                this,
                R.id.fragmentContainer,
                fragment,
                "AssignmentModuleFragment"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        // The worker gets the id of the upload notification
        val data = Data.Builder()
            .putInt("id", 27386588)
            .build()
        // The worker runs 200 ms after the activity stops and is tagged uploadFileWorker so
        // WorkManager can find it by tag. A new request is enqueued on every stop, whatever
        // uploadInProgress holds.
        val uploadingWork = OneTimeWorkRequest.Builder(UploadFileWorker::class.java)
            .setInitialDelay(200, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .addTag("uploadFileWorker")
            .build()
        WorkManager.getInstance(this).enqueue(uploadingWork)
        super.onStop()
    }

    companion object {
        /**
         * Builds the launch intent with every extra the getters read back, and nullable strings
         * left null come back as empty strings in onCreate.
         */
        fun start(context: Context, assignmentName: String? = null, availableData: String? = null, deadlineData: String? = null, courseId: String? = null, assignmentId: String? = null, isAvailable: Boolean, isExpired: Boolean, isFinallyExpired: Boolean, finallyExpiredDate: String, assignmentStatus: String, tab: Int? = null) {
            Intent(context, AssignmentModuleActivity::class.java).also {
                it.putExtra("assignment_name", assignmentName)
                it.putExtra("available_data", availableData)
                it.putExtra("deadline_data", deadlineData)
                it.putExtra("course_id", courseId)
                it.putExtra("assignment_id", assignmentId)
                it.putExtra("is_available", isAvailable)
                it.putExtra("is_expired", isExpired)
                it.putExtra("is_finally_expired", isFinallyExpired)
                it.putExtra("finally_expired_date", finallyExpiredDate)
                it.putExtra("assignment_status", assignmentStatus)
                it.putExtra("tab", tab)
                context.startActivity(it)
            }
        }
    }
}
