package unnamed;

import com.tallatia.editorial.pages.articlePage.ArticleActivity;

/**
 * Receives an article activity.
 */
public interface ArticleBinder {
    /**
     * @param articleActivity the article activity
     */
    void bindArticle(ArticleActivity articleActivity);
}
