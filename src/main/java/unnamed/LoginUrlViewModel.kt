package unnamed

class LoginUrlViewModel constructor(
    private val repository: LoginHostConfig,
)  : AuthBaseViewModel(repository)  {

    var redirectUrl: String? = null
    var state: String? = null
    var baseUrl: String? = null

    /**
     * Returns the base url with a login callback url on the repository's scheme appended.
     */
    fun buildLoginUrl(): String {
        return baseUrl + "?_callback_url=${repository.scheme}://login"
    }
}
