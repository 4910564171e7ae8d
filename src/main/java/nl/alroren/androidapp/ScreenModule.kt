package nl.alroren.androidapp

import addproduct.AddProductViewModel
import app.loyalty.cards.AddCardManuallyViewModel
import app.loyalty.cards.ScanBarcodeViewModel
import app.screen.ScreenModeRepository
import nl.alroren.domain.ShoppingListId
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The screen definitions that app.di2.AppModules lacks: built classes that stand where the list names
 * kept-out ones (AddProductViewModel for ShoppingListViewModel2) or that it does not name (the screen mode, the category converter, the
 * add-card and scan view models).
 */
internal val screenModule = module {
    single { ScreenModeRepository() }
    single { converters.CategoriesConverter(get()) }
    viewModel { AddCardManuallyViewModel(get(), get()) }
    viewModel { ScanBarcodeViewModel(get(), get(), get(), get()) }
    viewModel { (listId: ShoppingListId) -> AddProductViewModel(listId, get(), get(), get()) }
}
