package viewtypes

import app.masterclass.ui2.MasterclassViewHolder

/** The row a series' upcoming-classes list shows its lessons in (the lesson card with its date). */
object LessonViewTypes {
    fun viewType(): Int = MasterclassViewHolder.factory.layoutId
}
