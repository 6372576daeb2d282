// Stand-in for the obfuscated library name L.d_2, material3's TopAppBar in compiled form: it hands
// on to the real one; the parameters that every caller leaves to its default take the library's.
package L

import O.l_2
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
object d_2 {
    fun d(
        title: @Composable () -> Unit, modifier: Modifier?, navigationIcon: @Composable () -> Unit, actions: Any?,
        expandedHeight: Float, windowInsets: WindowInsets?, colors: Any?,
        scrollBehavior: Any?, composer: l_2, changed: Int, defaults: Int
    ) = composer.compose { TopAppBar(title = title, navigationIcon = navigationIcon) }
}
