/* Stand-in for the AMap search SDK (com.amap.api.services), served as a jar but answering from its maker's servers:
   the members this app calls, written from its callers. */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One page of a PoiSearch, with the query that asked for it. */
public class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    /** Always empty: the stand-in's places are all in one city. */
    public List<SuggestionCity> getSearchSuggestionCitys() {
        return Collections.emptyList();
    }
}
