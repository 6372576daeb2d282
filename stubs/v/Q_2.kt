// Stand-in for the obfuscated library name v.Q_2, foundation.layout's Spacer in compiled form,
// handing on to the real one.
package v

import O.l_2
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier

object Q_2 {
    fun a(modifier: Modifier, composer: l_2, changed: Int) = composer.compose { Spacer(modifier) }
}
