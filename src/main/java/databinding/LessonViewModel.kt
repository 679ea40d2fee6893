package databinding

/** ExamListFragment's name for the binding of course_exam_list_rv_adapter (its list is recyclerView). */
typealias LessonViewModel = app.databinding2.CourseListLayoutBinding
