// Stand-in for the obfuscated library name v.N_2: foundation.layout's RowScope, with weight in
// compiled form, handing on to the real scope.
package v

import O.given
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

interface N_2 : RowScope {
    companion object {
        fun b(scope: N_2, modifier: Modifier, weight: Float, fill: Boolean, defaults: Int, marker: Any?) =
            with(scope) { modifier.weight(weight, if (defaults.given(1)) fill else true) }

        /** The real scope as an N_2. */
        fun of(scope: RowScope): N_2 = object : N_2, RowScope by scope {}
    }
}
