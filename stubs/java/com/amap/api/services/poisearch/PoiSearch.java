/* Stand-in for the AMap search SDK (com.amap.api.services), served as a jar but answering from its maker's servers:
   the members this app calls, written from its callers. Searches run over StandInPlaces. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/** Place search by keyword, type and city, optionally around a centre; the result comes on the main thread. */
public class PoiSearch {
    /** The code onPoiSearched reports for a completed search. */
    private static final int SUCCESS = 1000;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Searches and posts the requested page to the listener. */
    public void searchPOIAsyn() {
        List<PoiItem> all = StandInPlaces.find(query.keyword, query.type, query.cityLimit ? query.city : "",
                bound == null ? null : bound.centre, bound == null ? Integer.MAX_VALUE : bound.radius);
        // Pages count from 1; 0 is taken as the first page too.
        int from = Math.min(all.size(), (Math.max(query.pageNum, 1) - 1) * query.pageSize);
        PoiResult result = new PoiResult(query,
                new ArrayList<>(all.subList(from, Math.min(all.size(), from + query.pageSize))));
        OnPoiSearchListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onPoiSearched(result, SUCCESS));
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to search: keyword, '|'-separated type codes, city; page size and number; whether to keep to the city. */
    public static class Query {
        final String keyword;
        final String type;
        final String city;
        int pageSize = 20;
        int pageNum = 1;
        boolean cityLimit;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    /** A circle around a point; radius in metres. */
    public static class SearchBound {
        final LatLonPoint centre;
        final int radius;

        public SearchBound(LatLonPoint centre, int radius) {
            this.centre = centre;
            this.radius = radius;
        }
    }
}
