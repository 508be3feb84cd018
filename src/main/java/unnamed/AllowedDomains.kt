package unnamed

internal class AllowedDomains {
    companion object {
        /**
         * DEFAULT is always null.
         */
        val DEFAULT: AllowedDomains? = null
        /**
         * Allowed host names, covering regional, account, test and staging hosts.
         */
        val allowedDomains = arrayListOf(
            "news-main.example",
            "news-main-cn.example",
            "news-main-kr.example",
            "news-second.example",
            "skate-news.example",
            "shop-main.example",
            "shop-main-cn.example",
            "culture-news.example",
            "kids-news.example",
            "test.shop-main.example",
            "shop-staging.short-host.example",
            "account.news-main.example",
            "account.news-second.example",
            "account.news-main.example",
            "account.news-second.example"
        )

        /**
         * True when the host is one of the allowed names or a subdomain of one;
         * only such hosts get the user's bearer token.
         */
        fun isAllowedHost(host: String): Boolean = allowedDomains.any {
            host.equals(it, ignoreCase = true) || host.endsWith(".$it", ignoreCase = true)
        }
    }
}
