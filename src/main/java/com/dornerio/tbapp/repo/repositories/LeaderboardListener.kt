/*
 * Realtime Database listener that turns each snapshot into LB and passes it to the callback's
 * onSuccess; a snapshot that maps to null is skipped.
 */
package com.dornerio.tbapp.repo.repositories

import callbacks.DataCallback
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.LB

class LeaderboardListener(private val callback: DataCallback<LB>) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        snapshot.getValue(LB::class.java)?.let { lb -> callback.onSuccess(lb) }
    }

    /**
     * Cancellation sends nothing to the callback, so it gets no failure signal.
     */
    override fun onCancelled(error: DatabaseError) {
    }
}
