package com.dornerio.tbapp.models.viewType

/** The "upload a paper" card of the previous-year-papers lists, with the form it opens. */
class PreviousYearPaperUploadViewType(
    val previousYearPaperUploadGoogleFormLink: String = ""
)
