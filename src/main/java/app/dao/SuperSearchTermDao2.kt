/*
 * Inserts SuperSearchTerm entries, each call returning a Long, and lists all stored ones.
 */
package app.dao

import com.dornerio.tbapp.models.search.SuperSearchTerm

interface SuperSearchTermDao2 {
    fun getAllSuperSearchTerms(): List<SuperSearchTerm>

    fun insertSuperSearchTerm(superSearchTerm: SuperSearchTerm): Long
}
