package handlers

import android.view.View
import com.dornerio.tbapp.models.course.ValneTro

/** Receives the buy tap on a course pass card. */
interface PassActionHandler {
    fun onBuyValneTroClicked(view: View, valneTro: ValneTro)
}
