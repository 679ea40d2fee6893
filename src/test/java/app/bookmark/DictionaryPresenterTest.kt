/*
 * Checks DictionaryPresenterImpl with a fake view and a fake connection. The fake view calls the
 * presenter's notifyStop when attached and records every display call as a string. The fake
 * connection reports a fixed connection state and, inside fetchWord, posts its prepared
 * DictionaryData on the default EventBus as the reply. A found word should show its two
 * definitions and then append its translation as subtitle. With no connection, nothing is fetched
 * and connectionError is shown. An empty definition list should show only not found.
 */
package app.bookmark

import com.dornerio.tbapp.ca_module.model.Definition
import com.dornerio.tbapp.ca_module.model.DictionaryData
import de.greenrobot.event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DictionaryPresenterTest {

    private class FakeView : DictionaryView {
        val calls = mutableListOf<String>()
        override fun attach(owner: DictionaryPresenter) = owner.notifyStop()
        override fun appendSubtitle(subTitle: String) { calls.add("subtitle $subTitle") }
        override fun showWordOnly() { calls.add("word only") }
        override fun showError(message: String) { calls.add("error $message") }
        override fun showWordNotFound() { calls.add("not found") }
        override fun showDefinitions(definitions: ArrayList<Definition>) { calls.add("definitions ${definitions.size}") }
    }

    /**
     * fetched records each requested word, so a test can check that none was asked for when
     * offline.
     */
    private class FakeConnection(val connected: Boolean, val answer: DictionaryData) : DictionaryConnection {
        val fetched = mutableListOf<String>()
        override fun isConnected() = connected
        override fun fetchWord(word: String) {
            fetched.add(word)
            EventBus.getDefault().post(answer)
        }
    }

    /**
     * Builds a successful reply whose word data holds one Definition per meaning plus the given
     * translation; with no meanings the list is empty.
     */
    private fun answer(vararg meanings: String, translation: String) = DictionaryData(
        true,
        DictionaryData.WordData(
            ArrayList(meanings.map { Definition().apply { definition = it } }),
            DictionaryData.Translation(translation)
        )
    )

    @Test
    fun aFoundWordShowsItsDefinitionsAndItsTranslation() {
        val view = FakeView()
        val connection = FakeConnection(true, answer("a sudden idea", "an insight", translation = "विचार"))
        val presenter = DictionaryPresenterImpl(view, connection, null, "idea")
        presenter.stop()

        assertEquals(listOf("idea"), connection.fetched)
        assertEquals(listOf("definitions 2", "subtitle विचार"), view.calls)
    }

    @Test
    fun withoutAConnectionNothingIsFetched() {
        val view = FakeView()
        val connection = FakeConnection(false, answer("a sudden idea", translation = "idea"))
        DictionaryPresenterImpl(view, connection, null, "idea").stop()

        assertEquals(emptyList<String>(), connection.fetched)
        // connectionError appears as the error message passed to the view, and no fetch was made.
        assertEquals(listOf("error connectionError"), view.calls)
    }

    @Test
    fun anEmptyDictionaryMeansTheWordWasNotFound() {
        val view = FakeView()
        DictionaryPresenterImpl(view, FakeConnection(true, answer(translation = "x")), null, "xyz").stop()

        assertEquals(listOf("not found"), view.calls)
    }
}
