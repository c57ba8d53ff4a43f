/*
 * Runs the app's start as a JUnit method under Robolectric, with native graphics on a fixed 360 by
 * 740 dp screen. Start brings up the hosts, and the optional sign-in runs only when the system
 * property is exactly "true". The activity is launched and left to settle, then its semantics tree
 * and a PNG of its window are written out.
 */
package start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zoho.activities.MainNavigationActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start, not a test (surefire runs it only when it is named):
 *
 *     mvn -B -q test -Dtest=AppStart [-Dstart.signin=true]
 *
 * Starts the invoice API replacement and the accounts and analytics stand-ins, lets Robolectric
 * create AppDelegate, signs ada@example.com in first through the sign-in SDK when start.signin is
 * true, launches MainNavigationActivity, prints the text on its screen and saves target/start.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppStart {
    @get:Rule
    val screen = createEmptyComposeRule()

    @Test
    fun start() {
        val hosts = Start()
        try {
            if (System.getProperty("start.signin") == "true") hosts.signIn()
            ActivityScenario.launch(MainNavigationActivity::class.java).use { scenario ->
                screen.waitForIdle()
                // useUnmergedTree keeps every node apart, so each piece of text is printed on its
                // own.
                println(screen.onRoot(useUnmergedTree = true).printToString())
                val png = File("target/start.png")
                // onActivity hands over the live activity on the main thread, where the window can
                // be drawn.
                scenario.onActivity { Start.screenshot(it, png) }
                println("screenshot: ${png.absolutePath}")
            }
        } finally {
            // This is in finally, so the hosts stop even when the launch or the screenshot throws.
            hosts.stop()
        }
    }
}
