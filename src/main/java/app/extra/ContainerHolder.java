/*
 * A Component that owns one Registry, created new for each holder.
 */
package app.extra;

import api.Component;

public final class ContainerHolder implements Component {
	public final Registry registry;

	public ContainerHolder() {
		this.registry = new Registry();
	}
}
