/*
 * Creates a preferences provider under the fixed default-user name when constructed.
 */
package unnamed;

import android.content.Context;

public class UserStorageHolder {

	public PreferencesProvider storage;

	public UserStorageHolder(Context context) {
		storage = new PreferencesProvider(context, "OTT_DEFAULT_USER");
	}
}
