package com.dornerio.tbapp.models.savedItems

import androidx.annotation.Keep

/** The subject grid at the top of the saved lessons' and videos' landing page. */
@Keep
class SubjectGridParent {
    var subjectList: MutableList<SubjectGridItem> = mutableListOf()
}
