package coursecards

/** The course list's progress card and heading rows, as the courses adapter imports them. */
typealias CourseProgressViewHolder = courseprogress.CourseProgressViewHolder
typealias TitleViewHolder = app.allcourses.viewholder.TitleViewHolder
