package bloghome

import com.dornerio.tbapp.base.BaseFragment

/** The blog home's page in BlogActivity; no first-commit line says more of what it shows. */
class BlogListFragment : BaseFragment()
