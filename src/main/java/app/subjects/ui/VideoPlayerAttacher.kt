/*
 * Adds a video player fragment, tagged "VideoPlayer", to a given layout's container, built from
 * the title, subtitle and duration of the banner at position, unless the manager already holds a
 * fragment under that tag.
 */
package app.subjects.ui

import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import video.player.SimpleExoPlayerFragment

object VideoPlayerAttacher {
    fun attach(
        layout: FrameLayout,
        fragmentManager: FragmentManager,
        bannerList: FacultyBannerList,
        position: Int
    ) {
        // Later calls find the tag and change nothing, whatever layout or position they pass.
        if (fragmentManager.findFragmentByTag("VideoPlayer") == null) {
            fragmentManager.beginTransaction().apply {
                bannerList.items()[position].let { item ->
                    add(
                        layout.id,
                        SimpleExoPlayerFragment.newInstance(
                            createVideoPlayerArgs(
                                item.title,
                                item.subtitle,
                                item.duration
                            )
                        ),
                        "VideoPlayer"
                    )
                }
                commit()
            }
        }
    }
}
