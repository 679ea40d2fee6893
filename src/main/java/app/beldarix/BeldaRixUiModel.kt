package app.beldarix

import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel

/** The free lessons page of a goal: the lessons it lists. */
data class BeldaRixUiModel(val lessons: List<LessonModel>)
