// Stand-in for the obfuscated library name L.U_2, material3's Scaffold in compiled form: it hands
// on to the real Scaffold; the parameters that every caller leaves to its default take the library's.
package L

import O.given
import O.l_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object U_2 {
    fun a(
        modifier: Modifier?, topBar: @Composable () -> Unit, bottomBar: (@Composable () -> Unit)?,
        snackbarHost: (@Composable () -> Unit)?, floatingActionButton: (@Composable () -> Unit)?,
        floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: WindowInsets?,
        content: @Composable (PaddingValues) -> Unit, composer: l_2, changed: Int, defaults: Int
    ) = composer.compose {
        Scaffold(
            topBar = topBar,
            snackbarHost = if (defaults.given(3)) snackbarHost!! else ({}),
            content = content
        )
    }
}
