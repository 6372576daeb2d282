package app.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object ImgContUtils {
    /** The bitmap as PNG bytes, the form in which notes store their image. */
    fun bitMapToByteArray(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }
}
