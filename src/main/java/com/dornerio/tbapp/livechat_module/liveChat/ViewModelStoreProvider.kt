/*
 * Turns a producer of a ViewModelStoreOwner into a producer of its store, read on every call.
 */
package com.dornerio.tbapp.livechat_module.liveChat

import androidx.lifecycle.ViewModelStoreOwner

typealias ViewModelStoreOwnerProducer = () -> ViewModelStoreOwner

fun ViewModelStoreProvider(ownerProducer: ViewModelStoreOwnerProducer) = {
    ownerProducer().viewModelStore
}
