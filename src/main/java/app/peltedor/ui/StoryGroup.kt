package app.peltedor.ui

/** A story group as the stories presenter (StoriesPresenter) shows it: its id and name. */
data class StoryGroup(val id: String, val name: String?)
