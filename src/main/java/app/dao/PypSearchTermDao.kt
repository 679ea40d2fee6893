/*
 * Inserts PypSearchTerm entries, each returning a Long, and reads all back.
 */
package app.dao

import com.dornerio.tbapp.models.search.PypSearchTerm

interface PypSearchTermDao {
    fun insertPypSearchTerm(pypSearchTerm: PypSearchTerm): Long

    fun getAllPypSearchTerms(): List<PypSearchTerm>

}
