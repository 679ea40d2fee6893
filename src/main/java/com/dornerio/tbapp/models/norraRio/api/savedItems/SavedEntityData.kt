package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.models.vault.savedNotes.StudentNoteForUserLibrary
import com.google.gson.annotations.SerializedName

/**
 * The data of a saved-entities listing or search answer: the saved lessons, videos, questions,
 * notes and articles it holds, and the search's id.
 */
@Keep
class SavedEntityData(
    @SerializedName("lessons")
    val zalsaTix: List<SavedLessonListData>?,
    @SerializedName("videos")
    val cyroLia: List<SavedEntityListData>?,
    @SerializedName("questions")
    val norraRio: List<SavedQuestionListData>?,
    @SerializedName("studentNotes")
    val studentNotes: List<StudentNoteForUserLibrary>?,
    @SerializedName("articles")
    val savedArticles: List<SavedArticleListData>?,
    @SerializedName("searchId")
    val searchId: String?
)
