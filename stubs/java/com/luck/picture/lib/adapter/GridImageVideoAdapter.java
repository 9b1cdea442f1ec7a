/* Stand-in for GridImageVideoAdapter, an addition of this app's PictureSelector fork (com.luck.picture.lib) that the
   served pictureselector lacks: the members this app calls, written from its callers. */
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The grid of picked media: the picked images, then the picked videos, then an "add image" cell while fewer than
 * setSelectMax images are picked, then an "add video" cell while no video is picked. A tap on a picked cell goes to
 * the OnItemClickListener with its position (images first, so a position at or past the image count is a video);
 * its × removes it from the list the caller handed in. The add cells call onAddPicClick and onAddVideoClick.
 */
public class GridImageVideoAdapter extends RecyclerView.Adapter<GridImageVideoAdapter.ViewHolder> {

    /** Told when an add cell is tapped. */
    public interface onAddPicClickListener {
        void onAddPicClick();

        void onAddVideoClick();
    }

    /** Told when a picked image or video is tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_ADD_PIC = 3;
    private static final int TYPE_ADD_VIDEO = 4;

    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> mList = new ArrayList<>();
    private List<LocalMedia> mVideoList = new ArrayList<>();
    private int mSelectMax = 9;
    private OnItemClickListener mOnItemClickListener;
    /** Cover files already made, by video path. */
    private final Map<String, String> mCovers = new HashMap<>();

    public GridImageVideoAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        mList = list != null ? list : new ArrayList<>();
    }

    public void setVideoList(List<LocalMedia> videoList) {
        mVideoList = videoList != null ? videoList : new ArrayList<>();
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The cover of a picked video: a frame of it saved as a JPEG in the cache folder, made once per video; null when
     * no frame can be read.
     */
    public String getCover(LocalMedia video) {
        String path = video.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (mCovers.containsKey(path)) {
            return mCovers.get(path);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("content://")) {
                retriever.setDataSource(mContext, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return null;
            }
            File file = new File(mContext.getCacheDir(), "video_cover_" + Integer.toHexString(path.hashCode()) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            mCovers.put(path, file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing is left to free
            }
        }
    }

    private boolean showAddPic() {
        return mList.size() < mSelectMax;
    }

    private boolean showAddVideo() {
        return mVideoList.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mList.size() + mVideoList.size() + (showAddPic() ? 1 : 0) + (showAddVideo() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mList.size()) {
            return TYPE_IMAGE;
        }
        if (position < mList.size() + mVideoList.size()) {
            return TYPE_VIDEO;
        }
        return position == mList.size() + mVideoList.size() && showAddPic() ? TYPE_ADD_PIC : TYPE_ADD_VIDEO;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int type = getItemViewType(position);
        boolean picked = type == TYPE_IMAGE || type == TYPE_VIDEO;
        holder.delete.setVisibility(picked ? View.VISIBLE : View.GONE);
        holder.mark.setVisibility(type == TYPE_IMAGE ? View.GONE : View.VISIBLE);
        if (picked) {
            LocalMedia media = type == TYPE_IMAGE ? mList.get(position) : mVideoList.get(position - mList.size());
            holder.mark.setText("▶");
            Glide.with(mContext).load(media.getPath()).centerCrop().into(holder.image);
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
            holder.delete.setOnClickListener(v -> remove(holder.getAdapterPosition()));
        } else {
            Glide.with(mContext).clear(holder.image);
            holder.image.setImageDrawable(null);
            holder.mark.setText(type == TYPE_ADD_PIC ? "+\n图片" : "+\n视频");
            holder.itemView.setOnClickListener(v -> {
                if (type == TYPE_ADD_PIC) {
                    mOnAddPicClickListener.onAddPicClick();
                } else {
                    mOnAddPicClickListener.onAddVideoClick();
                }
            });
        }
    }

    private void remove(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position < mList.size()) {
            mList.remove(position);
        } else if (position < mList.size() + mVideoList.size()) {
            mVideoList.remove(position - mList.size());
        }
        notifyDataSetChanged();
    }

    /** A square cell: the picture, a centred mark (▶ for a video, the add texts) and a × at the top right. */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView mark;
        final TextView delete;

        ViewHolder(Context context) {
            super(new SquareLayout(context));
            int gap = (int) (4 * context.getResources().getDisplayMetrics().density);
            FrameLayout cell = (FrameLayout) itemView;
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.parseColor("#F2F2F2"));
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageParams.setMargins(gap, gap, gap, gap);
            cell.addView(image, imageParams);

            mark = new TextView(context);
            mark.setGravity(Gravity.CENTER);
            mark.setTextColor(Color.GRAY);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            delete = new TextView(context);
            delete.setText("×");
            delete.setGravity(Gravity.CENTER);
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x99000000);
            int side = gap * 5;
            cell.addView(delete, new FrameLayout.LayoutParams(side, side, Gravity.TOP | Gravity.END));
        }
    }

    /** A frame as tall as it is wide. */
    static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
