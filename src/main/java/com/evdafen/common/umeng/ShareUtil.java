/*
 * Shows a share-platform picker popup and sends app content through the Umeng share SDK to the
 * platform the user picks. Each public entry point builds an XPopup around a SharePickPop, and the
 * popup's callback reports the picked position. choicePlatform turns that position into a
 * SHARE_MEDIA platform. Typed content (agency, course, circle, post, live) goes out as a WeChat
 * mini-program card through shareUmin only when position 0 is picked; other picks share a fixed
 * web link. No state is shared between calls apart from the TAG constant.
 */
package com.evdafen.common.umeng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.evdafen.common.R;
import com.evdafen.util.LogUtil;

/**
 * Holds only static helpers. Each entry point needs an Activity, because the popup, the resource
 * bitmaps and every ShareAction are built from it.
 */
public class ShareUtil {

    private static final String TAG = "ShareUtil";

    /**
     * In showBottomSheet and showBottomSheetForLive, selects which share path runs. In shareUmin,
     * it also selects the fallback thumbnail and the mini-program page path.
     */
    public enum ShareTYPE {
        /**
         * 分享机构
         */
        AGENCY,
        /**
         * 分享课程
         */
        COURSE,
        /**
         * 分享圈子
         */
        CIRCLE,
        /**
         * 分享帖子
         */
        POST,
        /**
         * 常规分享
         */
        NORMAL,
        /**
         * 分享直播
         */
        LIVE,

        /**
         * Unlike the other values, the content argument is used as the URL of a plain web link and
         * sent to whichever platform is picked, with no mini-program card.
         */
        YXZC_RESULT_URL
    }


    /**
     * @param shareType 分享类型
     * @param cover     分享显示的图片
     * @param content   分享内容
     * @param id1       机构Id｜课程Id｜圈子Id
     * @param id2       机构Id｜帖子Id
     */
    public static void showBottomSheet(final Activity context, final ShareTYPE shareType, final String cover, final String content, final String id1, final String id2) {
        // Sharing starts only from onCallback, after the user picks a platform in SharePickPop;
        // showing the popup alone shares nothing.
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .asCustom(new SharePickPop(context, new SharePickPop.OnShareCallback() {
                    @Override
                    public void onCallback(int position) {
                        // NORMAL and YXZC_RESULT_URL are checked before the position. For them,
                        // position 0 sends a WeChat web link, not a mini-program card.
                        if (shareType == ShareTYPE.NORMAL) {
                            shareAppLink(context, position);
                        } else if (shareType == ShareTYPE.YXZC_RESULT_URL) {
                            shareYxzcLink(context, content, position);
                        } else {
                            if (position == 0) {
                                // content fills both the title and the description. id1 and id2
                                // become query values of the page path. The literal "0" fills
                                // playMode, which only the LIVE path reads.
                                shareUmin(context, SHARE_MEDIA.WEIXIN, shareType, cover, content, content, id1, id2, "0");
                            } else {
                                // A position other than 0 shares the generic app link instead of
                                // the typed content. For example, position 2 maps to SINA, because
                                // the card is only sent to WeChat.
                                shareAppLink(context, position);
                            }
                        }
                    }
                }))
                .show();
    }

    /**
     * 直播间分享
     *
     * @param shareType 分享类型
     * @param cover     分享显示的图片
     * @param content   分享内容
     * @param roomId    直播id
     * @param agencyId  机构id
     * @param playMode  直播状态
     */
    public static void showBottomSheetForLive(final Activity context, final ShareTYPE shareType, final String cover, final String content, final String roomId, final String agencyId, final String playMode) {
        // Works like showBottomSheet, but there is no YXZC_RESULT_URL branch, so that type would
        // take the mini-program path here.
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .asCustom(new SharePickPop(context, new SharePickPop.OnShareCallback() {
                    @Override
                    public void onCallback(int position) {
                        if (shareType == ShareTYPE.NORMAL) {
                            shareAppLink(context, position);
                        } else {
                            if (position == 0) {
                                // roomId and agencyId go in as id1 and id2, and playMode is passed
                                // through. For example, LIVE with "12", "5" and "1" gives the path
                                // pages/live/liveInterlayer/main?roomId=12&agencyId=5&playMode=1.
                                shareUmin(context, SHARE_MEDIA.WEIXIN, shareType, cover, content, content, roomId, agencyId, playMode);
                            } else {
                                shareAppLink(context, position);
                            }
                        }
                    }
                }))
                .show();
    }


    /**
     * Fills a UMMin in this order: thumbnail, title, description, page path, user name. It then
     * shares the UMMin to the given platform; both callers pass WEIXIN. The URL given to the UMMin
     * constructor is the same for every type.
     */
    private static void shareUmin(final Activity context, SHARE_MEDIA platform, final ShareTYPE shareType, String cover, String title, String content, String id1, String id2, String playMode) {
        UMImage image;
        Bitmap bitmap = null;
        String url = "https://www.app.example/share";
        UMMin umMin = new UMMin(url);
        // TextUtils.isEmpty is true for both null and "". In that case a bundled icon is decoded
        // per type: CIRCLE and POST share icon_share_quanzi, COURSE uses icon_share_course, and
        // every other type uses icon_share_jg.
        if (TextUtils.isEmpty(cover)) {
            if (shareType == ShareTYPE.AGENCY) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_jg);
            } else if (shareType == ShareTYPE.CIRCLE) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_quanzi);
            } else if (shareType == ShareTYPE.COURSE) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_course);
            } else if (shareType == ShareTYPE.POST) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_quanzi);
            } else if (shareType == ShareTYPE.LIVE) {
                // LIVE uses the default fallback icon. The path set here is set again below with
                // the same value.
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_jg);
                String path = "pages/live/liveInterlayer/main?roomId=" + id1 + "&agencyId=" + id2 + "&playMode=" + playMode;
                umMin.setPath(path);    //小程序路径
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_jg);
            }
            image = new UMImage(context, bitmap);
            umMin.setThumb(image);
        } else {
            // A non-empty cover is passed to UMImage as a string, so the thumbnail comes from that
            // address rather than from a bundled resource.
            image = new UMImage(context, cover);
            umMin.setThumb(image);
        }
        umMin.setTitle(title);    //标题
        umMin.setDescription(content);    //描述
        // The ids are concatenated without encoding, so a null id becomes the text "null" in the
        // path. For example, COURSE with id1 "7" and id2 "3" gives
        // pages/detail/courseDetail/main?id=7&agencyId=3. Types not listed here leave the path
        // unset.
        if (shareType == ShareTYPE.AGENCY) {
            String path = "pages/detail/agencDetail/main?id=" + id1;
            umMin.setPath(path);    //小程序路径
        } else if (shareType == ShareTYPE.CIRCLE) {
            String path = "pages/circle/circleMain/main?circleId=" + id1;
            umMin.setPath(path);    //小程序路径
        } else if (shareType == ShareTYPE.COURSE) {
            String path = "pages/detail/courseDetail/main?id=" + id1 + "&agencyId=" + id2;
            umMin.setPath(path);    //小程序路径
        } else if (shareType == ShareTYPE.POST) {
            String path = "pages/circle/circleDetail/main?circleId=" + id1 + "&postId=" + id2;
            umMin.setPath(path);    //小程序路径
        } else if (shareType == ShareTYPE.LIVE) {
            String path = "pages/live/liveInterlayer/main?roomId=" + id1 + "&agencyId=" + id2 + "&playMode=" + playMode;
            umMin.setPath(path);    //小程序路径
        }
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");   //小程序原始id
        // The listener methods are empty, so start, result, error and cancel events from the card
        // share are dropped, unlike the web-link paths below, which log them.
        new ShareAction(context).withMedia(umMin).setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).share();
    }


    /**
     * 直接分享app下载连接
     *
     * @param position 选中的分享平台位置
     */
    private static void shareAppLink(final Activity context, int position) {
        // Every call shares the same URL, title, description and icon_rectfa thumbnail; only the
        // platform varies with position.
        String url = "https://www.app.example/share?type=2";
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_rectfa);
        UMImage image = new UMImage(context, bitmap);
        UMWeb web = new UMWeb(url);
        web.setTitle("优学至上");
        web.setThumb(image);
        web.setDescription("博采众长·优学至上——您身边的早教专家！");
        // Each share stage is only logged through LogUtil.e under TAG; nothing reports the outcome
        // back to the caller.
        new ShareAction(context).setPlatform(choicePlatform(position)).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtil.e(TAG, "开始分享：onStart()");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtil.e(TAG, "开始成功：onStart()");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtil.e(TAG, "分享错误：onError():" + throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogUtil.e(TAG, "取消分享：onCancel()");
            }
        }).share();
    }

    /**
     * 优学专测连接
     */
    private static void shareYxzcLink(final Activity context, String url, int position) {
        // The url argument is the content string from showBottomSheet. The thumbnail is the same
        // icon_rectfa used for the app link, and only the title and description differ.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_rectfa);
        UMImage image = new UMImage(context, bitmap);
        UMWeb web = new UMWeb(url);
        web.setTitle("【优学专测】我的测评报告");
        web.setThumb(image);
        web.setDescription("人们总会在某天遇见自己，那一刻起，未来已与现在分隔。点击开启自我发现之旅");
        // As in shareAppLink, each listener stage is only logged, and the platform comes from
        // choicePlatform(position).
        new ShareAction(context).setPlatform(choicePlatform(position)).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtil.e(TAG, "开始分享：onStart()");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtil.e(TAG, "开始成功：onStart()");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtil.e(TAG, "分享错误：onError():" + throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogUtil.e(TAG, "取消分享：onCancel()");
            }
        }).share();
    }

    /**
     * 优学测试图片分享
     */
    public static void showBottomSheetForYxtest(final Activity context, final Bitmap bitmap) {
        // Shares the caller's bitmap as an image rather than as a link. The callback keeps the
        // bitmap referenced until the user picks a platform.
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .asCustom(new SharePickPop(context, new SharePickPop.OnShareCallback() {
                    @Override
                    public void onCallback(int position) {
                        // The same bitmap is wrapped twice, and one wrapper becomes the thumbnail
                        // of the other. Fresh wrappers are built on each pick.
                        UMImage thumb = new UMImage(context, bitmap);
                        UMImage image = new UMImage(context, bitmap);
                        image.setThumb(thumb);
                        new ShareAction(context).setPlatform(choicePlatform(position)).withMedia(image).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                LogUtil.e(TAG, "开始分享：onStart()");
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                LogUtil.e(TAG, "开始成功：onStart()");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                LogUtil.e(TAG, "分享错误：onError():" + throwable.toString());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                LogUtil.e(TAG, "取消分享：onCancel()");
                            }
                        }).share();
                    }
                }))
                .show();
    }

    /**
     * 优学专测 推广
     */
    public static void shareYxzcTg(final Activity context, final String procode) {
        // The promotion link is built inside the callback, after the pick. procode is appended
        // without encoding; for example, "ab1" gives a link ending in ?code=ab1.
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .asCustom(new SharePickPop(context, new SharePickPop.OnShareCallback() {
                    @Override
                    public void onCallback(int position) {
                        String url = "https://www.app.example/promote?code=" + procode;
                        // Uses the same icon_rectfa thumbnail as the other web-link shares.
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_rectfa);
                        UMImage image = new UMImage(context, bitmap);
                        UMWeb web = new UMWeb(url);
                        web.setTitle("优学至上");
                        web.setThumb(image);
                        web.setDescription("优学至上·邀请您使用优学专测，更精准的掌握孩子的成长！");
                        // Outcome events are only logged, as in the other web-link shares.
                        new ShareAction(context).setPlatform(choicePlatform(position)).withMedia(web).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                LogUtil.e(TAG, "开始分享：onStart()");
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                LogUtil.e(TAG, "开始成功：onStart()");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                LogUtil.e(TAG, "分享错误：onError():" + throwable.toString());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                LogUtil.e(TAG, "取消分享：onCancel()");
                            }
                        }).share();
                    }
                }))
                .show();
    }

    /**
     * Maps picker positions 0 to 4 to WeChat chat, WeChat Moments, Sina Weibo, QQ and Qzone, in
     * that order. Any other value, including negatives, falls through to QQ, so positions 3 and 7
     * both give QQ.
     */
    private static SHARE_MEDIA choicePlatform(int position) {
        SHARE_MEDIA share_media;
        switch (position) {
            case 0:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case 1:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 2:
                share_media = SHARE_MEDIA.SINA;
                break;
            case 3:
                share_media = SHARE_MEDIA.QQ;
                break;
            case 4:
                share_media = SHARE_MEDIA.QZONE;
                break;
            default:
                share_media = SHARE_MEDIA.QQ;
                break;
        }
        return share_media;
    }


}
