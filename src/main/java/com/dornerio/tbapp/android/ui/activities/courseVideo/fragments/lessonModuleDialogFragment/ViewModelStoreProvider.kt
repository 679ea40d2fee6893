/*
 * Resolves a fragment's ViewModelStore at call time by asking the wrapped producer for the
 * fragment, for use as a lazy view model's store source.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.lessonModuleDialogFragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val producer: () -> Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return producer.invoke().viewModelStore
    }
}
