package com.dornerio.tbapp.models.scholarshipTest

/** The heading row above the scholarship tests of the select pages; it carries no data. */
class TbSelectScholarshipTestHeading {
    override fun equals(other: Any?): Boolean = other is TbSelectScholarshipTestHeading

    override fun hashCode(): Int = javaClass.hashCode()
}
