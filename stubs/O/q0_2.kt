// Stand-in for the obfuscated library name O.q0_2: the Compose runtime's MutableState.
package O

import androidx.compose.runtime.MutableState

typealias q0_2 = MutableState<Any?>
