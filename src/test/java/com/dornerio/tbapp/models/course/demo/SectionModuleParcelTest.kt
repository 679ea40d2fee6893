/*
 * Checks that a SectionModule parsed by Gson keeps two things through a Parcel round trip: its
 * nested lists of resource links and its list of instructors.
 */
package com.dornerio.tbapp.models.course.demo

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SectionModuleParcelTest {

    @Test
    fun moduleKeepsItsResourcesAndInstructorsThroughAParcel() {
        // resourceUrls is a list of lists, and the inner list holds one link. Instructors are a
        // flat list with one entry.
        val module = Gson().fromJson(
            """{"id":"m1","name":"Algebra class",
               "resourceUrls":[[{"language":"en","name":"Notes","url":"https://files/notes.pdf"}]],
               "instructorDetails":[{"id":"i1","image":"https://files/asha.png","name":"Asha"}]}""",
            SectionModule::class.java
        )

        val parcel = Parcel.obtain()
        module.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = SectionModule.CREATOR.createFromParcel(parcel)

        assertEquals("Algebra class", copy.name)
        // [0][0] reaches the only link in the first inner list, which shows that the nested shape
        // survives the parcel.
        assertEquals("https://files/notes.pdf", copy.resourceUrls[0][0].url)
        // The instructors are compared against a list built from the three-argument
        // InstructorDetail constructor, in id, image, name order.
        assertEquals(listOf(InstructorDetail("i1", "https://files/asha.png", "Asha")), copy.instructorDetails)
    }
}
