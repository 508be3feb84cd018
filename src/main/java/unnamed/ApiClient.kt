/*
 * Declares an abstract base whose type parameter refers back to the subclass itself. Its companion
 * initializer builds a list of nine host names when the class is first loaded.
 */
package unnamed

abstract class ApiClient<ChildApiClient : ApiClient<ChildApiClient>?> {

    companion object {
        init {
            listOf(*
                arrayOf(
                    "site-one.example",
                    "site-one-cn.example",
                    "site-one-kr.example",
                    "site-two.example",
                    "site-three.example",
                    "shop.example",
                    "shop-cn.example",
                    "site-four.example",
                    "site-five.example"
                )
            )
        }
    }
}
