package adapter

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle

/**
 * What the course selling page's demo rows call: the "view all" row opens the full demo list; a
 * demo module's card (or its watch / reminder button) hands over the module (a page showing
 * no modules leaves it alone).
 */
interface DemoRowClickListener {
    fun onViewAll()

    fun onItemClick(bundle: SelvoLiaModuleBundle) {}
}
