// Stand-in for the obfuscated library name L.e0_2: material3's SnackbarHostState.
package L

import androidx.compose.material3.SnackbarHostState

typealias e0_2 = SnackbarHostState
