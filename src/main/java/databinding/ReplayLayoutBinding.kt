package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.dornerio.tbapp.R

/** The views of replay_layout: the stories video's replay and next buttons. */
class ReplayLayoutBinding(val root: View) {

    val replayButton: Button = root.findViewById(R.id.replay_button)
    val nextButton: Button = root.findViewById(R.id.next_button)

    companion object {
        fun inflate(inflater: LayoutInflater): ReplayLayoutBinding =
            ReplayLayoutBinding(inflater.inflate(R.layout.replay_layout, null, false))
    }
}
