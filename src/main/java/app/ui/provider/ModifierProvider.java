/*
 * Declares one getter, getModifier, that returns a ScopeLogger.
 */
package app.ui.provider;

import app.scope.ScopeLogger;

public interface ModifierProvider {

	ScopeLogger getModifier();
}
