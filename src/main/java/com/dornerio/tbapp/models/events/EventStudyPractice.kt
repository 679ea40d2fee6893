package com.dornerio.tbapp.models.events

import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard

/** Events of the practice screens. */
class EventStudyPractice {
    /** A practice card was tapped; the screen opens its topic. */
    class OnClickPracticeCard(val chapterPracticeData: ChapterPracticeCard)

    /** The practice at this position of the list was opened. */
    class OnClickPracticeCardForItemIndex(val index: Int)

    /** The practice screen closes. */
    class OnClose
}
