/*
 * Robolectric tests of app start-up, the font screens and the mini-program flow. Each test gets a
 * new App, a FontActivity taken through setup, and a MockWebServer whose URL replaces
 * GlobalConfig.uniAppBaseUrl. DCUniMPSDK is one shared instance whose opened map and stored
 * callbacks the tests read and fire.
 */
package com.tornerex.dongxing

import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import coil.Coil
import coil.decode.*
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.app.PictureAppMaster
import com.welmenia.media.center.ui.activity.*
import com.welmenia.media.extensions.*
import com.welmenia.media.global.*
import com.welmenia.media.persistence.MMKVAppSettings
import com.welmenia.media.style.uniapp.UniAppUtils
import com.welmenia.media.utils.*
import io.dcloud.feature.sdk.DCUniMPSDK
import okhttp3.mockwebserver.*
import okio.Buffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.ByteArrayOutputStream
import java.util.zip.*

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val font = Robolectric.buildActivity(FontActivity::class.java).setup()
    private val sdk = DCUniMPSDK.getInstance()
    // Set while the test instance is built, before any test body sends a request.
    private val server = MockWebServer().also { GlobalConfig.uniAppBaseUrl = it.url("/").toString() }
    private var blocks = 0

    // Idles the main looper up to 500 times with 10 ms sleeps, about 5 s, so work posted back from
    // IO threads can land; fails when done never holds.
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail()
    }

    // font.get() is read after idling, so a screen rebuilt by the tap is the one returned.
    private fun tap(id: Int) = font.get().findViewById<View>(id).performClick().let { idleUntil { true }; font.get() }

    private fun FontActivity.status(id: Int) = findViewById<TextView>(id).run { Triple(text, isEnabled, typeface) }

    private fun open(appId: String, packageId: String) {
        // An in-memory zip with one empty entry, enough to unzip into a run folder.
        val wgt = ByteArrayOutputStream().also { ZipOutputStream(it).use { zip -> zip.putNextEntry(ZipEntry("a")) } }
        // The first queued answer gives versionCode 3 and a URL on this server; the second answer
        // is the zip itself.
        server.enqueue(MockResponse().setBody("""{"status":0,"data":{"packageId":"$packageId","versionCode":3,"url":"${server.url("/w")}"}}"""))
        server.enqueue(MockResponse().setBody(Buffer().write(wgt.toByteArray())))
        UniAppUtils.openUniApp(app, appId, "p") { blocks++ }
        // Download and release finish off the main thread, so this waits on the SDK's opened map.
        idleUntil { sdk.opened.containsKey(packageId) }
    }

    @Test
    fun startRunsEveryInit() {
        assertSame(app, Utils.getApp())
        assertEquals(1f, FontScaleUtils.getFontScale())
        // A capsule close handler shows that LazyInitializer has run.
        assertNotNull(sdk.onCapsuleClose)
    }

    @Test
    fun globalConfigIsTheAppsOwn() {
        val config = GlobalConfigCreater.globalConfig(app)
        assertEquals("YTEwMTE=51120200059", config.tenant + config.licenseNumber)
        // Order: isAuthWeibo, isAuthQQ, isListenNewsEnable, sobeyTrackEnable, v3TrackEnable,
        // isUseFontScale.
        assertEquals("[false, false, true, true, true, true]", config.run {
            "${listOf(isAuthWeibo, isAuthQQ, isListenNewsEnable, sobeyTrackEnable, v3TrackEnable, isUseFontScale)}"
        })
        assertTrue(GlobalConfig.isOriginTenant())
    }

    @Test
    fun lostNetworkShowsAToast() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        idleUntil { true }
        assertEquals(app.getString(R.string.empty_network_message_1), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun imageLoaderDecodesGifAndSvg() {
        val factories = Coil.imageLoader(app).components.decoderFactories
        assertTrue(factories.any { it is ImageDecoderDecoder.Factory } && factories.any { it is SvgDecoder.Factory })
    }

    @Test
    fun pictureSelectorHoldsTheApp() {
        assertSame(app, PictureAppMaster.getInstance().app.appContext)
        assertNull(PictureAppMaster.getInstance().pictureSelectorEngine)
    }

    @Test
    fun switchesTheTypefaceOfRecreatedScreens() {
        // Tapping the system font, in use by default, keeps the same activity.
        val first = tap(R.id.fontSystemStatus)
        assertSame(first, font.get())
        assertEquals(Triple("使用中", false, Typeface.DEFAULT), first.status(R.id.fontSystemStatus))
        val serif = tap(R.id.fontSerifStatus)
        assertNotSame(first, serif)
        assertEquals(Triple("使用中", false, Typeface.SERIF), serif.status(R.id.fontSerifStatus))
        // The other row is enabled yet already serif, since every TextView of the screen gets the
        // chosen typeface.
        assertEquals(Triple("使用", true, Typeface.SERIF), serif.status(R.id.fontSystemStatus))
        assertEquals(Typeface.DEFAULT, tap(R.id.fontSystemStatus).status(R.id.fontSerifStatus).third)
    }

    @Test
    fun chosenFontScaleReachesNewScreens() {
        assertEquals(View.VISIBLE, font.get().findViewById<View>(R.id.clFontScale).visibility)
        // Tapping the font scale row starts an activity whose intent then builds the scale screen.
        val intent = shadowOf(tap(R.id.clFontScale)).nextStartedActivity
        val scales = Robolectric.buildActivity(FontScaleActivity::class.java, intent).setup().get()
            .findViewById<ViewGroup>(R.id.llFontScale)
        // Child 1 is the row of SCALES[0], the default 1f, so one view precedes the added rows;
        // child 2 stores 1.15.
        assertFalse(scales.getChildAt(1).isEnabled)
        scales.getChildAt(2).performClick()
        val next = Robolectric.buildActivity(FontScaleActivity::class.java).setup().get()
        // 1.15 times the system scale of 1, through FontScaleUtils.wrap.
        assertEquals(1.15f, next.resources.configuration.fontScale)
    }

    @Test
    fun downloadsReleasesAndReopensAPackage() {
        open("a1", "P1")
        assertEquals("p", sdk.opened.getValue("P1").path)
        val request = server.takeRequest()
        // Keys are sorted, with # before T; the timestamp comes from the request's own header.
        val sign = "FM_APPLET_#=#&FM_APPLET_TIMESTAMP=${request.getHeader("FM_APPLET_TIMESTAMP")}&FM_APPLET_VNO=1.0.0"
        assertEquals("a1", request.requestUrl!!.queryParameter("appId"))
        // The header must be the lowercase MD5 of that string with a key appended.
        assertEquals((sign + "local-uniapp-key").md5(), request.getHeader("FM_APPLET_SIGN"))
        assertEquals(3, MMKVAppSettings.getUniAppVersionCode("a1"))
        sdk.opened.clear()
        // A second open of a downloaded package sends no request and finishes at once, as the next
        // check shows without idling.
        UniAppUtils.openUniApp(app, "a1") { blocks++ }
        assertEquals("2 2 true", "$blocks ${server.requestCount} ${sdk.opened.containsKey("P1")}")
        // An answer with status 1 and a message: the block still runs, and the toast shows the
        // message.
        server.enqueue(MockResponse().setBody("""{"status":1,"message":"无此小程序"}"""))
        UniAppUtils.openUniApp(app, "a2") { blocks++ }
        idleUntil { blocks == 3 }
        assertEquals("无此小程序", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun answersTheMiniProgramsHostCalls() {
        val answers = mutableListOf<Any?>()
        UniAppUtils.receiveUniMPMessage(font.get()) { it.invoke("signed in") }
        // Two SCGetUserInfo events: the first is answered by the lambda given above, the second
        // with the saved user as JSON.
        repeat(2) { sdk.onUniMPEvent!!("p", "SCGetUserInfo", null) { answers += it } }
        assertEquals(listOf("signed in", newGson.toJson(UserSaved.getUserInfo())), answers)
        UniAppUtils.setMenuActionSheetItemsClickCallBack(font.get())
        // The menu handler takes item gy and declines others.
        assertTrue(sdk.onMenuButtonClick!!("p", "gy") && !sdk.onMenuButtonClick!!("p", "x"))
        open("a9", "P9")
        val mini = sdk.opened.getValue("P9")
        UniAppUtils.sendUniMPEvent("P9", "e", 1)
        // After capsule close the mini program stops, so the second event is not recorded.
        sdk.onCapsuleClose!!("P9")
        UniAppUtils.sendUniMPEvent("P9", "e", 2)
        assertEquals(listOf("e" to 1), mini.events)
        assertFalse(mini.isRuning)
    }
}
