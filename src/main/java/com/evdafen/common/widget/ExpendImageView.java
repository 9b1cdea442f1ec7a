/*
 * Vertical column of post images, each sized to the screen width when the item carries its
 * dimensions. setItems first builds a viewer list covering every item, video or image, from its
 * path plus a fixed suffix. It then inflates one ImageView for each of the first limit items and
 * loads it with Glide. Tapping an image opens a PopMediaView over the full list at that index, and
 * the viewer's source-update listener maps each page back to this layout's child at the same
 * index.
 */
package com.evdafen.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.evdafen.common.adapter.ImageLoader;
import com.evdafen.common.data.ImageBean;
import com.evdafen.common.data.MediaImageInfo;
import com.evdafen.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpendImageView extends LinearLayout {

    /**
     * Placeholder color handed to the full-screen viewer.
     */
    protected int bgColor = Color.rgb(32, 36, 46);

    public ExpendImageView(Context context) {
        super(context);
        init();
    }

    public ExpendImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpendImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setItems(List<ImageBean> items, int limit, Activity activity) {
        removeAllViews();
        List<MediaImageInfo> list = new ArrayList<>();
        for(int i=0;i<items.size();i++){
            ImageBean bean = items.get(i);
            // 2: video, 1: image
            if(bean.getAttr() !=null && "video".equals(bean.getAttr().getType())){
                list.add(new MediaImageInfo(2, bean.getPath()+"!ys-60",""));
            }else{
                list.add(new MediaImageInfo(1, bean.getPath()+"!ys-60",""));
            }
        }
        // limit must not exceed items.size(), or items.get throws IndexOutOfBoundsException. The
        // viewer list still holds all items, so pages beyond limit can be swiped to.
        for(int i = 0;i<limit;i++){
            ImageBean bean = items.get(i);

            final ImageView imageView = (ImageView)View.inflate(getContext(),com.evdafen.widget.R.layout.image_view,null);

            String url = bean.getPath()+"!ys-60";
            RequestOptions requestOptions = new RequestOptions().override(Target.SIZE_ORIGINAL);
            if(bean.getAttr() !=null){
                // Reads this view's own params as LinearLayout.LayoutParams, so its parent must
                // supply that type, or the cast throws ClassCastException, and params must already
                // be set so the margins can be read.
                LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                float imgWidth = bean.getAttr().getWidth(); // 原始图片的宽度
                float imgHeight = bean.getAttr().getHeight(); // 原始图片的高度

                if(imgWidth != 0 && imgHeight != 0){
                    // Example: screen 1080 with margins 16 and 16 gives shownWidth 1048; a
                    // 2000x1500 image gives percent 0.524, hence 1048x786.
                    float shownWidth = (ScreenUtil.getScreenWidth(getContext()) - layoutParams.leftMargin - layoutParams.rightMargin); // 实际展示宽度
                    float percent = shownWidth/imgWidth;
                    float calculateImgWidth = percent * imgWidth; // 按比例展示的imageview宽
                    float calculateImgHeight = percent * imgHeight; // 按比例展示的高
                    // Glide decodes at exactly the size the view is given, so the bitmap fills it
                    // without further scaling.
                    RequestOptions scaledOptions = new RequestOptions().override((int)calculateImgWidth, (int)calculateImgHeight);
                    LayoutParams para = new LayoutParams((int)calculateImgWidth, (int)calculateImgHeight);
                    imageView.setLayoutParams(para);
                    Glide.with(getContext())
                            .load(url)
                            .apply(scaledOptions)
                            .fallback(com.evdafen.widget.R.color.grays)
                            .placeholder(com.evdafen.widget.R.color.grays).into(imageView);
                }else{
                    // Without stored dimensions, the height is worked out after loading from the
                    // view's current width and the drawable's aspect ratio.
                    Glide.with(getContext()).load(url).listener(new RequestListener<Drawable>(){
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if(imageView == null){
                                return false;
                            }
                            if(imageView.getScaleType() != ImageView.ScaleType.FIT_XY){
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // Example: view width 1000 with no padding and a 500x300 drawable give
                            // scale 2 and height 600. A view not yet measured reports width 0,
                            // which leaves a height of just the vertical padding.
                            int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                            float scale = (float)vw/(float) resource.getIntrinsicWidth();
                            int vh = Math.round(resource.getIntrinsicHeight() * scale);
                            params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                            imageView.setLayoutParams(params);
                            // Returning false lets Glide still place the drawable in the view.
                            return false;
                        }
                    }).into(imageView);
                }
            }else{
                // With no attr, the image loads at its original pixel size.
                Glide.with(getContext())
                        .load(url)
                        .apply(requestOptions)
                        .into(imageView);
            }

            // Copied into a final local so the lambda captures this loop's index.
            final int position = i;
            imageView.setOnClickListener(view -> {

                PopMediaView popupView = new PopMediaView(getContext())
                        .setSrcView(imageView, position)
                        .setImageUrls(list)
                        .isInfinite(false)
                        .isShowPlaceholder(false)
                        .setPlaceholderColor(bgColor)
                        .setXPopupImageLoader(new ImageLoader());

                popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener(){
                    @Override
                    public void onSrcUpdate(PopMediaView popupView,int position){
                        // Pages past limit have no child here, so the bound check skips them; each
                        // child is an ImageView added in list order, so page index equals child
                        // index.
                        if (position < getChildCount()) {
                            ImageView image = (ImageView) getChildAt(position);
                            popupView.updateSrcView(image);
                        }
                    }
                    @Override
                    public void onDismiss() {
                    }
                });
                new XPopup.Builder(getContext())
                        .popupType(PopupType.ImageViewer)
                        .asCustom(popupView)
                        .show();
            });
            addView(imageView);
        }
    }
}
