package com.evdafen.common;

import android.view.View;

import com.evdafen.network.retrofit.BasicResponse;

import java.util.List;

/**
 * Description: shows a list screen's empty or error view for the reply of a page load.
 */
public class BasicResponseUtil {

    /**
     * On a refresh (first page): the error view when the request failed (resp null) or the
     * status is not 200, the empty view when it succeeded without data, neither otherwise.
     * A later page leaves both views as they are, since the list still shows the earlier pages.
     */
    public static void handleDataStatus(boolean isRefresh, BasicResponse<?> resp, View emptyView, View errorView) {
        if (!isRefresh) {
            return;
        }
        boolean isError = resp == null || resp.getStatus_code() != 200;
        boolean isEmpty = false;
        if (!isError) {
            Object data = resp.getData();
            isEmpty = data == null || (data instanceof List && ((List<?>) data).isEmpty());
        }
        setVisible(errorView, isError);
        setVisible(emptyView, isEmpty);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
