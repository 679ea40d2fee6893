/*
 * Realtime Database listener for a masterclass promotion that passes each parsed snapshot to the
 * repo's handlePromotion, with its wt field and the callback; a cancelled read reports null at
 * once.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotion

class MasterclassPromotionListener(
    private val callback: (MasterclassPromotion?) -> Unit,
    private val repo: RenriTecRepo
) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        callback.invoke(null)
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // If the snapshot maps to null, nothing is called and the callback is not invoked.
        snapshot.getValue(MasterclassPromotion::class.java)?.let { promo ->
            repo.handlePromotion(promo, promo.wt, callback)
        }
    }
}
