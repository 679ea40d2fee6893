package app.coaching.join

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ItemWithCallbackContent(
    private val data: Any?,
    private val callback: (String, String) -> Unit
) {

    @Composable
    fun LazyItemScope.renderItem() {
        // A null or non-ZalteTiaData value makes this cast throw.
        renderZalteTiaSection(
            norveRaModel = data as ZalteTiaData,
            onBuyNowClick = callback
        )
    }
}
