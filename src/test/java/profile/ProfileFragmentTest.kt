/*
 * Robolectric tests of the settings page and of EditProfileActivity, which is opened from it.
 * DashboardActivity reaches the settings page through a drawer navigation extra. Each test seeds
 * AppPrefs with a token and a student parsed by Gson, builds the activity, and idles the main
 * looper before reading views. Two tests point the app's server address setting at an OkHttp
 * MockWebServer, whose dispatcher is given a temp folder of JSON files, and drive the Compose edit
 * form through its semantics tree. The other tests check birth-date display in UTC and that logout
 * clears the student and starts onboarding.
 */
package profile

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.viewpager2.widget.ViewPager2
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import app.onboarding.examprep.OnboardingExamPrepFragment
import com.dornerio.tbapp.userprofile.edit.EditProfileActivity
import instances.GSONInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theSettingsProfileAndAccountTabsShowTheSignedInStudent() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        // AppPrefs is seeded before the activity is built, so the page starts with this signed-in
        // student.
        AppPrefs.saveServerToken("token", 3600)
        AppPrefs.saveStudent(GSONInstance.getInstance().fromJson(
            """{"_id":"s1","name":"Asha Rao","email":"asha@example.com","mobile":"9876543210","dob":"2001-04-09"}""",
            Student::class.java))
        // The drawer's settings row (its link names the page).
        val intent = Intent(app, DashboardActivity::class.java).putExtra("handle_drawer_page_navigation", "app://home/settings")
        // setup() takes the activity through create, start, resume and visible; the idle after it
        // drains posted work such as the pager's first page.
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Asha Rao", activity.findViewById<TextView>(R.id.profile_name_tv).text.toString())
        // The tab row is as wide as the page, each label on one line ("PROFIL E" before).
        val tabRow = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tl_settings_tab)
        // The tab row's width must equal the pager's exactly, not just wrap its tabs.
        assertEquals(activity.findViewById<android.view.View>(R.id.vp_settings).width, tabRow.width)
        // For each tab, the label is the first non-empty TextView among the tab view's direct
        // children.
        val labels = (0 until tabRow.tabCount).map { tabRow.getTabAt(it)!!.view.let { v -> (0 until v.childCount).map(v::getChildAt) }.filterIsInstance<TextView>().first { l -> l.text.isNotEmpty() } }
        // The size check keeps this from passing with a single tab; lineCount reads the label's
        // real text layout.
        assertTrue(labels.all { it.layout.lineCount == 1 } && labels.size > 1)
        // The stored yyyy-MM-dd birth date is expected as dd/MM/yyyy after the label.
        assertEquals("Date of birth: 09/04/2001", activity.findViewById<TextView>(R.id.profile_dob_tv).text.toString())
        activity.findViewById<android.view.View>(R.id.edit_profile_btn).performClick()
        // The click is checked only through the intent it started; Robolectric records the intent
        // and does not launch EditProfileActivity.
        assertEquals(EditProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The pager moves to its second page, and the idle lets that page bind before its account
        // fields are read.
        activity.findViewById<ViewPager2>(R.id.vp_settings).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Email: asha@example.com", activity.findViewById<TextView>(R.id.account_email_tv).text.toString())
        assertEquals("Mobile: 9876543210", activity.findViewById<TextView>(R.id.account_mobile_tv).text.toString())
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1000dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aNameSavedOnTheEditScreenShowsOnTheSettingsPageOnReturn() {
        // The file names sit under the temp folder; the helper creates any missing parent folders
        // first, so nested paths work.
        val folder = java.nio.file.Files.createTempDirectory("profile").toFile()
        val write = { path: String, json: String -> java.io.File(folder, path).apply { parentFile!!.mkdirs() }.writeText(json) }
        write("api/v2/students/me.json", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"_id":"s1","name":"Asha Rao",
            "email":"asha@example.com","mobile":"9876543210","dob":"2001-04-09","image":"//cdn.appmaker.example/static/assets/assets/img/utility/app-avatar.svg","location":{"pincode":"560001"},"meta":{"category":"General","degrees":["B.Sc"]}}}""")
        write("api/v2/students/me/partial.json", """{"success":true}""")
        write("api/v2/students/upload-image.json", """{"success":true}""")
        // The server is started before its URL is read; that URL becomes the server address system
        // property.
        val standIn = okhttp3.mockwebserver.MockWebServer().apply { dispatcher = server.DataFolderDispatcher(folder); start() }
        System.setProperty(com.dornerio.tbapp.network.ServerAddress.SETTING, standIn.url("/").toString())
        // The finally block runs even when an assertion fails, so the property, server and folder
        // do not carry into later tests.
        try { savesANameAndReturns() } finally {
            System.clearProperty(com.dornerio.tbapp.network.ServerAddress.SETTING)
            standIn.shutdown()
            folder.deleteRecursively()
        }
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun savesANameAndReturns() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        AppPrefs.saveStudent(GSONInstance.getInstance().fromJson(
            """{"_id":"s1","name":"Asha Rao","email":"asha@example.com","mobile":"9876543210","dob":"2001-04-09"}""", Student::class.java))
        server.Online.mark()
        val intent = Intent(app, DashboardActivity::class.java).putExtra("handle_drawer_page_navigation", "app://home/settings")
        val settings = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        settings.get().findViewById<android.view.View>(R.id.edit_profile_btn).performClick()
        // EditProfileActivity is built from the very intent the settings click started, extras
        // included.
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(settings.get()).nextStartedActivity).setup()
        // Settings is paused and stopped as it would be behind the edit screen; it is restarted
        // and resumed at the end.
        settings.pause().stop()

        // The edit form (Compose): the name typed over, then Save profile.
        fun nodes(): List<SemanticsNode> {
            val compose = generateSequence(listOf<android.view.View>(edit.get().window.decorView)) { level ->
                level.filterIsInstance<android.view.ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.takeIf { it.isNotEmpty() } }
                .flatten().filterIsInstance<ComposeView>().first()
            return (compose.getChildAt(0) as RootForTest).let { it.measureAndLayoutForTest(); it.semanticsOwner }
                .getAllSemanticsNodes(mergingEnabled = true)
        }
        // A node's display text plus its editable text, so a search matches both labels and the
        // values typed into fields.
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
        // Advances the looper 100 ms per pass, sleeping 20 ms between passes, for up to 20
        // seconds. The final first() throws if the text never appears.
        fun waitFor(text: String): SemanticsNode {
            val end = System.currentTimeMillis() + 20_000
            while (nodes().none { text in texts(it) } && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(20)
            }
            return nodes().first { text in texts(it) }
        }
        val nameField = waitFor("Asha Rao")
        // SetText replaces the field's whole value rather than appending to it.
        nameField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Asha Verma"))
        // The birth date: a tap on its field opens the date picker; 15 Jan 1999 is picked.
        val dobField = waitFor("09/04/2001").boundsInRoot
        // The clickable node is found by position: one with no text of its own whose bounds
        // contain the centre of the shown date.
        nodes().first { SemanticsActions.OnClick in it.config && texts(it).isEmpty() && it.boundsInRoot.contains(dobField.center) }
            .config[SemanticsActions.OnClick].action!!()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // DatePickerDialog months are zero-based, so 0 here is January.
        picker.updateDate(1999, 0, 15)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The picture: the avatar's edit button (a control a finger can find) opens the picture chooser.
        shadowOf(edit.get().application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // (Below the toolbar's back arrow, above the name field.)
        fun avatarButton() = nodes().firstOrNull { SemanticsActions.OnClick in it.config && it.boundsInRoot.bottom in 80f..nameField.boundsInRoot.top }
        val avatar = avatarButton()
        // The node must be at least 24 by 24; on failure the message lists every node's bounds.
        assertTrue(nodes().map { it.boundsInRoot }.toString(), avatar != null && avatar.size.width >= 24 && avatar.size.height >= 24)
        avatar!!.config[SemanticsActions.OnClick].action!!()
        // The recorded request carries the intent that receiveResult needs to route the result
        // back.
        val chooser = shadowOf(edit.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // A picked image (green) goes through the crop stand-in, which writes the crop to a file of its own.
        val picked = java.io.File(app.cacheDir, "picked.png")
        // A 30 by 10 solid green PNG in the cache folder; its colour is what greenAt looks for
        // later.
        android.graphics.Bitmap.createBitmap(30, 10, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.GREEN) }
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, picked.outputStream())
        // The picked file's URI is delivered as the chooser's OK result.
        shadowOf(edit.get()).receiveResult(chooser.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picked)))
        // Draws the view into a new bitmap of the view's size and tests one pixel for exact green;
        // a point outside that bitmap would throw.
        fun greenAt(view: android.view.View, x: Int, y: Int): Boolean {
            val shot = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
            view.draw(android.graphics.Canvas(shot))
            return shot.getPixel(x, y) == android.graphics.Color.GREEN
        }
        // The form shows the cropped picture in the avatar (above and left of its edit button).
        val edge = System.currentTimeMillis() + 20_000
        // Samples 20 px above and left of the edit button's window bounds, where the avatar image
        // is expected.
        fun avatarGreen() = avatarButton()!!.boundsInWindow
            .let { greenAt(edit.get().window.decorView, it.left.toInt() - 20, it.top.toInt() - 20) }
        while (!avatarGreen() && System.currentTimeMillis() < edge) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(avatarGreen())
        // This loop waits for AppPrefs to hold the new name but never fails by itself; the
        // assertions that follow do.
        waitFor("Save profile").config[SemanticsActions.OnClick].action!!()
        val end = System.currentTimeMillis() + 20_000
        while (AppPrefs.getName() != "Asha Verma" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // Back to the settings page: it shows the saved name.
        edit.pause().stop().destroy()
        // Settings goes back through restart and resume, as on return from another screen, and the
        // idle lets it refresh its views.
        settings.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Asha Verma", settings.get().findViewById<TextView>(R.id.profile_name_tv).text.toString())
        assertEquals("Date of birth: 15/01/1999", settings.get().findViewById<TextView>(R.id.profile_dob_tv).text.toString())
        // The picture shown is the saved one, the cropped image.
        assertTrue(AppPrefs.getDpUrl().orEmpty().endsWith(".png") && AppPrefs.getDpUrl() != android.net.Uri.fromFile(picked).toString())
        val picture = settings.get().findViewById<android.widget.ImageView>(R.id.profile_image_iv)
        val shown = System.currentTimeMillis() + 20_000
        // Polls the profile image's centre pixel, because the picture appears only after an
        // asynchronous load.
        while (!greenAt(picture, picture.width / 2, picture.height / 2) && System.currentTimeMillis() < shown) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(greenAt(picture, picture.width / 2, picture.height / 2))
        settings.pause().stop().destroy()
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun aChangedMobileNumberIsVerifiedByItsCodeOnTheSheetEditProfileOpens() {
        val folder = java.nio.file.Files.createTempDirectory("profile").toFile()
        val write = { path: String, json: String -> java.io.File(folder, path).apply { parentFile!!.mkdirs() }.writeText(json) }
        // The served profile's mobileVerified equals its mobile, so the number starts out
        // verified.
        write("api/v2/students/me.json", """{"success":true,"data":{"_id":"s1","name":"Asha Rao","mobile":"9876543210","mobileVerified":"9876543210",
            "image":"//cdn.appmaker.example/static/assets/assets/img/utility/app-avatar.svg"}}""")
        write("api/v2/otp/send.json", """{"success":true}""")
        // The code in this file name is the one typed on the sheet later.
        write("api/v1/students/me/mobile/confirm@otp=482913.json", """{"success":true}""")
        write("api/v2/students/me/partial.json", """{"success":true}""")
        val standIn = okhttp3.mockwebserver.MockWebServer().apply { dispatcher = server.DataFolderDispatcher(folder); start() }
        System.setProperty(com.dornerio.tbapp.network.ServerAddress.SETTING, standIn.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.init(app)
            AppPrefs.saveServerToken("token", 3600)
            // A student whose number is verified, as the server sends a signed-in one.
            AppPrefs.saveStudent(GSONInstance.getInstance().fromJson(
                """{"_id":"s1","name":"Asha Rao","mobile":"9876543210","mobileVerified":"9876543210"}""", Student::class.java))
            server.Online.mark()
            val intent = Intent(app, DashboardActivity::class.java).putExtra("handle_drawer_page_navigation", "app://home/settings")
            val settings = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup()
            shadowOf(Looper.getMainLooper()).idle()
            settings.get().findViewById<android.view.View>(R.id.edit_profile_btn).performClick()
            // visible() attaches the window, so isShown and window locations reflect a real
            // on-screen layout.
            val edit = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(settings.get()).nextStartedActivity).setup().visible()
            settings.pause().stop()
            // Collects every RootForTest by recursing through view groups, so Compose content in
            // any nested host is found, not just the first.
            fun roots(v: android.view.View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
                ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
            fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)
            // Forces measure and layout on each root before reading its merged nodes, so bounds
            // match the current frame.
            fun nodes(window: android.view.View) = roots(window).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            // Polls the supplier, advancing the looper 100 ms per pass, until it returns non-null
            // or 20 seconds pass. It then returns the last value, which may be null; callers fail
            // through !! or a comparison.
            fun <T> waitFor(what: () -> T?): T? {
                val end = System.currentTimeMillis() + 20_000
                while (what() == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                    Thread.sleep(20)
                }
                return what()
            }
            // The number changed, then Verify: the sheet's OTP step, its code sent to the new number.
            val form = edit.get().window.decorView
            // A name typed first, to be saved after the number is verified.
            waitFor { nodes(form).firstOrNull { "Asha Rao" in texts(it) && SemanticsActions.SetText in it.config } }!!.config[SemanticsActions.SetText].action!!(AnnotatedString("Asha Verma"))
            // The mobile field is found by the number it shows, and the new number replaces it.
            waitFor { nodes(form).firstOrNull { "9876543210" in texts(it) } }!!.config[SemanticsActions.SetText].action!!(AnnotatedString("9123456780"))
            waitFor { nodes(form).firstOrNull { "Verify" in texts(it) && SemanticsActions.OnClick in it.config } }!!.config[SemanticsActions.OnClick].action!!()
            // The sheet counts as ready only when it is the latest dialog, is showing, and its OTP
            // flow view is shown.
            val sheet = waitFor { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? com.dornerio.testapp.mobileverification.MobileVerificationDialog)
                ?.takeIf { it.isShowing && it.findViewById<android.view.View>(R.id.edit_otp_flow).isShown } }!!
            // The code's field across the sheet, the countdown, Submit, Resend and Do it later on screen inside the sheet.
            val root = sheet.window!!.decorView
            val code = sheet.findViewById<android.widget.EditText>(R.id.firstPinView)
            val views = listOf(R.id.firstPinView, R.id.edit_otp_status, R.id.submit_text, R.id.edit_otp_resend, R.id.doitlater_text).map { sheet.findViewById<android.view.View>(it) }
            val at = IntArray(2)
            // Every listed view must be shown, have a non-zero size and end within the sheet's
            // window height. The window itself must fit the display, and the code field must be
            // wider than half the sheet.
            val laidOut = waitFor { (views.all { v -> v.getLocationInWindow(at); v.isShown && v.width > 0 && v.height > 0 && at[1] + v.height <= root.height } &&
                root.height <= app.resources.displayMetrics.heightPixels && code.width > root.width / 2).takeIf { it } }
            // On failure the message records each view's shown flag, size and y position against
            // the window size.
            assertTrue(views.map { v -> v.getLocationInWindow(at); "${v.isShown} ${v.width}x${v.height}@${at[1]}" }.toString() + " in ${root.width}x${root.height}", laidOut == true)
            assertEquals("Do it later", sheet.findViewById<TextView>(R.id.doitlater_text).text.toString())
            // The heading's link is "Change number" alone; once the countdown ends the status says where the code went, and no spinner stays.
            val heading = sheet.findViewById<TextView>(R.id.subtitle_text).text as android.text.Spanned
            // Only ForegroundColorSpan ranges are gathered, so the heading must hold exactly one
            // coloured run with that text.
            assertEquals(listOf("Change number"), heading.getSpans(0, heading.length, android.text.style.ForegroundColorSpan::class.java).map { heading.subSequence(heading.getSpanStart(it), heading.getSpanEnd(it)).toString() })
            // The looper jumps 61 seconds in one step so the countdown has finished before the
            // status is read.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
            assertEquals("OTP sent to 9123456780", sheet.findViewById<TextView>(R.id.edit_otp_status).text.toString())
            assertFalse(sheet.findViewById<android.view.View>(R.id.call_progress).isShown)
            // The right code, then Submit: the number is saved and the screen says it is verified.
            code.setText("482913")
            sheet.findViewById<android.view.View>(R.id.submit_text).performClick()
            // Searches every shown dialog for Compose content containing the verified text; the
            // failure message repeats the layout dump.
            assertTrue(views.map { v -> v.getLocationInWindow(at); "${v.isShown} ${v.width}x${v.height}@${at[1]}" }.toString() + " in ${root.width}x${root.height}", waitFor { org.robolectric.shadows.ShadowDialog.getShownDialogs().firstOrNull { d ->
                d.isShowing && nodes(d.window!!.decorView).any { "Mobile number verified" in texts(it) } } } != null)
            assertFalse(sheet.isShowing)
            assertEquals("9123456780", AppPrefs.getVerifiedMobileNumber())
            // The verified dialog closes by itself; then Save profile (a touch at its centre) saves the name, and back leaves.
            val closed = waitFor { org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing }.takeIf { it } }
            assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.toString(), closed == true)
            // Scrolls the first scrollable node down by 1000 px so Save profile comes inside the
            // form.
            nodes(form).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 1000f)
            // Save must have non-empty bounds that end above the form's bottom before its centre
            // is taken.
            val save = waitFor { nodes(form).firstOrNull { "Save profile" in texts(it) && !it.boundsInWindow.isEmpty && it.boundsInWindow.bottom <= form.height } }!!.boundsInWindow.center
            // A real DOWN then UP at that point, unlike a semantics action, also requires that
            // nothing else takes the touch.
            listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
                form.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, save.x, save.y, 0)) }
            assertEquals("Asha Verma", waitFor { AppPrefs.getName().takeIf { it == "Asha Verma" } })
            edit.get().onBackPressedDispatcher.onBackPressed()
            // Back must finish the edit activity.
            assertTrue(edit.get().isFinishing)
            edit.pause().stop().destroy()
            settings.destroy()
            // The new number is saved once, then the profile with the name once.
            assertEquals(2, generateSequence { standIn.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }.count { it.path!!.startsWith("/api/v2/students/me/partial") })
        } finally {
            System.clearProperty(com.dornerio.tbapp.network.ServerAddress.SETTING)
            standIn.shutdown()
            folder.deleteRecursively()
        }
    }

    @Test
    fun theSettingsProfileShowsNoBirthDateTheStudentNeverGaveAndAGivenOneAsTheEditFormDoes() {
        // The default zone is set to UTC and restored in finally, so the instant strings fall on
        // the same calendar day on any machine.
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"))
        try {
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.init(app)
            AppPrefs.saveServerToken("token", 3600)
            // The server's "not set" date, then a given one, each as the student stored at sign-in.
            val students = listOf("Asha Rao" to "1970-01-01T00:00:00Z", "Ravi Kumar" to "1999-04-12T00:00:00Z").map { (name, dob) ->
                GSONInstance.getInstance().fromJson("""{"_id":"s1","name":"$name","dob":"$dob","location":{"stateName":"Karnataka"}}""", Student::class.java)
            }
            AppPrefs.saveStudent(students[0])
            val intent = Intent(app, DashboardActivity::class.java).putExtra("handle_drawer_page_navigation", "app://home/settings")
            val settings = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().visible()
            shadowOf(Looper.getMainLooper()).idle()
            val name = settings.get().findViewById<TextView>(R.id.profile_name_tv)
            val dob = settings.get().findViewById<TextView>(R.id.profile_dob_tv)
            val state = settings.get().findViewById<TextView>(R.id.profile_state_tv)
            assertEquals("Asha Rao", name.text.toString())
            // The unset date hides the birth-date view entirely, and the state row follows the
            // name.
            assertEquals(android.view.View.GONE, dob.visibility)
            assertTrue(state.isShown && state.top >= name.bottom)

            // Back on the page with the other student stored: the date as the edit form shows it, between name and state.
            AppPrefs.saveStudent(students[1])
            // Pause and resume keep the same activity and views; the page is expected to re-read
            // the stored student on resume.
            settings.pause().resume()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Ravi Kumar", name.text.toString())
            assertEquals("Date of birth: 12/04/1999", dob.text.toString())
            // The birth-date row must have a real size and sit between the name and the state.
            assertTrue(dob.isShown && dob.width > 0 && dob.height > 0 && dob.top >= name.bottom && state.top >= dob.bottom)
            // Its right edge must stay within the window's width.
            assertTrue(dob.right <= settings.get().window.decorView.width)
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun signingOutClearsTheStudentAndOpensTheLauncherOnACleanTask() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        AppPrefs.saveStudent(GSONInstance.getInstance().fromJson("""{"_id":"s1","name":"Asha Rao"}""", Student::class.java))
        val intent = Intent(app, DashboardActivity::class.java).putExtra("handle_drawer_page_navigation", "app://home/settings")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The settings page's menu: Logout.
        shadowOf(activity).clickMenuItem(com.dornerio.tbapp.ui.R.id.logout)
        shadowOf(Looper.getMainLooper()).idle()

        val launcher = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, launcher.component!!.className)
        // Both flags must be set; with NEW_TASK, CLEAR_TASK clears the existing task before
        // onboarding starts.
        assertTrue(launcher.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && launcher.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertFalse(AppPrefs.isLoggedIn())
        // getStudent still returns an object after logout, but its id is null.
        assertNull(AppPrefs.getStudent()._id)
        // The launcher, with no one signed in, shows the onboarding (its sign-in follows).
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, launcher).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The content container must hold the exam-prep fragment, and the activity must not be
        // finishing, so it stays on that screen.
        assertTrue(onboarding.supportFragmentManager.findFragmentById(android.R.id.content) is OnboardingExamPrepFragment)
        assertFalse(onboarding.isFinishing)
    }
}
