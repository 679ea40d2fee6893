package base

/** The screens' base fragment under the name the attempted-tests page imports. */
typealias STFragment = com.dornerio.tbapp.base.BaseFragment
