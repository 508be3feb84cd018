package com.tallatia.editorial.pages.articlePage

import android.view.View
import android.widget.Toast
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.ResponseSingle
import org.jsoup.Jsoup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fills the article page from the single-article response: title, date, body in the page
 * template, the video, gallery or thumbnail, credits, widget breaks and related posts. An article
 * marked for the in-app browser is handed to it instead.
 */
class ArticleResponseCallback(private val activity: ArticleActivity) : Callback<ResponseSingle> {
    override fun onResponse(call: Call<ResponseSingle>, response: Response<ResponseSingle>) {
        val body = response.body()
        val article = body?.post ?: return onFailure(call, Exception("HTTP ${response.code()}"))
        if (activity.isOpenInAppBrowser(body)) return activity.openInAppBrowser(activity.articleUrl)
        activity.currentArticle = article
        activity.hasLoaded = true
        val content = activity.binding.content
        content.title.text = article.single_article_title
        content.date.text = activity.formatPublishDate(article.single_article_date ?: "")

        activity.pageHtml = activity.mobileConfig.postHtmlTemplate ?: "<html><head></head><body></body></html>"
        val page = Jsoup.parse(activity.pageHtml)
        page.body().append(article.single_article_content ?: "")
        content.body.settings.javaScriptEnabled = true
        content.body.webViewClient = activity.ArticleWebViewClient()
        content.body.loadDataWithBaseURL(activity.articleUrl, page.outerHtml(), "text/html", "UTF-8", null)

        val embedded = article._embedded
        val media = embedded?.media
        when {
            !embedded?.videoEmbedCode.isNullOrEmpty() -> activity.setupVideoPlayer()
            !media.isNullOrEmpty() -> activity.setupImageGallery(media)
            else -> activity.setupThumbnail(article)
        }
        embedded?.credentials?.takeIf { it.isNotEmpty() }?.let { activity.setupCredentials(it) }
        activity.setupWidgetBreaks(body.widgetBreaks, article._links?.tags, article.blogId.toLong())

        val related = article._links?.relatedPosts.orEmpty()
        activity.relatedArticleList.addAll(related)
        content.relatedArticles.adapter?.notifyDataSetChanged()
        content.relatedArticlesHeader.visibility = if (related.isEmpty()) View.GONE else View.VISIBLE
        if (related.isNotEmpty()) activity.relatedPostsSubject.onNext(related.size)

        activity.setupArticleActions()
        activity.articleSubject.onNext(article)
        activity.logScreenView(article)
    }

    override fun onFailure(call: Call<ResponseSingle>, t: Throwable) {
        Toast.makeText(activity, R.string.experience_unknown_issue, Toast.LENGTH_SHORT).show()
    }
}
