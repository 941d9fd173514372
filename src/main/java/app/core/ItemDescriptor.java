/*
 * Immutable description of an item: a required name and id, a fixed list of child headers, and an
 * optional payload.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ItemDescriptor {
    public final List<Header> children;
    public final String id;
    public final String name;
    public final Payload2 payload;

    /**
     * A null name or id throws NullPointerException with a message built at run time; payload is
     * stored without a null check.
     */
    public ItemDescriptor(String name, String id, List<Header> list, Payload2 payload) {
        Objects.requireNonNull(name, Utils2.decodeShifted("", (short) (KeySource.key() ^ -7587)));
        Objects.requireNonNull(id, AppUtils.decodeString("", (short) (RandomSource.nextInt2() ^ 3661)));
        this.name = name;
        this.id = id;
        // A null list becomes an empty list. Any other list is copied into an unmodifiable list,
        // so later changes to the caller's list do not show here.
        if (list == null) {
            this.children = Collections.emptyList();
        } else {
            this.children = Collections.unmodifiableList(new ArrayList<>(list));
        }
        this.payload = payload;
    }

    public String getName() {
        return this.name;
    }

    public String getId() {
        return this.id;
    }

    public List<Header> getChildren() {
        return this.children;
    }

    public Payload2 getPayload() {
        return this.payload;
    }
}
