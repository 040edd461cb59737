package io.github.talvevik.local_notifications;

import com.fenbemex.inovel.R;

/**
 * Ids of the views that the plugin binds in the ln_*content_view layouts.
 */
final class NotificationViewIds {

    /**
     * Each id is the app's R id of the same name. Renaming a view in the layouts means changing it
     * here too.
     */
    static final int background = R.id.background;
    static final int cover = R.id.cover;
    static final int title = R.id.title;
    static final int chapter = R.id.chapter;
    static final int article = R.id.article;
    static final int action = R.id.action;
    static final int novels = R.id.novels;
    static final int novels_title = R.id.novels_title;

    private NotificationViewIds() {}
}
