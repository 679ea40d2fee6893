/*
 * Draws one image for imageUrl. The url passes through addHttpScheme and f_2.a, and the result
 * goes to `n2$z`.a with the text "banner". The modifier passed along is built from g_2.c0 with a
 * 100f value, 16f on two sides and an 8f value.
 */
package unnamed

import i0.j
import j2.h_2
import r4.f_2
import modifiers.g_2
import app.ui.ext.addHttpScheme
import w0.d_2

class NorveRaBannerContent(
    private val imageUrl: String?,
) : (j?, Int) -> Unit {
    override fun invoke(
        p1: j?,
        p2: Int,
    ) {
        // Skip when the composer reports nothing to redraw
        if ((p2 and 0xb) == 2 && p1!!.j()) {
            // This branch is taken only when p2 and 0xb equals 2 (for example p2 = 2 or 6) and
            // p1.j() is true; p2 = 3 gives 3 and goes to the else branch.
            p1.H()
        } else {
            val url = addHttpScheme(imageUrl)
            // x and O bracket only the f_2.a call, so keep them as a pair around it.
            p1!!.x(1998134191)
            val painter = f_2.a(url, null, null, null, 0, p1, 8, 30)
            p1.O()
            val contentScale = n1.f_2.a.d()
            val modifier = `q2$a1`.o(`q2$a1`.n(g_2.c0, 0.0f, 1, null), h_2.o(100f))
            // Used for the first and third float of `q2$n0`.m, with the second and fourth left at
            // zero.
            val horizontalPadding = 16f
            `n2$z`.a(painter, "banner",
                d_2.a(`q2$n0`.m(modifier, h_2.o(horizontalPadding), 0.0f, h_2.o(horizontalPadding), 0.0f, 10, null),
                    x.g_2.c(h_2.o(8f))),
                null, contentScale, 0.0f, null, p1, 24624, 104)
        }
    }
}
