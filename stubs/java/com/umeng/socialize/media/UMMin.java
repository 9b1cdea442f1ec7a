/* Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize), which no registry serves: the members this
   app calls, written from its callers. */
package com.umeng.socialize.media;

/**
 * A mini-program card to share: the fallback web url, a title, a description, a thumb, the page path inside the
 * mini program and the mini program's original id.
 */
public class UMMin {

    private final String mUrl;
    private String mTitle;
    private String mDescription;
    private UMImage mThumb;
    private String mPath;
    private String mUserName;

    public UMMin(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
