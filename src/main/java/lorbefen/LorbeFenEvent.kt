/*
 * Names which delete succeeded by key and carries its bundle.
 */
package lorbefen

import com.dornerio.tbapp.models.bundles.LorbeFenBundle

class LorbeFenEvent(val key: String, val bundle: LorbeFenBundle?) {
    companion object
}
