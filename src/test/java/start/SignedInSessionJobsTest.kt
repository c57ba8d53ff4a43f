package start

import android.content.ContentValues
import android.provider.MediaStore
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zoho.activities.MainNavigationActivity
import com.zoho.invoicegenerator.R
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Jobs 7 (logo) to 10 of the signed-in flow from the start: the logo, settings and modules, session problems and the sign-in SDK's screens. */
@RunWith(AndroidJUnit4::class)
class SignedInSessionJobsTest {
    @get:Rule
    val screen = createEmptyComposeRule()

    private val hosts = Start()
    private lateinit var token: String
    private lateinit var orgId: String

    @After
    fun tearDown() = hosts.stop()

    init {
        // Robolectric closes a content provider's file descriptors through java.io's private fields, which Java 17 keeps closed unless opened.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val implLookup = MethodHandles.Lookup::class.java.getDeclaredField("IMPL_LOOKUP")
        val lookup = unsafe.getObject(unsafe.staticFieldBase(implLookup), unsafe.staticFieldOffset(implLookup)) as MethodHandles.Lookup
        lookup.findVirtual(Module::class.java, "implAddOpens", MethodType.methodType(Void.TYPE, String::class.java)).invokeWithArguments(Any::class.java.module, "java.io")
    }

    private fun text(id: Int) = hosts.app.getString(id)
    private fun dump() = println(screen.onAllNodes(isRoot(), true).printToString(Int.MAX_VALUE))
    private fun waitFor(label: String) = screen.waitUntil(10_000) { screen.onAllNodesWithText(label, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** The top bar's only icon without a text, at its top right. */
    private fun gear() {
        val icons = screen.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes()
        val gear = icons.maxBy { it.boundsInRoot.right - it.boundsInRoot.top }
        screen.onNode(SemanticsMatcher("the gear") { it.id == gear.id }).performClick()
        screen.waitForIdle()
    }

    /** Signed in with an organisation, the activity on the settings screen. */
    private fun settings(): ActivityScenario<MainNavigationActivity> {
        token = hosts.signIn()
        orgId = hosts.createOrganization(token, "Acme Books")
        val scenario = ActivityScenario.launch(MainNavigationActivity::class.java)
        screen.waitForIdle()
        gear()
        gear()
        waitFor(text(R.string.safety_privacy))
        return scenario
    }

    /** The logo that the invoice API serves for the organisation, or null when it has none. */
    private fun logo(): ByteArray? = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(hosts.invoiceApi + "settings/logo/invoice?organization_id=$orgId")
        .header("Authorization", "Vendor-oauthtoken $token").build()).execute().use { if (it.isSuccessful) it.body!!.bytes() else null }

    /** The logo tile of the business profile (the first clickable without a text below the top bar) opens the logo sheet. */
    private fun logoSheet(): ComposeTestRule {
        val tile = screen.onAllNodes(hasClickAction() and !hasText("", substring = true)).fetchSemanticsNodes().first { it.boundsInRoot.top > 60 }
        screen.onNode(SemanticsMatcher("the logo tile") { it.id == tile.id }).performClick()
        screen.waitForIdle()
        return screen
    }

    @Test
    fun theLogoIsUploadedFromThePickedImageAndRemoved() {
        settings().use { scenario ->
            screen.onAllNodes(hasClickAction())[0].performClick()
            waitFor("Acme Books")
            logoSheet().onNodeWithText(text(R.string.gallery)).performClick()
            screen.waitForIdle()
            // The picked image as the gallery holds it.
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
            val resolver = hosts.app.contentResolver
            val picked = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, "logo.png") })!!
            resolver.openOutputStream(picked)!!.use { it.write(png) }
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
                assertEquals("image/*", request.intent.type)
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
            }
            screen.waitUntil(10_000) { logo() != null }
            assertEquals("PNG", String(logo()!!, 1, 3))

            logoSheet().onNodeWithText(text(R.string.remove)).performClick()
            screen.waitUntil(10_000) { logo() == null }
        }
    }
}
