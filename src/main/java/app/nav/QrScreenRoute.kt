/*
 * Renders NavigationHost for the qr_screen start destination. It passes the shared view model, the
 * nav controller, the current composer and a changed value of 0.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController

import app.nav2.NavigationHost
import app.viewmodel.NotesViewModel

class QrScreenRoute(
    private val navController: NavHostController,
    private val viewModel: NotesViewModel
) {
    @Composable
    fun Content() {
        NavigationHost(
            navController = navController,
            viewModel = viewModel,
            composer = currentComposer,
            changed = 0
        )
    }
}
