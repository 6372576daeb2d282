package app.qrscan

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeMaker {
    private const val SIZE = 512

    /** A square QR code of text, its dark modules in foreground and the rest in background (ARGB). */
    fun make(text: String, foreground: Int, background: Int): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE)
        val pixels = IntArray(SIZE * SIZE) { i -> if (matrix[i % SIZE, i / SIZE]) foreground else background }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888)
    }
}
