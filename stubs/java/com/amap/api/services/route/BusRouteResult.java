/* Stand-in for the AMap search SDK (com.amap.api.services), served as a jar but answering from its maker's servers:
   the members this app calls, written from its callers. */
package com.amap.api.services.route;

/** Only named by RouteSearch.OnRouteSearchListener; the stand-in plans driving routes only. */
public class BusRouteResult {
}
