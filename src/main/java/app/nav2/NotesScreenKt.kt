package app.nav2

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.screens.NotesScreen
import app.viewmodel.NotesViewModel

// The compiled-form entry that NavigationHost calls with its composer.
fun NotesScreen(viewModel: NotesViewModel, navController: NavController, composer: Composer, changed: Int) =
    composer.compose { NotesScreen(viewModel, navController) }
