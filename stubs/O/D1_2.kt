// Stand-in for the obfuscated library name O.D1_2: the Compose runtime's State.
package O

import androidx.compose.runtime.State

typealias D1_2<T> = State<T>
