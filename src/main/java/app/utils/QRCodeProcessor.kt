package app.utils

import android.graphics.Bitmap
import android.util.Patterns
import android.webkit.URLUtil
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

object QRCodeProcessor {
    /** True for an http or https address that Android's web URL pattern accepts whole. */
    fun isValidWebUrl(text: String?): Boolean =
        text != null && URLUtil.isNetworkUrl(text) && Patterns.WEB_URL.matcher(text).matches()

    /** The text of the QR code in the picture, or null when none can be read. */
    fun readQrCode(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        }
    }
}
