// Stand-in for the news reader's shared media player (the text-to-speech player, not available
// here): there is no player to release.
package com.dornerio.tbapp.ca_module.model

object MediaPlayerHandler {
    fun releaseMediaPlayer() {}
}
