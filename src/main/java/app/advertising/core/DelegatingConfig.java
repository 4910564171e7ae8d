/*
 * Holds one CategoryState in the public final delegate field, typed as SheetContentEmpty.
 */
package app.advertising.core;

public final class DelegatingConfig implements SheetContentEmpty {
    public final CategoryState delegate;

    public DelegatingConfig(CategoryState categoryState) {
        this.delegate = categoryState;
    }
}
