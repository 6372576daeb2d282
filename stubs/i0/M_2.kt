// Stand-in for the obfuscated library name i0.M_2: ui.graphics' asImageBitmap.
package i0

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap

object M_2 {
    fun c(bitmap: Bitmap) = bitmap.asImageBitmap()
}
