/*
 * Callback contract for reacting when a masterclass super group (with its list position) or a
 * lesson is picked.
 */
package app.network.api

import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

interface MasterclassListener {
    fun onSuperGroupSelected(superGroup: MCSuperGroup, position: Int)
    fun onLessonSelected(lesson: Lesson)
}
