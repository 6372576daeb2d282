package app.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import app.screens.NavigationHost
import app.viewmodel.NotesViewModel

/**
 * Start destination. It passes the shared controller and view model to NavigationHost unchanged.
 */
class QrScreenRoute(
    private val navController: NavHostController,
    private val viewModel: NotesViewModel
) {
    @Composable
    fun Content() {
        NavigationHost(
            navController = navController,
            viewModel = viewModel
        )
    }
}
