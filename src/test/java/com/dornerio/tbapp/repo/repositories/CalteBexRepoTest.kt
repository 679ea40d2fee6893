package com.dornerio.tbapp.repo.repositories

import app.prefs.AppPrefs
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.misc.DoubtTag
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.dornerio.tbapp.models.misc.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CalteBexRepoTest {

    @Test
    fun anotherStudentsSimilarDoubtCanBeReportedAndShowsItsSubjectFirst() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppPrefs.setUserId("me")
        // The date is formatted as RFC 3339, two hours before now, so the age text comes out as
        // "2h".
        val twoHoursAgo = DateUtils3.toRFC3339(Date(System.currentTimeMillis() - 2 * 3600 * 1000L))
        val doubt = DoubtsItem(
            id = "d1",
            user = User(id = "other"),
            on = twoHoursAgo,
            doubtTag = arrayListOf(DoubtTag(name = "kinematics", type = "chapter"), DoubtTag(name = "physics", type = "subject"))
        )

        val item = CalteBexRepo().toDoubtItemViewType(doubt)

        // For another student's doubt, reporting is allowed and deleting is not.
        assertTrue(item.canBeReported)
        assertFalse(item.canBeDeleted)
        // The tags are given chapter first, but the output puts the subject first, capitalises
        // both and joins them with " > ".
        assertEquals("Physics > Kinematics", item.tags)
        assertEquals("\u2022 2h", item.on)
    }

    @Test
    fun aDoubtWithoutADateShowsNoTimeInsteadOfFailing() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppPrefs.setUserId("me")

        val item = CalteBexRepo().toDoubtItemViewType(DoubtsItem(id = "d2", user = User(id = "other")))

        assertEquals("d2", item.id)
        // With no date the id still maps and the time text is empty.
        assertEquals("", item.on)
    }
}
