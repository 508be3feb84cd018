/*
 * Turns a mixed set of analytics inputs into named property groups. Each SingleArticle becomes an
 * "article" entry holding author, category and tag names, a mapped language code and the publish
 * date in Hong Kong time. Each String becomes a "page" entry with that string as its type. Inputs
 * of any other type, including null, are dropped, and the output keeps the input order.
 */
package unnamed

import com.zensatix.sdk.api.model.hbeditorial.SingleArticle
import com.welredor.android.EventProperties
import java.text.SimpleDateFormat
import java.util.TimeZone

fun toEventProperties(vararg properties: Any?): List<Pair<String, Any>> {
  val result = arrayListOf<Pair<String, Any>>()

  for (property in properties) {
    if (property is SingleArticle) {
      val author = property._links.author.name
      val categories = property._links.categories?.fold(
          arrayListOf<String>(),
          { acc, category ->
            acc.add(category.name)
            acc
          }
      ) ?: arrayListOf()
      val tags = property._links.tags.fold(
          arrayListOf<String>(),
          { acc, tag -> acc.add(tag.name)
            acc
          }
      )
      // Codes outside the seven listed give a null language.
      val language = when (property.articleLanguage) {
        "en" -> "en"
        "ja" -> "jp"
        "fr" -> "fr"
        "cns" -> "zh"
        "cnt" -> "tc"
        "id" -> "id"
        "kr" -> "kr"
        else -> null
      }

      val singleArticleDate = property.single_article_date
      // Parsing and reformatting both run inside the try, so a bad date is printed and leaves
      // hongKongTime null; a date at midnight UTC comes out as 08:00 in Hong Kong time.
      val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
      val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
      formatter.timeZone = TimeZone.getTimeZone("Asia/Hong_Kong")
      var hongKongTime: String? = null
      try {
        hongKongTime = formatter.format(sdf.parse(singleArticleDate))
      } catch (e: Exception) {
        e.printStackTrace()
      }

      val articleProperties = EventProperties.c(
          "author" to author,
          "categories" to categories,
          "id" to property.articleId,
          "language" to language,
          "publish_date" to singleArticleDate,
          "subtitle" to property.single_article_excerpt,
          "tags" to tags,
          "title" to property.single_article_title,
          "type" to "editorial",
          "publish_date" to hongKongTime
      )

      result.add("article" to articleProperties)

    } else if (property is String) {
      val pageProperties = EventProperties.b("type" to property)
      result.add("page" to pageProperties)
    }
  }

  return result
}
