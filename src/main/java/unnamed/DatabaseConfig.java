/*
 * Configuration built from a Builder, holding the entity class, the converter map and a table
 * name. The table name falls back to the entity class's simple name when the builder has no name.
 * The file suffix is always ".db".
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DatabaseConfig {

    public final Class<?> entityClass;
    public final String fileSuffix;
    public final String tableName;
    public final Map<Class<?>, TypedModelHolder> typeConverters;

    public static final class Builder {

        public final Class<?> entityClass;
        public String name;
        public final Map<Class<?>, TypedModelHolder> typeConverters;

        public Builder(Class<?> entityClass) {
            this.typeConverters = new HashMap<>();
            this.entityClass = entityClass;
        }
    }

    public DatabaseConfig(Builder builder) {
        this.entityClass = builder.entityClass;
        // The builder's map is assigned, not copied, so later changes made through the builder
        // show up here.
        this.typeConverters = builder.typeConverters;
        String tableName = builder.name;
        if (tableName == null) {
            this.tableName = this.entityClass.getSimpleName();
        } else {
            this.tableName = tableName;
        }
        this.fileSuffix = ".db";
    }
}
