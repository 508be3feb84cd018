package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/**
 * LambdaLast is suppressed because copyFromAssetInput, a Callable, is not the last parameter.
 */
open class DatabaseConfiguration @SuppressLint("LambdaLast") constructor(
    /**
     * The context.
     */
    @JvmField val context: Context,

    /**
     * The name of the database file.
     */
    @JvmField val name: String?,

    /**
     * Factory class to instantiate a [SupportSQLiteOpenHelper] implementation.
     */
    @JvmField val sqliteOpenHelperFactory: SupportSQLiteOpenHelper.Factory,

    /**
     * Collection of available migrations.
     */
    @JvmField val migrationContainer: RoomDatabase.MigrationContainer,

    @JvmField val callbacks: List<RoomDatabase.Callback>?,

    /**
     * Whether or not main thread operations are allowed.
     */
    @JvmField val allowMainThreadQueries: Boolean,

    /**
     * SQLite journal mode.
     */
    @JvmField val journalMode: Int,

    /**
     * Executor to use when executing database queries.
     */
    @JvmField val queryExecutor: Executor,

    /**
     * Executor to use when executing transactions.
     */
    @JvmField val transactionExecutor: Executor,

    multiInstanceInvalidationIntent: Intent?,

    /**
     * Whether migrations are required.
     */
    @JvmField val requireMigration: Boolean,

    /**
     * Whether destructive migrations are allowed when downgrading.
     */
    @JvmField val allowDestructiveMigrationOnDowngrade: Boolean,

    migrationNotRequiredFrom: Set<Int?>?,

    copyFromAssetPath: String?,

    prepackagedDatabaseFile: File?,

    /**
     * Provides an [InputStream] with the database contents to copy from.
     */
    @JvmField val copyFromAssetInput: Callable<InputStream?>?,

    typeConverters: List<Any>,

    autoMigrationSpecs: List<AutoMigrationSpec>,
) {
    /**
     * Intent used for connecting to the MultiInstanceInvalidationService.
     */
    @JvmField
    val multiInstanceInvalidationServiceIntent: Intent? = multiInstanceInvalidationIntent

    /**
     * List of type converter instances for this configuration.
     */
    @JvmField
    val typeConverters: List<Any> = typeConverters


    /**
     * List of AutoMigrationSpecs.
     */
    @JvmField
    val autoMigrationSpecs: List<AutoMigrationSpec> = autoMigrationSpecs


    /**
     * Set of start versions for which no migration is required.
     */
    @JvmField
    val migrationNotRequiredFrom: Set<Int?>? = migrationNotRequiredFrom

    /**
     * Whether a multi-instance invalidation intent was given.
     */
    @JvmField
    val multiInstanceInvalidation: Boolean = multiInstanceInvalidationIntent != null

    /**
     * Migrations are not required when downgrading with destructive downgrades allowed,
     * or when [fromVersion] is in [migrationNotRequiredFrom].
     */
    open fun isMigrationRequired(fromVersion: Int, toVersion: Int): Boolean {
        // Checked first so that an allowed destructive downgrade skips migration even when
        // requireMigration is true.
        if (fromVersion > toVersion && allowDestructiveMigrationOnDowngrade) {
            return false
        }
        // With requireMigration true and migrationNotRequiredFrom {3}, going from 3 to 5 returns
        // false and from 2 to 5 returns true. A null set means every start version needs a
        // migration.
        return requireMigration && (migrationNotRequiredFrom == null || !migrationNotRequiredFrom.contains(fromVersion))
    }
}
