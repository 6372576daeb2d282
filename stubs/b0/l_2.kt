// Stand-in for the obfuscated library name b0.l_2: ui's Modifier companion.
package b0

import androidx.compose.ui.Modifier

object l_2 {
    val a_5: Modifier = Modifier
}
