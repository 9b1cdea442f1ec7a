/*
 * Lays out media entries inside a flexbox and forwards taps to an ItemClickListener. A single
 * entry becomes one wide tile; several entries become a grid of thumbnails. The constructors read
 * the delete flag, display style and column count from XML attributes, then init inflates the
 * flexbox and a count label. setImages clears and rebuilds the flexbox children, sizing each tile
 * from the screen width minus this view's padding and horizontal layout margins. getImageView
 * later reads tiles back by child index. Entries of type 1 load a still image; entries of type 2
 * are treated as video.
 */
package com.evdafen.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.evdafen.common.data.MediaImageInfo;
import com.evdafen.util.ScreenUtil;
import com.evdafen.widget.EduPlayer;
import com.evdafen.widget.R;

import java.util.List;

public class GridImageView extends FrameLayout {

    /**
     * Read from the showdel attribute; when false, setImages hides the delete button on each grid
     * tile.
     */
    boolean isShowDel = false;

    /**
     * setImages draws tiles only when this is 1; with any other value it clears the flexbox and
     * adds nothing.
     */
    int showStyle = 1;

    FlexboxLayout mFlexBoxLayout;

    /**
     * Shows the total entry count when setImages gets more entries than its limit.
     */
    SuperTextView mNumTv;

    /**
     * May be null; every click handler checks it before calling.
     */
    ItemClickListener mItemClickListener;

    /**
     * Divisor for the grid tile size in setImages; a column value of 0 from XML makes that integer
     * division throw.
     */
    int mColumn = 3;

    public GridImageView(Context context) {
        super(context);
        init(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are resolved with no default style here; the three-argument constructor
        // passes defStyleAttr instead.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridImageView, 0, 0);

        isShowDel = typedArray.getBoolean(R.styleable.GridImageView_showdel, false);

        showStyle = typedArray.getInteger(R.styleable.GridImageView_imgshowtyppe, 1);

        mColumn = typedArray.getInteger(R.styleable.GridImageView_column, 3);

        typedArray.recycle();

        init(context);

    }

    public GridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridImageView, defStyleAttr, 0);

        isShowDel = typedArray.getBoolean(R.styleable.GridImageView_showdel, false);

        showStyle = typedArray.getInteger(R.styleable.GridImageView_imgshowtyppe, 1);

        mColumn = typedArray.getInteger(R.styleable.GridImageView_column, 3);

        typedArray.recycle();

        init(context);
    }

    /**
     * Runs after the attributes are read in every constructor. The inflated wrapper becomes a
     * child of this view, and mFlexBoxLayout and mNumTv point inside it.
     */
    private void init(Context context) {

        View view = View.inflate(context, com.evdafen.common.R.layout.flex_box_layout, null);
        mFlexBoxLayout = view.findViewById(com.evdafen.common.R.id.flex_box_layout_fl);
        mNumTv = view.findViewById(com.evdafen.common.R.id.pics_num);
        addView(view);

    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    /**
     * Removes all tiles but leaves the count label's visibility as it was.
     */
    public void clear() {
        mFlexBoxLayout.removeAllViews();
        invalidate();
    }

    /**
     * Rebuilds every tile from scratch and clamps limit to the list size. Example: 9 entries with
     * limit 6 builds six tiles and shows 9 on the label; limit 20 becomes 9 and hides the label. A
     * null list does nothing, not even clearing the old tiles.
     */
    public void setImages(List<MediaImageInfo> images, int limit) {

        if (images != null && limit > images.size()) {
            limit = images.size();
        }

        if (mFlexBoxLayout != null && images != null) {

            // Only RelativeLayout and LinearLayout params add their left and right margins; any
            // other params type, or none, counts as zero.
            ViewGroup.LayoutParams lap = getLayoutParams();

            mFlexBoxLayout.removeAllViews();

            int margin = 0;

            if (lap instanceof RelativeLayout.LayoutParams) {
                margin = ((RelativeLayout.LayoutParams) lap).leftMargin + ((RelativeLayout.LayoutParams) lap).rightMargin;
            } else if (lap instanceof LinearLayout.LayoutParams) {
                margin = ((LinearLayout.LayoutParams) lap).leftMargin + ((LinearLayout.LayoutParams) lap).rightMargin;
            }

            // Assumes this view spans the full screen width. Example: a 1080 px screen with 16 px
            // padding on each side and no margins gives 1048.
            int width = ScreenUtil.getScreenSize(getContext())[0] - getPaddingLeft() - getPaddingRight() - margin;

            // A single entry in style 1 gets one wide tile and ignores limit; the count label is
            // hidden.
            if (images.size() == 1 && showStyle == 1) {
                mNumTv.setVisibility(View.GONE);
                View view = View.inflate(getContext(), R.layout.grid_image_item_layout, null);
                ImageView imageView = view.findViewById(R.id.grid_image_item_layout_im);
                ImageButton imDel = view.findViewById(R.id.grid_image_item_layout_del);
                EduPlayer playerView = view.findViewById(R.id.video_player);
                imDel.setVisibility(View.GONE);
                String imgUrl = images.get(0).imgUrl;
                int type = images.get(0).type;
                if (type == 1) {
                    FrameLayout.LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
                    int w = width - view.getPaddingLeft() - view.getPaddingRight();
                    // The height is two thirds of the width, using integer division. Example: w of
                    // 1032 gives 1032/3*2 = 688, and the tile's top and bottom padding are then
                    // subtracted.
                    lp.height = (w / 3 * 2) - view.getPaddingBottom() - view.getPaddingTop();
                    lp.width = w;
                    imageView.setLayoutParams(lp);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    playerView.setVisibility(GONE);
                    playerView.enableRound(false);
                    // Anything without an http or https prefix is treated as a local file path and
                    // decoded on the calling thread.
                    if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                        Glide.with(getContext()).load(imgUrl).into(imageView);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
                        imageView.setImageBitmap(bitmap);
                    }
                } else if (type == 2) {
                    playerView.setVisibility(VISIBLE);
                    imageView.setVisibility(GONE);
                    FrameLayout.LayoutParams lp = (LayoutParams) playerView.getLayoutParams();
                    int w = width - view.getPaddingLeft() - view.getPaddingRight();
                    lp.height = (w / 3 * 2) - view.getPaddingBottom() - view.getPaddingTop();
                    lp.width = w;
                    playerView.setLayoutParams(lp);
                    playerView.enableRound(false);
                    ImageView thumbView = (ImageView) View.inflate(getContext(), R.layout.video_thumb_image, null);
                    Glide.with(getContext()).load(imgUrl).into(thumbView);
                    playerView.setThumbImageView(thumbView);
                    playerView.setUp(images.get(0).videoUrl, true, "");
                    playerView.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                        @Override
                        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {

                        }
                    });
                    // Tapping the thumbnail reports the thumbnail view with index 0.
                    thumbView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onShowImg(imgUrl, thumbView, 0, 0);
                            }
                        }
                    });
                }
                mFlexBoxLayout.addView(view);

                // Tapping the tile reports imageView; for a video entry that view was hidden
                // above.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onShowImg(imgUrl, imageView, 0, 0);
                        }
                    }
                });
            } else if (showStyle == 1 && images.size() > 1) {

                // After clamping, this is true only when entries were cut off; the label then
                // shows the full count, not the number hidden.
                if (images.size() > limit) {
                    mNumTv.setVisibility(VISIBLE);
                    mNumTv.setText(images.size() + "");
                } else {
                    mNumTv.setVisibility(GONE);
                }

                for (int i = 0; i < limit; i++) {
                    String path = images.get(i).imgUrl;
                    final int index = i;
                    View view = View.inflate(getContext(), R.layout.grid_image_item_layout, null);
                    final ImageView imageView = view.findViewById(R.id.grid_image_item_layout_im);
                    ImageButton imDel = view.findViewById(R.id.grid_image_item_layout_del);
                    ImageView  playerIb = view.findViewById(R.id.player_btn);
                    EduPlayer playerView = view.findViewById(R.id.video_player);

                    final String imgUrl = images.get(i).imgUrl;
                    int type = images.get(i).type;
                    if (type == 1) {
                        FrameLayout.LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
                        int padding = view.getPaddingLeft() + view.getPaddingRight();
                        // 10 px of each row is reserved on top of the tile padding. Example: width
                        // 1048, horizontal padding 8 and three columns give w = 1030 and a height
                        // of 343; the width is also 343, minus the tile's top and bottom padding.
                        int w = width - padding - 10;
                        lp.height = w / mColumn;
                        lp.width = (w / mColumn) - view.getPaddingTop() - view.getPaddingBottom();
                        // 5 px left and bottom margins space the tiles apart.
                        lp.leftMargin = 5;
                        lp.bottomMargin = 5;
                        imageView.setLayoutParams(lp);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        playerView.setVisibility(View.GONE);
                        if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                            Glide.with(getContext()).load(imgUrl).into(imageView);
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
                            imageView.setImageBitmap(bitmap);
                        }
                        playerIb.setVisibility(GONE);
                    } else if (type == 2) {
                        playerIb.setVisibility(VISIBLE);
                        playerView.setVisibility(VISIBLE);
                        FrameLayout.LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
                        int padding = view.getPaddingLeft() + view.getPaddingRight();
                        int w = width - padding - 10;
                        lp.height = w / mColumn;
                        lp.width = (w / mColumn) - view.getPaddingTop() - view.getPaddingBottom();
                        lp.leftMargin = 5;
                        lp.bottomMargin = 5;
                        imageView.setLayoutParams(lp);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        playerView.setVisibility(View.GONE);
                        if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                            Glide.with(getContext()).load(imgUrl).into(imageView);
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
                            imageView.setImageBitmap(bitmap);
                        }
                    }

                    mFlexBoxLayout.addView(view);
                    // Reports the entry's path, its image view and its position, so the listener
                    // can tell which tile was tapped.
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onShowImg(path, imageView, index, 0);
                            }
                        }
                    });

                    // When isShowDel is true, the delete button keeps whatever visibility the
                    // layout gives it; the single-entry tile always hides it.
                    if (!isShowDel) {
                        imDel.setVisibility(View.GONE);
                    }

                }
            }
            invalidate();
        }

    }

    /**
     * position counts flexbox children in the order setImages added them; it returns null once
     * position reaches the child count.
     */
    public ImageView getImageView(int position) {
        if (position < mFlexBoxLayout.getChildCount()) {
            View view = mFlexBoxLayout.getChildAt(position);
            return view.findViewById(R.id.grid_image_item_layout_im);
        }
        return null;
    }

    /**
     * setImages always passes 0 for type.
     */
    public interface ItemClickListener {
        void onShowImg(String img, ImageView imageView, int index, int type);
    }
}
