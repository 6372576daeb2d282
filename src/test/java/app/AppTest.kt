package app

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.notes.model.Note
import com.velvanex.utilities.MainActivity
import com.velvanex.utilities.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Empties the app's database before a test. The app keeps one database for the whole run: its
 * view models are made with the first test's application.
 */
class FreshDatabase : ExternalResource() {
    val database get() = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext(), CoroutineScope(Dispatchers.IO))

    override fun before() = runBlocking(Dispatchers.IO) { database.clearAllTables() }
}

/**
 * The app as MainActivity starts it on a phone-sized screen, on a fresh database.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    val rule = createAndroidComposeRule<MainActivity>()

    private val fresh = FreshDatabase()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(fresh).around(rule)

    val dao get() = fresh.database.notesDao()

    fun notes(): List<Note> = runBlocking { dao.getAllNotes() }

    // The generator's colour swatches: clickable, with nothing inside.
    val swatches get() = rule.onAllNodes(SemanticsMatcher("colour swatch") {
        it.config.contains(SemanticsActions.OnClick) && it.children.isEmpty()
    }, useUnmergedTree = true)

    fun text(id: Int): String = rule.activity.getString(id)

    // Waits out the splash.
    fun startApp() {
        rule.mainClock.advanceTimeBy(2100)
        rule.waitForIdle()
    }

    // Waits for work that the app runs on other threads; what they post to the main thread runs too.
    fun waitUntil(condition: () -> Boolean) = rule.waitUntil(5000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    fun waitForNotes(count: Int) = waitUntil { notes().size == count }

    // Waits for the last-note screen (note_crud_last) to show the note named name.
    fun waitForLastNote(name: String) {
        waitUntil { rule.onAllNodesWithText(text(R.string.name)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText(text(R.string.name)) and hasText(name)).assertIsDisplayed()
    }
}
