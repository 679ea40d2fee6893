package com.dornerio.tbapp.saved_module.saved_notes.norraRio.fragments

/** The saved questions of one subject (its filters and search): NorraRioFragment. */
typealias SavedSubjectQuestionsListFragment = saved.questions.details.NorraRioFragment
