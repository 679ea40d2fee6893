package com.dornerio.tbapp.models.exam.examScreen

/** Which screen a RefreshFragment event asks to reload. */
enum class ClassToReload {
    SELECT_FRAGMENT,
    NOTES_RELOAD,
    TEST_FRAGMENT,
    QUIZZES_FRAGMENT,
    LEARN_FRAGMENT,
    TEST_SERIES_FRAGMENT,
    SUPER_LANDING_FRAGMENT
}
