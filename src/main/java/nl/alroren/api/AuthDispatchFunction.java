/*
 * Routes one Function1 callback by variant: 0 and 1 cast the argument to b_2 for two different
 * removeRefreshToken methods, and any other value casts it to JsonBuilder for configureJson.
 */
package nl.alroren.api;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

import app.config2.b_2;

public final class AuthDispatchFunction implements Function1 {
    // Selects which AuthManager callback invoke() forwards to.
    public final int variant;

    public AuthDispatchFunction(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return AuthManager$logout$1.removeRefreshToken((b_2) obj);
            case 1:
                return AuthManager.removeRefreshToken((b_2) obj);
            default:
                // Reached for every variant besides 0 and 1, including negative values.
                return AuthManager.configureJson((JsonBuilder) obj);
        }
    }
}
