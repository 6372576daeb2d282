// Stand-in for the obfuscated library name G0.c_2, ui's painterResource in compiled form, handing
// on to the real one.
package G0

import O.l_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

object c_2 {
    fun c(id: Int, composer: l_2, changed: Int): Painter = composer.value { painterResource(id) }
}
