package unnamed

/**
 * @property accessToken the access token of the user just logged in.
 * @property authenticationToken the authentication token of the user just logged in, if any.
 * @property recentlyGrantedPermissions permissions granted during the most recent login attempt.
 * @property recentlyDeniedPermissions permissions denied during the most recent login attempt.
 */
data class LoginResult(
  val accessToken: w0,
  val authenticationToken: lj?,
  val recentlyGrantedPermissions: Set<String>,
  val recentlyDeniedPermissions: Set<String>,
)
