/*
 * Starts MainActivity under Robolectric with a paused clock and checks the splash title. It then
 * advances virtual time past the splash and checks that the hub's entries are shown.
 */
package app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertIsDisplayed
import com.velvanex.utilities.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun splashThenHub() {
        // The clock is paused, so the splash stays on screen until the test moves time forward
        // itself.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("QR Notes").assertIsDisplayed()
        // Moves 2100 ms of virtual time forward. The hub checks below expect the splash to be gone
        // by then.
        rule.mainClock.advanceTimeBy(2100)
        rule.waitForIdle()
        rule.onNodeWithText("Generator").assertIsDisplayed()
        rule.onNodeWithText("Reader").assertIsDisplayed()
        // The text matches more than one node, so only the first match is checked.
        rule.onAllNodesWithText("Select image")[0].assertIsDisplayed()
        rule.onNodeWithText("Notes").assertIsDisplayed()
        rule.onNodeWithText("Text for the QR code").assertIsDisplayed()
    }
}
