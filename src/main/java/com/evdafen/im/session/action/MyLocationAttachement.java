/*
 * Carries a picked place as the flat JSON of a location message: fromJson reads five text fields,
 * and toJson writes them back with message_type fixed to "2". Only getters are public, so an
 * instance gets its values only through fromJson.
 */
package com.evdafen.im.session.action;

import com.alibaba.fastjson.JSONObject;
import com.evdafen.im.session.extension.CustomAttachment;

/**
 * A place sent in a chat (message_type "2", as SelectLocationActivity writes it): name, address
 * line, coordinates as text and the URL of a map picture.
 */
public class MyLocationAttachement extends CustomAttachment {
    private static final String KEY_ADRESS_NAME = "adressName";
    private static final String KEY_ADRESS_INFO = "adressInfo";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_MAP_COVER = "mapCover";
    private static final String KEY_MESSAGE_TYPE = "message_type";

    private String adressName;
    private String adressInfo;
    private String latitude;
    private String longitude;
    private String mapCover;

    @Override
    public void fromJson(JSONObject json) {
        adressName = json.getString(KEY_ADRESS_NAME);
        adressInfo = json.getString(KEY_ADRESS_INFO);
        // Coordinates stay text and are not parsed here: a numeric latitude such as 39.9 is kept
        // as "39.9".
        latitude = json.getString(KEY_LATITUDE);
        longitude = json.getString(KEY_LONGITUDE);
        // message_type is not kept, because toJson always writes "2" whatever the incoming JSON
        // held.
        mapCover = json.getString(KEY_MAP_COVER);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put(KEY_ADRESS_NAME, adressName);
        json.put(KEY_ADRESS_INFO, adressInfo);
        json.put(KEY_LATITUDE, latitude);
        json.put(KEY_LONGITUDE, longitude);
        json.put(KEY_MAP_COVER, mapCover);
        json.put(KEY_MESSAGE_TYPE, "2");
        return json.toJSONString();
    }

    public String getAdressName() {
        return adressName;
    }

    public String getAdressInfo() {
        return adressInfo;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMapCover() {
        return mapCover;
    }
}
