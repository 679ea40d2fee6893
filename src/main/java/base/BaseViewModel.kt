package base

import androidx.lifecycle.ViewModel

/** The view models of the goal dashboards. */
abstract class BaseViewModel : ViewModel()
