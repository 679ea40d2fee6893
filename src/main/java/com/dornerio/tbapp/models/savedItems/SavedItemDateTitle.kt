package com.dornerio.tbapp.models.savedItems

import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionDate

/** The month heading of the saved lessons' and videos' lists: the saved questions' date heading. */
typealias SavedItemDateTitle = SavedSubjectQuestionDate
