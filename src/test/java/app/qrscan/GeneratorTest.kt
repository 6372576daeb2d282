/*
 * Drives the generator tab. Typed text plus a colour swatch tap shows a QR code, and the
 * Button-role controls save, share and copy it. Tapping the code keeps it as a note whose image
 * scans back to the text. Empty input shows a snackbar and no code.
 */
package app.qrscan

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.AppTest
import app.R
import app.utils.QRCodeProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class GeneratorTest : AppTest() {
    /**
     * Every node with the Button role, in tree order; the test relies on indexes 1, 2 and 3 being
     * save, share and copy.
     */
    private val iconButtons get() = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))

    @Test
    fun makesAQrCodeSavesSharesCopiesAndKeepsItAsANote() {
        val url = "https://example.com/a"
        startApp()
        rule.onNodeWithText(text(R.string.enter_text)).performTextInput(url)
        // The second swatch; the stored image holds red and white pixels, so this swatch draws red
        // on white.
        swatches[1].performClick()
        rule.onNodeWithContentDescription(text(R.string.qr_code)).assertIsDisplayed()

        iconButtons[1].performClick()
        rule.onNodeWithText(text(R.string.saved)).assertIsDisplayed()
        iconButtons[2].performClick()
        // Share goes through a chooser that wraps a PNG stream intent.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", share.type)
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java) != null)
        iconButtons[3].performClick()
        val clipboard = rule.activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())

        rule.onNodeWithContentDescription(text(R.string.qr_code)).performClick()
        waitForNotes(1)
        val note = notes().single()
        // A valid web URL fills both the name and the URL of the kept note.
        assertEquals(url, note.noteName)
        assertEquals(url, note.noteURL)
        val image = BitmapFactory.decodeByteArray(note.noteImage, 0, note.noteImage!!.size)
        assertEquals(url, QRCodeProcessor.readQrCode(image))
        val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        assertTrue(Color.RED in pixels && Color.WHITE in pixels)
        waitForLastNote(url)
    }

    @Test
    fun emptyTextShowsTheSnackbarAndNoCode() {
        startApp()
        // With no text, a swatch tap makes nothing and shows empty_input instead.
        swatches[0].performClick()
        rule.onNodeWithText(text(R.string.empty_input)).assertIsDisplayed()
        rule.onNodeWithContentDescription(text(R.string.qr_code)).assertDoesNotExist()
    }
}
