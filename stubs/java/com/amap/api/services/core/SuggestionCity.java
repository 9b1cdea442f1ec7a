/* Stand-in for the AMap search SDK (com.amap.api.services), served as a jar but answering from its maker's servers:
   the members this app calls, written from its callers. */
package com.amap.api.services.core;

/** Another city holding the keyword; the stand-in knows one city, so results never suggest one. */
public class SuggestionCity {
}
