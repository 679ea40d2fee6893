package com.dornerio.tbapp.doubt.addDoubt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import kotlinx.parcelize.Parcelize

/**
 * Asking a doubt: hosts the add-doubt form (doubt.fragment.AddDoubtFragment) with the arguments
 * it reads, made from the start extras. The form is made from its class name, so the screens
 * that open this one build before the form does; until the form is in the build, opening this
 * screen fails with ClassNotFoundException.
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
            val form = supportFragmentManager.fragmentFactory.instantiate(classLoader, ADD_DOUBT_FORM)
            form.arguments = Bundle().apply {
                putString("entity_id", extras.entityId)
                putString("subject_id", extras.exerciseId)
                putString("course_name", extras.pendingName)
                putBoolean("is_premium_course", extras.isSelect)
                putBoolean("is_exam_screen", extras.isExamScreen)
                putParcelable("doubt_goal_bundle", extras.goalBundle)
            }
            supportFragmentManager.beginTransaction().replace(R.id.frameLayout, form).commit()
        }
    }

    companion object {
        private const val EXTRA_START = "add_doubt_start_extras"
        private const val ADD_DOUBT_FORM = "doubt.fragment.AddDoubtFragment"

        fun start(context: Context, extras: AddDoubtStartExtras) {
            context.startActivity(Intent(context, AddDoubtActivity::class.java).putExtra(EXTRA_START, extras))
        }
    }
}
