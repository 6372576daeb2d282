// Stand-in for the obfuscated library name G0.g_2, ui's stringResource in compiled form, handing
// on to the real one.
package G0

import O.l_2
import androidx.compose.ui.res.stringResource

object g_2 {
    fun a(id: Int, composer: l_2, changed: Int): String = composer.value { stringResource(id) }
}
