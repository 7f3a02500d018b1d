// Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library), not served by the registry.
// Written from the app's calls: the builder chain, and start(), which opens a plain full-screen
// preview (a Dialog, so no manifest entry) paging the images from the given index, with "i/n" on
// top, a tap on an image closing it, and, when asked for, a download button that hands the image to
// the system's DownloadManager. The builder forgets its settings after each start().
package cc.shinichi.library;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private int index;
    private final List<String> imageList = new ArrayList<>();
    private boolean enableDragClose;
    private boolean enableUpDragClose;
    private boolean enableDragCloseIgnoreScale;
    private boolean showDownButton;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImage(String image) {
        imageList.clear();
        imageList.add(image);
        return this;
    }

    public ImagePreview setImageList(List<String> images) {
        imageList.clear();
        imageList.addAll(images);
        return this;
    }

    /**
     * This flag and the two below it are stored and then cleared by reset(), but start() never
     * reads them. Dragging a page does not close the preview in this stub, unlike
     * BigImageViewPager, where these settings turn drag-to-close on.
     */
    public ImagePreview setEnableDragClose(boolean enable) {
        this.enableDragClose = enable;
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enable) {
        this.enableUpDragClose = enable;
        return this;
    }

    public ImagePreview setEnableDragCloseIgnoreScale(boolean enable) {
        this.enableDragCloseIgnoreScale = enable;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        this.showDownButton = show;
        return this;
    }

    /** Opens the preview of the images at the index; returns the dialog shown (null when called
     *  off the main thread, e.g. from a page's JavaScript bridge: it opens there on the next turn). */
    public Dialog start() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::start);
            return null;
        }
        if (context == null) {
            throw new IllegalStateException("You must call 'setContext(Context context)' first!");
        }
        if (imageList.isEmpty()) {
            throw new IllegalStateException("Do you forget to call 'setImageList(List<String> imageList)' ?");
        }
        List<String> images = new ArrayList<>(imageList);
        Context ctx = context;
        Dialog dialog = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(ctx);
        root.setBackgroundColor(Color.BLACK);

        ViewPager2 pager = new ViewPager2(ctx);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each page is a plain ImageView fitted to the screen, so the images cannot be
                // pinch-zoomed in this stub, unlike BigImageViewPager, whose pages zoom.
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dialog.dismiss());
                return new RecyclerView.ViewHolder(imageView) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(holder.itemView).load(images.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView indicator = new TextView(ctx);
        indicator.setTextColor(Color.WHITE);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.size());
            }
        });
        int start = Math.max(0, Math.min(index, images.size() - 1));
        indicator.setText((start + 1) + "/" + images.size());
        pager.setCurrentItem(start, false);

        if (showDownButton) {
            TextView download = new TextView(ctx);
            download.setText("下载");
            download.setTextColor(Color.WHITE);
            download.setBackgroundColor(Color.DKGRAY);
            download.setPadding(24, 12, 24, 12);
            download.setOnClickListener(v -> {
                String url = images.get(pager.getCurrentItem());
                DownloadManager manager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(new DownloadManager.Request(Uri.parse(url)));
                Toast.makeText(ctx, "开始下载", Toast.LENGTH_SHORT).show();
            });
            root.addView(download, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }

        dialog.setContentView(root);
        dialog.show();
        reset();
        return dialog;
    }

    private void reset() {
        context = null;
        index = 0;
        imageList.clear();
        enableDragClose = false;
        enableUpDragClose = false;
        enableDragCloseIgnoreScale = false;
        showDownButton = false;
    }
}
