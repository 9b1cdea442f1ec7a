/* Stand-in for the AMap search SDK (com.amap.api.services), served as a jar but answering from its maker's servers:
   the places the stand-in searches instead of the maker's servers. */
package com.amap.api.services.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** About thirty well-known places in Wuhan, searched by PoiSearch and used by the location stand-in for addresses. */
public final class StandInPlaces {
    public static final String COUNTRY = "中国";
    public static final String PROVINCE = "湖北省";
    public static final String CITY = "武汉市";
    public static final String CITY_CODE = "027";

    private static final Map<String, String> DISTRICT_CODES = new HashMap<>();
    private static final List<Place> PLACES = new ArrayList<>();

    static {
        DISTRICT_CODES.put("江岸区", "420102");
        DISTRICT_CODES.put("江汉区", "420103");
        DISTRICT_CODES.put("硚口区", "420104");
        DISTRICT_CODES.put("汉阳区", "420105");
        DISTRICT_CODES.put("武昌区", "420106");
        DISTRICT_CODES.put("洪山区", "420111");
        DISTRICT_CODES.put("黄陂区", "420116");

        // name, street address, district, business area, type code (AMap's category number), lat, lng (GCJ-02)
        add("武汉大学", "珞珈山路16号", "武昌区", "珞珈山", "141201", 30.5362, 114.3648);
        add("华中科技大学", "珞喻路1037号", "洪山区", "关山", "141201", 30.5135, 114.4137);
        add("华中师范大学", "珞喻路152号", "洪山区", "街道口", "141201", 30.5200, 114.3630);
        add("中南财经政法大学", "南湖大道182号", "洪山区", "南湖", "141201", 30.4756, 114.3854);
        add("黄鹤楼", "蛇山西山坡特1号", "武昌区", "司门口", "110202", 30.5467, 114.3028);
        add("户部巷", "中华路户部巷", "武昌区", "司门口", "050100", 30.5495, 114.3008);
        add("湖北省博物馆", "东湖路160号", "武昌区", "东湖", "140100", 30.5609, 114.3660);
        add("东湖听涛景区", "沿湖大道16号", "武昌区", "东湖", "110200", 30.5573, 114.3853);
        add("湖北省图书馆", "公正路128号", "武昌区", "沙湖", "140500", 30.5656, 114.3266);
        add("楚河汉街", "楚河南路", "武昌区", "中北路", "060100", 30.5558, 114.3417);
        add("武汉万达瑞华酒店", "东湖路111号", "武昌区", "中北路", "100101", 30.5564, 114.3381);
        add("武昌火车站", "中山路附近", "武昌区", "中南路", "150200", 30.5289, 114.3163);
        add("武汉火车站", "白云路", "洪山区", "杨春湖", "150200", 30.6076, 114.4245);
        add("光谷广场", "珞喻路与鲁磨路交叉口", "洪山区", "光谷", "190000", 30.5057, 114.3987);
        add("光谷步行街", "珞喻路766号", "洪山区", "光谷", "060700", 30.5037, 114.4016);
        add("汉口火车站", "金家墩特1号", "江汉区", "常青路", "150200", 30.6196, 114.2558);
        add("江汉路步行街", "江汉路", "江汉区", "江汉路", "060700", 30.5807, 114.2895);
        add("武汉国际广场", "解放大道690号", "江汉区", "武广", "060101", 30.5826, 114.2711);
        add("万松园美食街", "万松园路", "江汉区", "万松园", "050100", 30.5893, 114.2645);
        add("武汉协和医院", "解放大道1277号", "江汉区", "新华路", "090101", 30.5884, 114.2749);
        add("武汉同济医院", "解放大道1095号", "硚口区", "宝丰路", "090101", 30.5815, 114.2628);
        add("吉庆街", "大智路吉庆街", "江岸区", "大智路", "050100", 30.5861, 114.2938);
        add("汉口江滩", "沿江大道", "江岸区", "江滩", "110101", 30.5953, 114.3037);
        add("武汉科学技术馆", "沿江大道91号", "江岸区", "江滩", "140300", 30.5985, 114.3095);
        add("武汉天地", "中山大道1628号", "江岸区", "永清", "060100", 30.6055, 114.3055);
        add("解放公园", "解放公园路", "江岸区", "解放公园", "110101", 30.6062, 114.2960);
        add("武汉儿童医院", "香港路100号", "江岸区", "三阳路", "090101", 30.5977, 114.2920);
        add("归元禅寺", "翠微路20号", "汉阳区", "钟家村", "110205", 30.5474, 114.2634);
        add("晴川阁", "洗马长街86号", "汉阳区", "龟山", "110202", 30.5533, 114.2866);
        add("琴台大剧院", "月湖街琴台大道", "汉阳区", "琴台", "140600", 30.5611, 114.2612);
        add("武汉动物园", "动物园路", "汉阳区", "墨水湖", "110102", 30.5397, 114.2466);
        add("武汉天河国际机场", "机场大道", "黄陂区", "天河", "150104", 30.7838, 114.2125);
    }

    private StandInPlaces() {
    }

    /**
     * Places whose name or address contains the keyword (an empty keyword takes all), whose type code starts
     * with one of the '|'-separated types (empty takes all), in the city when one is given; with a centre, only
     * those within radius metres, nearest first, each with its distance.
     */
    public static List<PoiItem> find(String keyword, String types, String city, LatLonPoint centre, int radius) {
        List<PoiItem> found = new ArrayList<>();
        for (Place p : PLACES) {
            if (!TextUtils.isEmpty(keyword) && !p.name.contains(keyword) && !p.address.contains(keyword)) {
                continue;
            }
            if (!TextUtils.isEmpty(types) && !hasType(p, types)) {
                continue;
            }
            // The city matches only as a prefix of the one city name, so "武汉" or "武汉市" keeps every
            // place, while a city code (even CITY_CODE) or any other city drops them all; AMap's
            // search also accepts city codes and adcodes here.
            if (!TextUtils.isEmpty(city) && !CITY.startsWith(city)) {
                continue;
            }
            int distance = -1;
            if (centre != null) {
                distance = (int) distance(centre.getLatitude(), centre.getLongitude(), p.lat, p.lng);
                if (distance > radius) {
                    continue;
                }
            }
            found.add(p.toItem(distance));
        }
        if (centre != null) {
            Collections.sort(found, (a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
        }
        return found;
    }

    /** The place nearest to the point, with its distance in metres. */
    public static PoiItem nearest(double lat, double lng) {
        return find("", "", "", new LatLonPoint(lat, lng), Integer.MAX_VALUE).get(0);
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static boolean hasType(Place p, String types) {
        for (String type : types.split("\\|")) {
            if (!type.isEmpty() && p.type.startsWith(type)) {
                return true;
            }
        }
        return false;
    }

    private static void add(String name, String address, String district, String area, String type, double lat,
                            double lng) {
        PLACES.add(new Place(name, address, district, area, type, lat, lng));
    }

    private static final class Place {
        final String name;
        final String address;
        final String district;
        final String area;
        final String type;
        final double lat;
        final double lng;

        Place(String name, String address, String district, String area, String type, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.district = district;
            this.area = area;
            this.type = type;
            this.lat = lat;
            this.lng = lng;
        }

        PoiItem toItem(int distance) {
            return new PoiItem(name, address, CITY, district, DISTRICT_CODES.get(district), area,
                    new LatLonPoint(lat, lng), distance);
        }
    }
}
