/*
 * Wraps NotesScreen, handing it the shared view model and the nav controller unchanged, with no
 * callbacks of its own.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import app.screens.NotesScreen
import app.viewmodel.NotesViewModel

class NotesScreenRoute(
    private val viewModel: NotesViewModel,
    private val navController: NavHostController
) {
    @Composable
    fun Content() {
        NotesScreen(viewModel, navController)
    }
}
