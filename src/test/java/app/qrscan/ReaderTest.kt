/*
 * Drives the reader tab through the ZXing scan intent. A successful result shows the scanned text,
 * opens it in a browser when it is a URL, and saves it as a note with a QR image made from the
 * text. A cancelled scan shows an error that reset clears.
 */
package app.qrscan

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.AppTest
import app.R
import app.utils.QRCodeProcessor
import com.google.zxing.client.android.Intents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ReaderTest : AppTest() {
    // Taps the scan picture and answers the scanner's activity as the camera would.
    private fun scan(resultCode: Int, contents: String?) {
        // Each call starts the app, so each test can scan once.
        startApp()
        rule.onNodeWithText(text(R.string.reader)).performClick()
        rule.onNodeWithContentDescription(text(R.string.scan_qr_description)).performClick()
        // The scan picture launches the scanner for a result; answering it plays the camera's
        // part.
        val scanner = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(Intents.Scan.ACTION, scanner.intent.action)
        // RESULT carries the contents, which are null for a cancel, as the second test passes.
        shadowOf(rule.activity).receiveResult(scanner.intent, resultCode, Intent().putExtra(Intents.Scan.RESULT, contents))
        rule.waitForIdle()
    }

    @Test
    fun showsTheScannedUrlOpensItAndKeepsItAsANote() {
        val url = "https://example.com/scanned"
        scan(Activity.RESULT_OK, url)
        rule.onNodeWithContentDescription(text(R.string.qr_image_description)).assertIsDisplayed()
        rule.onNodeWithText(url).performClick()
        val browser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(url), browser.data)

        // Save keeps the scan as a note whose image is a QR code of the text, since it decodes
        // back to it.
        rule.onNodeWithText(text(R.string.save)).performClick()
        waitForNotes(1)
        val note = notes().single()
        assertEquals(url, note.noteName)
        assertEquals(url, note.noteURL)
        assertEquals(url, QRCodeProcessor.readQrCode(BitmapFactory.decodeByteArray(note.noteImage, 0, note.noteImage!!.size)))
        waitForLastNote(url)
    }

    @Test
    fun aCancelledScanShowsTheErrorAndResetBringsBackThePromptEvenAfterSave() {
        scan(Activity.RESULT_CANCELED, null)
        rule.onNodeWithText(text(R.string.scan_error), substring = true).assertIsDisplayed()
        rule.onNodeWithContentDescription(text(R.string.qr_image_description)).assertDoesNotExist()
        // Save is pressed with nothing scanned, and reset must still restore the prompt
        // afterwards.
        rule.onNodeWithText(text(R.string.save)).performClick()
        rule.onNodeWithText(text(R.string.reset)).performClick()
        rule.onNodeWithText(text(R.string.scan_qr_prompt)).assertIsDisplayed()
    }
}
