package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.StudyPlannerPdfDownloadedEventAttributes

/** The study plan's PDF was downloaded from its card. */
class StudyPlannerPdfDownloadedEvent(attributes: StudyPlannerPdfDownloadedEventAttributes) :
    TrackedEvent("study_planner_pdf_downloaded", attributes)
