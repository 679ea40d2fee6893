package com.dornerio.tbapp.models.savedItems

import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityListData
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityParent
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedEntityProgress
import com.dornerio.tbapp.models.norraRio.api.savedItems.SavedLessonListData
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary

/**
 * What a saved row's subtitle is made from: the row's type ("Lesson", "Video", "savedQuestion",
 * "studentNotes") and the saved entity of that type.
 */
class SavedItemSubTitle(
    val type: String,
    val savedLessonListData: SavedLessonListData? = null,
    val progress: SavedEntityProgress? = null,
    val parentDetails: SavedEntityParent? = null,
    val savedQuestionListData: SavedQuestionListData? = null,
    val studentNote: StudentNoteForUserLibrary? = null,
    val savedVideoListData: SavedEntityListData? = null
) {
    /** The saved videos page's form (app.zalsatix.CyroLiaRepo): the saved video as contentData. */
    constructor(
        type: String,
        contentData: SavedEntityListData?,
        parentDetails: SavedEntityParent?,
        progress: SavedEntityProgress?
    ) : this(type, progress = progress, parentDetails = parentDetails, savedVideoListData = contentData)
}
