package com.dornerio.tbapp.models.norraRio

import androidx.annotation.Keep

/**
 * The row of subjects at the top of the saved-questions screen.
 */
@Keep
class NorraRioSubjectList {
    var subjectList: ArrayList<Subject> = ArrayList()
}
