package app.nav2

import androidx.navigation.NavController
import app.screens.NotesScreen
import app.viewmodel.NotesViewModel
import O.l_2

// The compiled-form entry that NavigationHost calls with its composer.
fun NotesScreen(viewModel: NotesViewModel, navController: NavController, composer: l_2, changed: Int) =
    composer.compose { NotesScreen(viewModel, navController) }
