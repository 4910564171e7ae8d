/*
 * Wraps a SelectedItem; ItemsCollector's default kind removes that delegate from its list.
 */
package app.state2;

public final class ConfigAdapter implements ListHelper {
    public final SelectedItem delegate;

    public ConfigAdapter(SelectedItem delegate) {
        this.delegate = delegate;
    }
}
