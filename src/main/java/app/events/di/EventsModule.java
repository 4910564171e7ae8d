package app.events.di;

import app.ui2.DefinitionBuilder;

import org.koin.core.module.Module;

/**
 * The Koin module of the event components (analytics router, events config, rf event target, the
 * analytics targets and the events API), declared by case 25 of favorites.CaseDispatchFunction.
 * It fills slot 4 of AppModules.allModules.
 */
public abstract class EventsModule {
    public static final Module module = DefinitionBuilder.wrap(new favorites.CaseDispatchFunction(25));
}
