/*
 * The constructor takes a code and a non-null message but stores neither.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

public class ErrorDetails {

    public ErrorDetails(int code, @RecentlyNonNull String message) {

    }
}
