package com.dornerio.tbapp.doubt.addDoubt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import kotlinx.parcelize.Parcelize
import doubt.fragment.AddDoubtFragment

/**
 * Asking a doubt: hosts the add-doubt form (doubt.fragment.AddDoubtFragment) with the arguments
 * it reads, made from the start extras.
 */
class AddDoubtActivity : BaseActivity() {

    @Parcelize
    data class AddDoubtStartExtras(
        val entityId: String,
        val exerciseId: String,
        val isSelect: Boolean,
        val pendingName: String,
        val isExamScreen: Boolean,
        val goalBundle: DoubtGoalBundle?
    ) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        val extras = intent.getParcelableExtra<AddDoubtStartExtras>(EXTRA_START) ?: return finish()
        if (savedInstanceState == null) {
            val form = AddDoubtFragment.newInstance(Bundle().apply {
                putString("entity_id", extras.entityId)
                putString("subject_id", extras.exerciseId)
                putString("course_name", extras.pendingName)
                putBoolean("is_premium_course", extras.isSelect)
                putBoolean("is_exam_screen", extras.isExamScreen)
                putParcelable("doubt_goal_bundle", extras.goalBundle)
            })
            supportFragmentManager.beginTransaction().replace(R.id.frameLayout, form).commit()
        }
    }

    /** Set by the form when leaving is confirmed (or nothing would be lost); back then closes the screen. */
    private var doubtFlowActive = false

    fun setDoubtFlowActive(active: Boolean) {
        doubtFlowActive = active
    }

    /** Back asks the form first: it leaves at once when nothing would be lost, else it asks. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val form = supportFragmentManager.findFragmentById(R.id.frameLayout) as? AddDoubtFragment
        if (doubtFlowActive || form == null) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        } else {
            form.handleBackPress()
        }
    }

    /** The system pickers that the form falls back to answer here; the form takes their results. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        @Suppress("DEPRECATION")
        supportFragmentManager.findFragmentById(R.id.frameLayout)?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val EXTRA_START = "add_doubt_start_extras"

        fun start(context: Context, extras: AddDoubtStartExtras) {
            context.startActivity(Intent(context, AddDoubtActivity::class.java).putExtra(EXTRA_START, extras))
        }
    }
}
