@file:JvmName("PurchasedModuleListFragmentPermissionsDispatcher")

package com.dornerio.tbapp.android.modulelist

import android.Manifest

/** What a file download from the module list asks for: writing to shared storage. */
internal val PERMISSION_DOWNLOADFILE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
