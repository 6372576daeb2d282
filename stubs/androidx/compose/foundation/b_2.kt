// Stand-in for the obfuscated library name androidx.compose.foundation.b_2, Modifier.clickable in
// compiled form, handing on to the real one with the library's default label and role.
package androidx.compose.foundation

import O.given
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

object b_2 {
    fun f(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, defaults: Int, marker: Any?) =
        modifier.clickable(enabled = if (defaults.given(0)) enabled else true, onClick = onClick)
}
