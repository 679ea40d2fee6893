package markers

import androidx.paging.PagingData

/** A paged row of course data (the live classes row) in a mixed list: the paging library's PagingData, under the lists' name. */
typealias CourseDataMarker = PagingData<*>
