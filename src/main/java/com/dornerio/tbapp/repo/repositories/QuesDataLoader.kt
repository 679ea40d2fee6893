/*
 * Picks a search key, fetches one page of search results for the query, and hands them, possibly
 * null, to buildQuesList.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.pypSubmodule.Test.PYPTest
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

 suspend fun PreviousYearPaperRepo.quesDataLoader(is_default_key_query: Boolean, query: String, page: Int
): List<Any?>{
    return coroutineScope {
       lateinit var key : String
        // A false flag picks getSearchKeyDefault, and a true flag picks getSearchKeyAlternate.
        key  = if (!is_default_key_query){
            getSearchKeyDefault()
        }else{
            getSearchKeyAlternate()
        }
        val searchQuesResponse : Deferred<PYPTest?> = async {
            searchQuesFetch(query, key,page)
        }
        // Awaited at once, so nothing runs alongside the fetch.
        val resultSearch                            = searchQuesResponse.await()

        buildQuesList(resultSearch,query,is_default_key_query)

    }

}
