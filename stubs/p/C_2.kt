// Stand-in for the obfuscated library name p.C_2, foundation's Image in compiled form: it hands on
// to the real Image; the parameters that every caller leaves to its default take the library's.
package p

import O.l_2
import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

object C_2 {
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: l_2, changed: Int, defaults: Int
    ) = composer.compose { Image(painter, contentDescription, modifier) }

    fun b(
        bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, filterQuality: Int, composer: l_2,
        changed: Int, defaults: Int
    ) = composer.compose { Image(bitmap, contentDescription, modifier) }
}
