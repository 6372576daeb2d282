/*
 * Runs the notes screens end to end on a fresh database: the hub's list, the detail screen with
 * its URL, share and image-save actions, the editor for new and existing notes, the last-note
 * screen reached from the generator, and the error route for id 0. Notes are stored through the
 * DAO before the app starts. Results are checked by reading the table back or through the
 * activities, toasts and content-resolver inserts that Robolectric records. Room answers on other
 * threads, so most checks after an action go through waitUntil.
 */
package app.notes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.AppTest
import app.nav.AppNavHost
import app.viewmodel.NotesViewModel
import app.R
import app.notes.model.Note
import app.qrscan.QrCodeMaker
import app.utils.ImgContUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class NotesTest : AppTest() {
    /**
     * PNG bytes of a QR code for "shop", black on white, so the stored image decodes and the
     * detail screen can show it.
     */
    private val qrImage = ImgContUtils.bitMapToByteArray(QrCodeMaker.make("shop", Color.BLACK, Color.WHITE))

    // Stores the notes, then opens the hub's notes tab and waits for them to show.
    private fun openNotes(vararg stored: Note) {
        // Inserted before startApp, so the list's first load already holds them.
        runBlocking { stored.forEach { dao.insertNote(it) } }
        startApp()
        rule.onNodeWithText(text(R.string.notes)).performClick()
        // Each stored name must reach the list before the test goes on; with no notes, nothing is
        // awaited.
        stored.forEach { note -> waitUntil { rule.onAllNodesWithText(note.noteName!!).fetchSemanticsNodes().isNotEmpty() } }
    }

    // Waits for the detail screen's note, which Room hands over on another thread.
    private fun waitForText(shown: String) = waitUntil { rule.onAllNodesWithText(shown).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Finds an editable field by its label: the label's text and the setText action must sit on
     * the same node.
     */
    private fun field(label: Int) = rule.onNode(hasText(text(label)) and hasSetTextAction())

    @Test
    fun listShowsNotesNewestFirstAndOpensThem() {
        openNotes(Note(noteName = "older"), Note(noteName = "newer"))
        // Reads a row's top edge in root coordinates; a smaller value is higher on the screen.
        val top = { name: String -> rule.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top }
        // "newer" is inserted second, and the list shows it above "older".
        assertTrue(top("newer") < top("older"))
        rule.onNodeWithText("older").performClick()
        // The item_title description marks the detail screen's editor button, so its presence
        // shows the detail opened.
        rule.onNodeWithContentDescription(text(R.string.item_title)).assertIsDisplayed()
        rule.onNodeWithText("older").assertIsDisplayed()
    }

    @Test
    fun detailShowsTheNoteOpensAndSharesItsUrlSavesItsImageAndOpensTheEditor() {
        openNotes(Note(noteName = "Shop", noteImage = qrImage, noteNotes = "Buy milk", noteURL = "example.com", noteDate = "01/02/2026"))
        rule.onNodeWithText("Shop").performClick()
        waitForText("Buy milk")
        rule.onNodeWithContentDescription("Note Image").assertIsDisplayed()
        rule.onNodeWithText("Buy milk").assertIsDisplayed()
        rule.onNodeWithText("01/02/2026").assertIsDisplayed()
        rule.onNodeWithText("https://example.com").performClick()
        assertEquals(Uri.parse("https://example.com"), shadowOf(rule.activity).nextStartedActivity.data)
        rule.onNodeWithText(text(R.string.item_caption)).performClick()
        // The share action starts a chooser, and the wrapped intent carries the address as plain
        // text.
        val share = shadowOf(rule.activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://example.com", share.getStringExtra(Intent.EXTRA_TEXT))
        rule.onNodeWithText(text(R.string.item_subtitle)).performClick()
        // Saving the image shows up as exactly one insert through the content resolver.
        assertEquals(1, shadowOf(rule.activity.contentResolver).insertStatements.size)
        rule.onNodeWithContentDescription(text(R.string.item_title)).performClick()
        rule.onNodeWithText(rule.activity.getString(R.string.existing_note_hint, "Shop")).assertIsDisplayed()
    }

    @Test
    fun detailWithoutAnImageSaysQrErrorAndGoesBack() {
        openNotes(Note(noteName = "Plain"))
        rule.onNodeWithText("Plain").performClick()
        // The same action, found here by its description; with no stored image it shows a "QR
        // error" toast instead.
        rule.onNodeWithContentDescription(text(R.string.item_subtitle)).performClick()
        assertEquals("QR error", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithContentDescription(text(R.string.icon_description)).performClick()
        rule.onNodeWithText(text(R.string.generator)).assertIsDisplayed()
    }

    @Test
    fun aNoteWhoseImageCannotBeDecodedOpensWithoutIt() {
        // Three bytes that no image decoder accepts, so the picture fails to decode.
        openNotes(Note(noteName = "Broken", noteImage = byteArrayOf(1, 2, 3), noteNotes = "unreadable"))
        rule.onAllNodesWithText("Broken")[0].performClick()
        waitForText("unreadable")
        rule.onNodeWithContentDescription(text(R.string.item_title)).assertIsDisplayed()
        // The rest of the detail still shows, only without the image node.
        rule.onNodeWithContentDescription("Note Image").assertDoesNotExist()
    }

    // Answers the image picker with a 600x300 picture, or with the given bytes.
    private fun pickPicture(bytes: ByteArray = ImgContUtils.bitMapToByteArray(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888))) {
        val uri = Uri.parse("content://pictures/2")
        // The shadow resolver serves the bytes for this URI each time it is opened, as a picker's
        // result would.
        shadowOf(rule.activity.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        rule.onNodeWithText(text(R.string.note_image)).performClick()
        // The note_image button launched the picker for a result; answering it with RESULT_OK and
        // the URI hands the picture to the app.
        val picker = shadowOf(rule.activity).nextStartedActivityForResult
        shadowOf(rule.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        rule.waitForIdle()
    }

    @Test
    fun newNoteStoresItsFieldsAndA150PixelPicture() {
        openNotes()
        rule.onNodeWithContentDescription(text(R.string.add_note)).performClick()
        field(R.string.title).performTextInput("Trip")
        field(R.string.content).performTextInput("Pack")
        field(R.string.description).performTextInput("https://example.com/trip")
        // The default 600x300 picture; the assertion below shows it is stored as a 150x150 square,
        // so its 2:1 shape is not kept.
        pickPicture()
        rule.onNodeWithContentDescription(text(R.string.save)).performClick()
        waitForNotes(1)
        val note = notes().single()
        assertEquals(listOf("Trip", "Pack", "https://example.com/trip"), listOf(note.noteName, note.noteNotes, note.noteURL))
        val picture = BitmapFactory.decodeByteArray(note.noteImage, 0, note.noteImage!!.size)
        assertEquals(150 to 150, picture.width to picture.height)
        waitUntil { rule.onAllNodesWithText(text(R.string.generator)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aPickedFileThatIsNoPictureLeavesTheNoteWithoutAnImage() {
        openNotes()
        rule.onNodeWithContentDescription(text(R.string.add_note)).performClick()
        field(R.string.title).performTextInput("Trip")
        // Bytes that decode to no bitmap: the note is still saved, only without an image.
        pickPicture("not a picture".toByteArray())
        rule.onNodeWithContentDescription(text(R.string.save)).performClick()
        waitForNotes(1)
        assertNull(notes().single().noteImage)
        waitUntil { rule.onAllNodesWithText(text(R.string.generator)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aNoteWithoutATitleIsNotStored() {
        openNotes()
        rule.onNodeWithContentDescription(text(R.string.add_note)).performClick()
        rule.onNodeWithContentDescription(text(R.string.save)).performClick()
        rule.onNodeWithText(text(R.string.note_required)).assertIsDisplayed()
        assertEquals(0, notes().size)
    }

    @Test
    fun editUpdatesTheNoteAndDeleteRemovesItAfterAsking() {
        openNotes(Note(noteName = "Old", noteNotes = "kept"))
        // Reopens the single note's editor from the notes tab; the name is read from the table
        // each time, so it still works after the rename.
        val edit = {
            rule.onNodeWithText(text(R.string.notes)).performClick()
            waitUntil { rule.onAllNodesWithText(notes().single().noteName!!).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(notes().single().noteName!!).performClick()
            rule.onNodeWithContentDescription(text(R.string.item_title)).performClick()
            waitUntil { rule.onAllNodes(hasText(notes().single().noteName!!) and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        }
        rule.onNodeWithText("Old").performClick()
        rule.onNodeWithContentDescription(text(R.string.icon_description)).performClick()
        edit()
        field(R.string.title).performTextReplacement("New")
        rule.onNodeWithContentDescription(text(R.string.save)).performClick()
        waitUntil { notes().single().noteName == "New" }
        assertEquals("kept", notes().single().noteNotes)

        // Saving returns to the hub; the notes tab must be back before edit() taps it.
        waitUntil { rule.onAllNodesWithText(text(R.string.notes)).fetchSemanticsNodes().isNotEmpty() }
        edit()
        rule.onNodeWithContentDescription(text(R.string.delete)).performClick()
        // Delete asks first: the row is still there until the dialog's delete button is pressed.
        rule.onNodeWithText(text(R.string.delete_note_confirmation)).assertIsDisplayed()
        assertEquals(1, notes().size)
        rule.onNodeWithText(text(R.string.delete)).performClick()
        waitForNotes(0)
    }

    // Makes a QR code of text with the generator and keeps it, which opens the last note.
    private fun openLastNote(text: String) {
        startApp()
        rule.onNodeWithText(text(R.string.enter_text)).performTextInput(text)
        // A swatch tap makes the code in that swatch's colour; the first swatch is used.
        swatches[0].performClick()
        // Tapping the code keeps it as a note and moves to the last-note screen.
        rule.onNodeWithContentDescription(text(R.string.qr_code)).performClick()
        waitForLastNote(text)
    }

    @Test
    fun lastNoteStartsAtTodayAndSavesTheEditedCopy() {
        openLastNote("hello")
        // The date field starts filled with today's date as DateFormatter formats it.
        field(R.string.date).assert(hasText(DateFormatter.formatToday()))
        field(R.string.notes).performTextInput("typed")
        rule.onNodeWithText(text(R.string.save)).performClick()
        waitUntil { notes().single().noteNotes == "typed" }
        assertEquals(DateFormatter.formatToday(), notes().single().noteDate)
        waitUntil { rule.onAllNodesWithText(text(R.string.generator)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun lastNoteWithoutANameIsNotSaved() {
        openLastNote("hello")
        field(R.string.name).performTextReplacement("")
        rule.onNodeWithText(text(R.string.save)).performClick()
        rule.onNodeWithText(text(R.string.note_required)).assertIsDisplayed()
        // The row made when the code was kept is still the only one, and its notes were never set,
        // so the refused save wrote nothing.
        assertEquals(null, notes().single().noteNotes)
    }

    @Test
    fun idZeroOnTheDetailAndEditRoutesShowsTheErrorScreen() {
        startApp()
        // Takes the view model scoped to the activity and hands it to a nav host that the test
        // builds itself.
        val viewModel = ViewModelProvider(rule.activity)[NotesViewModel::class.java]
        lateinit var navController: NavHostController
        // Replaces the activity's content on the UI thread, so the test holds the
        // NavHostController and can navigate by route.
        rule.runOnUiThread {
            rule.activity.setContent {
                navController = rememberNavController()
                AppNavHost(viewModel, navController) {}
            }
        }
        // Id 0 on either route is redirected to error_screen, which shows error_message.
        listOf("note_detail_screen/0", "note_crud/0").forEach { route ->
            rule.runOnIdle { navController.navigate(route) }
            rule.waitForIdle()
            assertEquals("error_screen", navController.currentDestination?.route)
            rule.onNodeWithText(text(R.string.error_message)).assertIsDisplayed()
        }
    }
}
