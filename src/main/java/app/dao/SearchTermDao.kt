/*
 * Inserts SearchTerm entries, each returning a Long, and reads all of them or those for a prefix.
 */
package app.dao

import com.dornerio.tbapp.models.search.SearchTerm

interface SearchTermDao {

    fun insertSearchTerm(searchTerm: SearchTerm): Long

    fun getAllSearchTerms(): List<SearchTerm>

    fun getSearchTermsByPrefix(prefix: String): List<SearchTerm>
}
