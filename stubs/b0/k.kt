// Stand-in for the obfuscated library name b0.k, ui's modifier materialize, handing on to the
// real one.
package b0

import O.l_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object k {
    fun e(composer: l_2, modifier: Modifier): Modifier = composer.composer.materialize(modifier)
}
