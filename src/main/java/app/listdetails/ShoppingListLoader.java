package app.listdetails;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.jvm.functions.Function0;

import nl.alroren.domain.ShoppingListId;

public final class ShoppingListLoader implements Function0 {

    public final ShoppingListId shoppingListId;

    public final int switching_field;

    public ShoppingListLoader(ShoppingListId shoppingListId, int variant) {
        this.switching_field = variant;
        this.shoppingListId = shoppingListId;
    }

    /**
     * Every variant returns Koin parameters built from the stored id, so the variant does
     * not change the result.
     */
    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return ParametersHolderKt.parametersOf(this.shoppingListId);
            default:
                return ParametersHolderKt.parametersOf(this.shoppingListId);
        }
    }
}
