/*
 * Checks that a ClassSubject written to a Parcel and read back through CREATOR keeps its id, its
 * name and its nested DoubtTag.
 */
package com.dornerio.tbapp.models.course.demo

import android.os.Parcel
import com.dornerio.tbapp.models.misc.DoubtTag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassSubjectParcelTest {

    @Test
    fun subjectKeepsItsDoubtTagThroughAParcel() {
        val subject = ClassSubject().apply {
            id = "s1"
            name = "Reasoning"
            doubtTag = DoubtTag(id = "t1", name = "Reasoning", type = "subject")
        }

        val parcel = Parcel.obtain()
        subject.writeToParcel(parcel, 0)
        // The position is reset so reading starts where writing began.
        parcel.setDataPosition(0)
        val copy = ClassSubject.CREATOR.createFromParcel(parcel)

        assertEquals("s1", copy.id)
        assertEquals("Reasoning", copy.name)
        // The copy's tag is compared with a newly built DoubtTag holding the same three fields, so
        // the check depends on how DoubtTag's equals compares them.
        assertEquals(DoubtTag(id = "t1", name = "Reasoning", type = "subject"), copy.doubtTag)
    }
}
