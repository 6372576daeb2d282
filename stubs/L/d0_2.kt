// Stand-in for the obfuscated library name L.d0_2, material3's SnackbarHost in compiled form: it
// hands on to the real one, with the library's default modifier and snackbar.
package L

import O.l_2
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.Modifier

object d0_2 {
    fun b(hostState: SnackbarHostState, modifier: Modifier?, snackbar: ((SnackbarData) -> Unit)?, composer: l_2, changed: Int, defaults: Int) =
        composer.compose { SnackbarHost(hostState) }
}
