/*
 * Base class for one database definition: it reads its configuration from FlowManager, keeps
 * lookup maps from model classes and table names to adapters, and opens the writable database
 * lazily. Subclasses supply the database class, the version and the flags, and executeTransaction
 * runs a unit of work inside a SQLite transaction on that database.
 */
package unnamed;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class AppDatabase {

    public DatabaseTransactionManager transactionManager;

    /**
     * Null when FlowManager has no configuration registered for getDatabaseClass; the name and
     * file name then fall back to defaults.
     */
    public DatabaseConfig databaseDefinition;

    /**
     * Created on the first getWritableDatabase under the instance lock and reused afterwards.
     */
    public DatabaseOpenHelper openHelper;

    public final Map<Integer, List<DatabaseMigration>> migrationsByVersion = new HashMap();

    public final Map<Class<?>, TableModelAdapter> modelAdapters = new HashMap();

    /**
     * Maps table names to model classes; addModelAdapter fills it together with modelAdapters.
     */
    public final Map<String, Class<?>> tableClassesByName = new HashMap();

  public final Map<Class<?>, ViewAdapter> viewAdapters = new LinkedHashMap();

  public final Map<Class<?>, QueryAdapter> queryAdapters = new LinkedHashMap();

    public DatabaseListener databaseCallback;

    public abstract Class<?> getDatabaseClass();

    public abstract int getDatabaseVersion();

    public abstract boolean isForeignKeysEnabled();

    public abstract boolean isInMemory();

    public abstract boolean isBackupEnabled();

  /**
   * getDatabaseClass is abstract and is called here, so a subclass must return it without relying
   * on its own fields, which are not yet set at this point.
   */
  public AppDatabase() {
      this.databaseDefinition = FlowManager.getConfig().databaseConfigMap.get(this.getDatabaseClass());
      if (this.databaseDefinition != null) {

          for (TypedModelHolder modelAdapter : this.databaseDefinition.modelHolders.values()) {
              Objects.requireNonNull(modelAdapter);
              this.modelAdapters.get(null);
          }

      }

      this.transactionManager = new DatabaseTransactionManager(this);

  }

    /**
     * Registers the adapter in the holder and in both local maps; a second adapter for the same
     * class or table name replaces the first.
     */
    public <T> void addModelAdapter(TableModelAdapter<T> modelAdapter, DatabaseRegistry holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        this.tableClassesByName.put(modelAdapter.getTableName(), modelAdapter.getModelClass());
        this.modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    public void executeTransaction(DatabaseTransaction transaction) {
        DatabaseWrapper databaseWrapper = this.getWritableDatabase();

        // If execute throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the work back before the exception propagates.
        try {
            ((AndroidDatabaseWrapper) databaseWrapper).database.beginTransaction();
            transaction.execute(databaseWrapper);
            ((AndroidDatabaseWrapper) databaseWrapper).database.setTransactionSuccessful();
        } finally {
            ((AndroidDatabaseWrapper) databaseWrapper).database.endTransaction();
        }

    }

    public String getDatabaseName() {
        return this.databaseDefinition != null ? this.databaseDefinition.databaseName : this.getDatabaseClass().getSimpleName();
    }

    /**
     * Example: with no configuration and a database class whose simple name is AppDb, the file
     * name is AppDb.db.
     */
    public String getDatabaseFileName() {
        String fileSuffix = this.databaseDefinition != null ? this.databaseDefinition.fileSuffix : ".db";
        return this.getDatabaseName() + fileSuffix;
    }

    public DatabaseWrapper getWritableDatabase() {
        DatabaseOpenHelper helper;
        // The lock covers only the creation of the helper; getDatabase runs outside it.
        synchronized (this) {
            if (this.openHelper == null) {
                DatabaseConfig config = FlowManager.getConfig().databaseConfigMap.get(this.getDatabaseClass());
                DefaultOpenHelper defaultOpenHelper = new DefaultOpenHelper(this, null);
                this.openHelper = defaultOpenHelper;
                defaultOpenHelper.initialize();
            }

            helper = this.openHelper;
        }
        return helper.getDatabase();
    }
}
