package search.ui

import com.dornerio.tbapp.models.search.NoTermViewType
import com.dornerio.tbapp.models.search.SuperSearchTerm
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchTermDiffCallbackTest {

    @Test
    fun recentTermsMatchByTimeAndTheEmptyRowIsAlwaysReplaced() {
        val callback = SearchTermDiffCallback()
        val term = SuperSearchTerm(1000L, "ssc")
        // A term is the same row as one saved at the same time; its text decides the contents.
        assertTrue(callback.areItemsTheSame(term, SuperSearchTerm(1000L, "ssc cgl")))
        assertFalse(callback.areContentsTheSame(term, SuperSearchTerm(1000L, "ssc cgl")))
        assertFalse(callback.areItemsTheSame(term, SuperSearchTerm(2000L, "ssc")))
        assertFalse(callback.areItemsTheSame(NoTermViewType(), NoTermViewType()))
    }
}
