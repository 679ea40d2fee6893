package com.dornerio.tbapp.search.superSearchBar

import android.content.Intent
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.search.SuperSearchTerm
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import search.ui.SuperSearchFragment

@RunWith(RobolectricTestRunner::class)
class SuperSearchActivityTest {

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun goalSearchListsTheRecentTermsNewestFirst() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val dao = AppDatabase.getInstance().superSearchTermDao()
        dao.insertSuperSearchTerm(SuperSearchTerm(1L, "algebra"))
        dao.insertSuperSearchTerm(SuperSearchTerm(2L, "polity"))

        val intent = Intent(app, SuperSearchActivity::class.java)
            .putExtra("goal_id", "goal1").putExtra("goal_title", "SSC")
        val activity = Robolectric.buildActivity(SuperSearchActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SuperSearchFragment>().single()
        val adapter = fragment.binding.searchTermList.adapter!!
        assertEquals(2, adapter.itemCount)
        assertEquals(listOf("polity", "algebra"), (0 until adapter.itemCount).map {
            ((adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList[it] as SuperSearchTerm).term
        })
    }
}
