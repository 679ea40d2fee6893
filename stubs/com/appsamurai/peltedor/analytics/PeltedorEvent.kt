// Stand-in for the outside stories SDK's analytics events (its library is not served here).
package com.appsamurai.peltedor.analytics

enum class PeltedorEvent { DaldeLiaOpened, StoryViewed, StoryCompleted }
