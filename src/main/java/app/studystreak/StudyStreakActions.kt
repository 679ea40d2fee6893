package app.studystreak

/** The screen that shows the study-streak card; the card takes it alongside its module listener. */
interface StudyStreakActions
