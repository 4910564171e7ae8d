/*
 * Registers the three repositories as Koin singletons, each created once when first requested and
 * then shared; get() resolves every constructor argument by type, so the loaded modules must
 * supply those bindings.
 */
package nl.alroren.data.greenfield.di

import nl.alroren.data.greenfield.repositories.AisleRepository
import nl.alroren.data.greenfield.repositories.OfferRepository
import nl.alroren.data.greenfield.repositories.RetailerRepository
import org.koin.dsl.module

/**
 * Module defining GreenField repositories.
 */
val greenfieldRepositoryModule = module {
    // Retailer repository
    single<RetailerRepository> {
        RetailerRepository(
            contentApi = get(),
            viewApi = get(),
        )
    }

    // Aisle repository
    single<AisleRepository> {
        AisleRepository(
            viewApi = get(),
            contentApi = get(),
        )
    }

    // OfferRepository
    single<OfferRepository> {
        // Unlike the other two repositories, this one also needs a config binding.
        OfferRepository(
            config = get(),
            contentApi = get(),
            viewApi = get()
        )
    }
}
