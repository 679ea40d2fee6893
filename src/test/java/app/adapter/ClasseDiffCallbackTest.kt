/*
 * Checks ClasseDiffCallback: two classes with the same first field are the same item, a changed
 * courseLogo makes their contents differ, and a different id or an object of another type never
 * matches.
 */
package app.adapter

import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.customGroups.Classe
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ClasseDiffCallbackTest {

    @Test
    fun aClassIsKnownByItsIdAndRedrawnWhenItsCourseLogoChanges() {
        val callback = ClasseDiffCallback()
        val old = Classe("c1", Course().apply { courseLogo = "a.png" })
        val new = Classe("c1", Course().apply { courseLogo = "b.png" })

        assertTrue(callback.areItemsTheSame(old, new))
        assertFalse(callback.areContentsTheSame(old, new))
        assertFalse(callback.areItemsTheSame(old, Classe("c2", Course())))
        // A String equal to the id is not a Classe, so it is not the same item.
        assertFalse(callback.areItemsTheSame(old, "c1"))
    }
}
