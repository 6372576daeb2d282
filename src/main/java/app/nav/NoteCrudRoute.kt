/*
 * Hosts NoteEditScreen with no note id. Going back pops the stack, and a success callback moves on
 * to qr_screen.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import app.nav2.NoteEditScreen
import app.viewmodel.NotesViewModel

 class NoteCrudRoute(
    private val viewModel: NotesViewModel,
    private val navController: NavHostController
) {
    private fun popBack() = navController.popBackStack()

    private fun navigateToQrScreen() {
        // navigate pushes a new qr_screen entry on top of the stack rather than returning to an
        // existing one.
        navController.navigate("qr_screen")
    }

    @Composable
    fun Content() {
        NoteEditScreen(
            viewModel = viewModel,
            navigateUp = { popBack() },
            onSuccess = { navigateToQrScreen() }
        )
    }
}
