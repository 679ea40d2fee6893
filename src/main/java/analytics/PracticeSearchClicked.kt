package analytics

import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard

/**
 * Posted on the event bus when a practice card found by a search is opened: the card and the
 * event's label ("search" from the all-results page, "search_practice_click" elsewhere).
 */
data class PracticeSearchClicked(val card: ChapterPracticeCard, val label: String)
