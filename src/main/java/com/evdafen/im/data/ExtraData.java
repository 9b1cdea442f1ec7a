package com.evdafen.im.data;

/** The agency (and course) a chat is opened about, handed to SessionHelper before the chat starts. */
public class ExtraData {
    private final String agencyId;
    private final String agencyName;
    private final String courseId;
    private final String tel;

    public ExtraData(String agencyId, String agencyName, String courseId, String tel) {
        this.agencyId = agencyId;
        this.agencyName = agencyName;
        this.courseId = courseId;
        this.tel = tel;
    }
}
