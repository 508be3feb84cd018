/*
 * Holds nullable string fields that describe an article for logging, filled through the
 * constructor or through getter and setter pairs, and is Serializable. equals, hashCode and
 * toString all cover the same eleven fields. Two instances are therefore equal only when every
 * field matches, including the ones the constructor never sets.
 */
package unnamed

import java.io.Serializable

/**
 * The constructor parameters are not properties; they only seed the private fields in the init
 * block, and every one defaults to null.
 */
class ArticleLoggingObject constructor(
    label: String? = null,
    url: String? = null,
    ids: String? = null,
    postType: String? = null,
    blogId: String? = null,
    categories: String? = null,
    brand: String? = null
) : Serializable {

    private var label: String? = null
    private var url: String? = null
    private var ids: String? = null
    /**
     * locale is not set by the constructor and has no accessor here, yet it still takes part in
     * equality, hashing and toString.
     */
    private var locale: String? = null
    private var post_type: String? = null
    private var blog_id: String? = null
    private var categories: String? = null
    /**
     * numberOfHypes, numberOfComments and tags stay null after construction and change only
     * through their setters.
     */
    private var numberOfHypes: String? = null
    private var numberOfComments: String? = null
    private var brand: String? = null
    private var tags: String? = null

    /**
     * postType and blogId are stored in the snake-case fields post_type and blog_id, which are the
     * names that toString prints.
     */
    init {
        this.label = label
        this.url = url
        this.ids = ids
        this.post_type = postType
        this.blog_id = blogId
        this.categories = categories
        this.brand = brand
    }

    fun getLabel(): String? {
        return label
    }

    fun setLabel(label: String?) {
        this.label = label
    }

    fun getUrl(): String? {
        return url
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun getIds(): String? {
        return ids
    }

    fun setIds(ids: String?) {
        this.ids = ids
    }

    fun getPostType(): String? {
        return post_type
    }

    fun setPostType(postType: String?) {
        this.post_type = postType
    }


    fun getBlogId(): String? {
        return blog_id
    }

    fun setBlogId(blogId: String?) {
        this.blog_id = blogId
    }

    fun getCategories(): String? {
        return categories
    }

    fun setCategories(categories: String?) {
        this.categories = categories
    }

    fun getNumberOfHypes(): String? {
        return numberOfHypes
    }

    fun setNumberOfHypes(numberOfHypes: String?) {
        this.numberOfHypes = numberOfHypes
    }

    fun getNumberOfComments(): String? {
        return numberOfComments
    }

    fun setNumberOfComments(numberOfComments: String?) {
        this.numberOfComments = numberOfComments
    }

    fun getBrand(): String? {
        return brand
    }

    fun setBrand(brand: String?) {
        this.brand = brand
    }

    /**
     * Fields are compared one by one with Kotlin ==, so two nulls count as equal. For example, two
     * objects built with the same label and no other arguments are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleLoggingObject) return false

        if (label != other.label) return false
        if (url != other.url) return false
        if (ids != other.ids) return false
        if (locale != other.locale) return false
        if (post_type != other.post_type) return false
        if (blog_id != other.blog_id) return false
        if (categories != other.categories) return false
        if (numberOfHypes != other.numberOfHypes) return false
        if (numberOfComments != other.numberOfComments) return false
        if (brand != other.brand) return false
        if (tags != other.tags) return false

        return true
    }

    override
    /**
     * Uses the 31-multiplier scheme over the same fields in the same order as equals, with null
     * counting as 0. With only label set, the result is label.hashCode() multiplied by 31 ten
     * times, wrapping on Int overflow.
     */
    fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (ids?.hashCode() ?: 0)
        result = 31 * result + (locale?.hashCode() ?: 0)
        result = 31 * result + (post_type?.hashCode() ?: 0)
        result = 31 * result + (blog_id?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + (numberOfHypes?.hashCode() ?: 0)
        result = 31 * result + (numberOfComments?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints each field by its stored name, and null values appear as the text null.
     */
    override fun toString(): String =
        "ArticleLoggingObject(label=$label, url=$url, ids=$ids, locale=$locale, " +
            "post_type=$post_type, blog_id=$blog_id, categories=$categories, numberOfHypes=$numberOfHypes, " +
            "numberOfComments=$numberOfComments, brand=$brand, tags=$tags)"

    fun getTags(): String? {
        return tags
    }

    fun setTags(tags: String?) {
        this.tags = tags
    }

}
