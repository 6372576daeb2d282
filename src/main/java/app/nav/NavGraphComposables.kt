package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// Content shown for a navigation destination
internal object NavGraphComposables {
    /**
     * Ignores the back stack entry; every destination using this shows CenteredIcon.
     */
    val composable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CenteredIcon()
    }
}
