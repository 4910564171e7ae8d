/*
 * Serializable list entry with display text, an id and a crossed-out flag.
 */
package nl.galrelor.data;

import java.io.Serializable;
import java.util.UUID;

public class SimpleListItem implements Serializable {
    public String header;
    public String id;
    public boolean crossedOut;

    @Override
    public String toString() {
        return header;
    }

    /**
     * Leaves every field at its default: null text and id, not crossed out.
     */
    public SimpleListItem() {
    }

    public SimpleListItem(String text) {
        this.header = text;
        // Each text-built item gets a fresh random id.
        this.id = UUID.randomUUID().toString();
        this.crossedOut = false;
    }
}
