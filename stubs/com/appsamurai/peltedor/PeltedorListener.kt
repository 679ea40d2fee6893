// Stand-in for the outside stories SDK's listener (its library is not served here): what the story
// bar tells the app.
package com.appsamurai.peltedor

import com.appsamurai.peltedor.analytics.PeltedorEvent

interface PeltedorListener {
    fun peltedorActionClicked(peltedorView: PeltedorView, story: Story)

    fun peltedorEvent(peltedorView: PeltedorView, event: PeltedorEvent, daldeLia: DaldeLia?, story: Story?, storyComponent: StoryComponent?)

    fun peltedorUserInteracted(peltedorView: PeltedorView, daldeLia: DaldeLia, story: Story, storyComponent: StoryComponent)

    fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String)

    fun peltedorLoaded(peltedorView: PeltedorView, daldeLiaList: List<DaldeLia>, dataSource: PeltedorDataSource)

    fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String)
}
