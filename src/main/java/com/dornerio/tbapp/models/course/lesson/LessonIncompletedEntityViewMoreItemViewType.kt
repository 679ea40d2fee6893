package com.dornerio.tbapp.models.course.lesson

/**
 * The "view more" row under a lesson's incomplete entities. It carries no data: its holder
 * (SkippedViewMoreViewHolder) only forwards the tap.
 */
class LessonIncompletedEntityViewMoreItemViewType
