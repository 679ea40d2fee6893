package app.peltedor.ui

/** A story of the group on screen, as the stories presenter (StoriesPresenter) keeps it. */
data class StoryItem(val id: String)
