package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.Context
import android.widget.Toast
import com.dornerio.tbapp.resource_module.R

/** The dashboard's toasts: string resources shown briefly. */
object ShowToast {
    fun create(context: Context, messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}

/** The toast of a dashboard filter (tag, learning pass, schedule) with its icon before the text. */
object ShowToastNew {
    fun createToastWithImage(context: Context, messageRes: Int) {
        val toast = Toast.makeText(context, messageRes, Toast.LENGTH_SHORT)
        toast.show()
    }
}

/** The message asking to pick a language first. */
val SELECT_LANG = R.string.select_lang

/** The message of the schedule filter: the scheduled courses are shown. */
val SCHEDULED_COURSES = R.string.scheduled_courses

/** The message of the learning-pass filter: the learning passes are shown. */
val LEARNING_PASSES = R.string.learning_passes
