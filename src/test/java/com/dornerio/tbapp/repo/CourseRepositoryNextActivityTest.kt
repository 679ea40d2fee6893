/*
 * One Robolectric test of CourseRepository.buildNextActivity on a Gson-parsed response whose three
 * modules are listed out of order. The repository is built with the application's resources, and
 * each call takes the response, the current module id, a ClassProgress and a course id.
 */
package com.dornerio.tbapp.repo

import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CourseRepositoryNextActivityTest {

    @Test
    fun nextActivityIsTheFirstLaterModuleNotYetDone() {
        val demo = Gson().fromJson(
            """{"curTime":"now","data":{"sectionModule":[
                {"id":"m3","order":3,"type":"Video","name":"Three"},
                {"id":"m1","order":1,"type":"Live Class","name":"One"},
                {"id":"m2","order":2,"type":"Notes","name":"Two"}]}}""",
            BrireRixResponse::class.java
        )
        val repo = CourseRepository(RuntimeEnvironment.getApplication().resources)

        // By order the modules run m1, m2, m3. From m1, m2 is already done, so the result is m3,
        // with its type and the response's curTime.
        val next = repo.buildNextActivity(demo, "m1", ClassProgress("c1", listOf("m2")), "c1")

        assertEquals("m3", next.id)
        assertEquals("Video", next.type)
        assertEquals("now", next.curTime)
        // From m3, the last module by order, there is nothing later, and the result's type is
        // empty.
        assertEquals("", repo.buildNextActivity(demo, "m3", ClassProgress(), "c1").type)
    }
}
