/*
 * Chains a FlowModifierElement, built from a source and component, onto an existing modifier.
 */
package app.flow;

import functional.Modifier;

public abstract class FlowMapping {
    public static final Modifier map(Modifier $this$map, FlowSource source, ContentComponents component) {
        return $this$map
                .then(new FlowModifierElement(source, component));
    }
}
