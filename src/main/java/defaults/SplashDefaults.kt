/*
 * Holds the splash screen's default content: the app name in the theme's headline style.
 */
package defaults

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

object SplashDefaults {
    // What the splash shows: the app's name.
    val content: @Composable () -> Unit = {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
    }
}
