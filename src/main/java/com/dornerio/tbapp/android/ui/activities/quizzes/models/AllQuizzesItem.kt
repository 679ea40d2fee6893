package com.dornerio.tbapp.android.ui.activities.quizzes.models

/** The "all quizzes" row of the quizzes list; an empty name keeps the row's own title. */
data class AllQuizzesItem(val name: String = "")
