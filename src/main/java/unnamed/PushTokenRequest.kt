/*
 * API request for client/push-tokens carrying an id and token; only status 202 counts as success.
 */
package unnamed

/**
 * Запрос к эндпоинту client/push-tokens.
 */
class PushTokenRequest2(id: Long?, token: String?) : ApiRequest("client/push-tokens", 2, id, token) {

    /**
     * Builds a request with null id and token.
     */
    constructor() : this(null, null)

    override val type = "Push Token"

    override fun getHeaders(): Map<String, String> = headers

    override fun getQueryParams(): Map<String, String> = queryParams

    /**
     * Built once per instance from DeviceInfo and the current session; setHeaders and
     * setQueryParams replace the whole map.
     */
    private var headers: Map<String, String> = mapOf(
        "Content-Type" to "application/json",
        "Accept" to "application/json",
        "Revision" to "2023-07-15",
        "User-Agent" to DeviceInfo.instance.userAgent(),
    )

    private var queryParams: Map<String, String> = mapOf(
        "company_id" to Registry.instance.session().companyId()
    )

    override val successCodes: StatusCodeRange get() = StatusCodeRange(202, 202)

    override fun setHeaders(headers: Map<String, String>) {
        this.headers = headers
    }

    override fun setQueryParams(queryParams: Map<String, String>) {
        this.queryParams = queryParams
    }
}
