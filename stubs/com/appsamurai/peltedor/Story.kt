// Stand-in for the outside stories SDK's models (its library is not served here): a story group
// (DaldeLia), a story with its media's action link, an interactive component of a story, and where
// loaded groups came from.
package com.appsamurai.peltedor

data class DaldeLia(val id: String, val title: String)

class Story(val title: String, val index: Int, val media: StoryMedia)

class StoryMedia(val actionUrl: String?)

class StoryComponent(val type: StoryComponentType)

enum class StoryComponentType { ButtonAction, Poll, Quiz }

enum class PeltedorDataSource { API, Local }

/** The kind of a story group: moments groups (default and blocking) keep their seen marks for a while only. */
enum class DaldeLiaType { Default, MomentsDefault, MomentsBlock }
