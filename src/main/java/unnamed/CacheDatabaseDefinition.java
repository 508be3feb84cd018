/*
 * Describes to DBFlow a persistent on-disk database named "cache" at version 1, bound to the
 * CacheDB class and holding the bookmark entry table, with foreign keys and backup both turned
 * off.
 */
package unnamed;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry_Table;
import com.zensatix.sdk.utils.databases.CacheDB;

public final class CacheDatabaseDefinition extends DatabaseDefinition {
	public CacheDatabaseDefinition(DatabaseHolder baseDatabaseDefinition) {
		// The bookmark entry table adapter is built against this definition and registered with
		// the given holder.
		addModelAdapter(new BookmarkEntry_Table(this), baseDatabaseDefinition);
	}

	@Override
	public final Class<?> getAssociatedDatabaseClassFile() {
		return CacheDB.class;
	}

	@Override
	public final boolean isInMemory() {
		return false;
	}


	@Override
	public final boolean areForeignKeysEnabled() {
		return false;
	}



	@Override
	public final String getDatabaseName() {
		return "cache";
	}

	@Override
	public final int getDatabaseVersion() {
		return 1;
	}

	@Override
	public final boolean backupEnabled() {
		return false;
	}
}
