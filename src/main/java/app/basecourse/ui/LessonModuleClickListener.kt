/*
 * Callback for a tap on a lesson sub-module, carrying its bundle.
 */
package app.basecourse.ui

import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle

interface LessonModuleClickListener {
    fun onLessonModuleClicked(bundle: LessonSubModuleClickedBundle)
}
