/*
 * Mutable, serializable pair of an id and a name, held by the request sections for region and
 * card-type values.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.others;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PairMapModel implements Serializable {
    private String id;
    private String name;


    public PairMapModel() {
        // Mask 3 is binary 11, so both bits are set, and the object starts with id and name both
        // null.
        this(null, null, 3, null);
    }

    public PairMapModel(String str, String str2) {
        this.id = str;
        this.name = str2;
    }

    // Default-arguments constructor: each set bit in mask replaces that argument with null.
    public PairMapModel(String id, String name, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name);
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setName(String str) {
        this.name = str;
    }
}
