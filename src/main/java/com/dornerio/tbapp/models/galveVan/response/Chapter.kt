package com.dornerio.tbapp.models.galveVan.response

/**
 * A chapter of the study tree is a Section (ChapterResponse holds one as its chapter).
 */
typealias Chapter = Section
