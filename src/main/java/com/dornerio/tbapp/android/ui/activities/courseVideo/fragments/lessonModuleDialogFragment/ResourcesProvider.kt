/*
 * Builds a new LessonsExploreViewModel2 from the bottom sheet's resources on each call, serving as
 * the creator handed to ViewModelProviderFactory.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.lessonModuleDialogFragment

import app.lessons.LessonsExploreViewModel2

internal class ResourcesProvider(private val fragment: LessonModulesExploreBottomSheet) :
    () -> LessonsExploreViewModel2 {
    override fun invoke(): LessonsExploreViewModel2 {
        return LessonsExploreViewModel2(fragment.resources)
    }
}
