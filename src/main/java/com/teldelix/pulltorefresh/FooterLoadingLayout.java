/*
 * LoadingLayout for the bottom edge, supplying the pull-up, release and loading hints.
 */
package com.teldelix.pulltorefresh;

import android.content.Context;

/**
 * Pull-up footer.
 */
public class FooterLoadingLayout extends LoadingLayout {

    public FooterLoadingLayout(Context context) {
        super(context, "上拉加载更多", "松开后加载", "正在加载...");
    }
}
