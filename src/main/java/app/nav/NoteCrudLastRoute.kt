/*
 * Shows NoteScreen for the shared view model and pops the back stack whenever that screen asks to
 * go back.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import app.notes.NoteScreen
import app.viewmodel.NotesViewModel

class NoteCrudLastRoute(
    private val viewModel: NotesViewModel,
    private val navController: NavHostController
) {
    private fun popBack() = navController.popBackStack()

    @Composable
    fun Content() {
        NoteScreen(viewModel, { popBack() })
    }
}
