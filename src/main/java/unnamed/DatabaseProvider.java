/*
 * Supplies df4 instances built from three injected providers for context, name and version, read
 * again on every get call.
 */
package unnamed;

import android.content.Context;

public final class DatabaseProvider implements qx3 {
    public final qx3<Context> contextProvider;
    public final qx3<String> nameProvider;
    public final qx3<Integer> versionProvider;

    public DatabaseProvider(qx3<Context> contextProvider, qx3<String> nameProvider, qx3<Integer> versionProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.versionProvider = versionProvider;
    }


    @Override
    public Object get() {
        // Each call builds a new df4, and intValue throws NullPointerException if the version
        // provider returns null.
        return new df4(this.contextProvider.get(), this.nameProvider.get(), this.versionProvider.get().intValue());
    }
}
