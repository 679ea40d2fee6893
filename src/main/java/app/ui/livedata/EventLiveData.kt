package app.ui.livedata

import app.ui.ext.SingleLiveData

/** A live value that is handed out once, as an event (the same as SingleLiveEvent). */
typealias EventLiveData<T> = SingleLiveData<T>
