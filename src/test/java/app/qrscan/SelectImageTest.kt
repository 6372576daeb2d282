/*
 * Drives the select-image tab. A picture served through the shadow content resolver is handed back
 * from an ACTION_GET_CONTENT picker. The app reads any QR code in it and shows the text, and the
 * outlined button keeps it as a note.
 */
package app.qrscan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.AppTest
import app.R
import app.utils.ImgContUtils
import app.utils.QRCodeProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SelectImageTest : AppTest() {
    // Serves the picture through the content resolver and answers the picker with it.
    private fun pick(picture: Bitmap) {
        val uri = Uri.parse("content://pictures/1")
        val bytes = ImgContUtils.bitMapToByteArray(picture)
        // Registered before startApp; the activity, and so its resolver, already exists once the
        // rule has launched it.
        shadowOf(rule.activity.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        startApp()
        rule.onNodeWithText(text(R.string.select_image)).performClick()
        // The tab's text button opens the picker.
        rule.onNodeWithText(text(R.string.text_button_label)).performClick()
        val picker = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(rule.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        rule.waitForIdle()
    }

    @Test
    fun readsTheCodeInAPictureAndKeepsItAsANote() {
        pick(QrCodeMaker.make("picture text", Color.BLACK, Color.WHITE))
        rule.onNodeWithText("picture text").assertIsDisplayed()
        rule.onNodeWithText(text(R.string.outlined_text_button_label)).performClick()
        waitForNotes(1)
        val note = notes().single()
        assertEquals("picture text", note.noteName)
        // Plain text is not a web URL, so unlike the generator and reader cases the note gets no
        // URL.
        assertNull(note.noteURL)
        assertEquals("picture text", QRCodeProcessor.readQrCode(BitmapFactory.decodeByteArray(note.noteImage, 0, note.noteImage!!.size)))
        waitForLastNote("picture text")
    }

    @Test
    fun aPictureWithNoCodeSaysSo() {
        // A blank white picture has no code to find.
        pick(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        rule.onNodeWithText(text(R.string.no_qr_code)).assertIsDisplayed()
    }
}
