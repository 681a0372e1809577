package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.os.Bundle;

/** Shows the article it was opened for by its id; the content lives on the app's server. */
public class ArticleActivity extends Activity {
    public static final String ARTICLE_ID = "articleId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id passed by ArticleJumper becomes the title; null when the extra is absent.
        setTitle(getIntent().getStringExtra(ARTICLE_ID));
    }
}
