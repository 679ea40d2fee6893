package com.dornerio.tbapp.models.galveVan.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The study search page's opening data (GalveVanSearchActivity's "pageBundle"); no caller reads a field. */
@Parcelize
class GalveVanSearchBundle : Parcelable
