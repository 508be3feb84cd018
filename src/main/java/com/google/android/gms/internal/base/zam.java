/*
 * Subclass of SizedContainer whose constructor always passes the fixed value 10 to the parent.
 */
package com.google.android.gms.internal.base;

import unnamed.SizedContainer;

public final class zam extends SizedContainer {
    public zam() {
        super(10);
    }
}
