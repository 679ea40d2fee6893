package app.peltedor.ui

/** A layer of the story on screen, as the stories presenter (StoriesPresenter) keeps it. */
data class StoryLayer(val id: String)
