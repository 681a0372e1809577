/*
 * Wraps one activity and starts ArticleActivity from it, putting the article id in the ARTICLE_ID
 * extra, which ArticleActivity then sets as its title.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ArticleActivity;

public class ArticleJumper {
    private final Activity activity;

    public ArticleJumper(Activity activity) {
        this.activity = activity;
    }

    public void gotoArticleAction(String articleId, boolean flag, int mode) {
        activity.startActivity(new Intent(activity, ArticleActivity.class)
                .putExtra(ArticleActivity.ARTICLE_ID, articleId));
    }
}
