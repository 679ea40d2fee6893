/*
 * Checks that GlobalPassCouponRepository.load fetches the global pass's best coupon and promotion
 * state, and keeps both after a later load fails. Before each test, a MockWebServer answering
 * through a DataFolderDispatcher over the temporary folder is started, its URL is put in the
 * ServerAddress.SETTING system property, and Online.mark is called. After each test, the property
 * is cleared and the server shut down. The reply files carry the request path in their names and,
 * after @, its query.
 */
package app.prefs

import app.network.api.JalvoZaApi
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.network.ServerAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GlobalPassCouponRepositoryTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // The property is set before the test builds its API from BaseRepository, so requests go
        // to this local server.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    @Test
    fun thePassPagesGetThePassesCouponAndPromotionStateAndKeepThemWhenARequestFails() {
        write("api/v2/students/best-coupon@productType=globalPass.json",
            """{"success":true,"curTime":"","data":{"coupons":[{"code":"PASS20","discountType":"percent","discountValue":20}]}}""")
        write("api/v1/promotion-state@productType=globalPass.json",
            """{"success":true,"data":{"promotionState":{"txnFailPopup":{"isVisible":true,"title":"Wait! 20% off your pass"}}}}""")
        val api = BaseRepository().retrofit.create(JalvoZaApi::class.java)

        runBlocking { GlobalPassCouponRepository.load(api) }
        // With the api folder deleted, the second load finds no reply files and its requests fail;
        // the values from the first load must survive that.
        File(folder.root, "api").deleteRecursively()
        runBlocking { GlobalPassCouponRepository.load(api) }

        assertEquals("PASS20", GlobalPassCouponRepository.getCoupon()?.code)
        assertEquals("Wait! 20% off your pass", GlobalPassCouponRepository.getComponentStateItems("txnFailPopup")?.title)
        // The promotion-state reply has no plansPageImage entry, so that lookup must give null.
        assertEquals(null, GlobalPassCouponRepository.getComponentState("plansPageImage"))
    }
}
