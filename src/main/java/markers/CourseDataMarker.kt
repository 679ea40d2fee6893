package markers

/** Marks an item that carries a course's data in a mixed list (compared as one kind by the lists' diff callbacks). */
interface CourseDataMarker
