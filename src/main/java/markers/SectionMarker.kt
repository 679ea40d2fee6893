package markers

/** Marks a section item in a mixed list (compared as one kind by the lists' diff callbacks). */
interface SectionMarker
