package com.telnonex.cameffecteditor.rotidEotohP.retpada;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnonex.cameffecteditor.R;

/**
 * The colour filters of every editor's curveList: each shown on a small copy of the photo; a tap
 * hands the filter's number to the listener. Filter 0 is the photo as it is.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {

    public interface OnFilterClickListener {
        void onFilterClick(int filter);
    }

    /** Colour matrices: original, grey, sepia, warm, cool, bright contrast. */
    private static final float[][] FILTERS = {
            null,
            {0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0, 0, 0, 1, 0},
            {0.39f, 0.77f, 0.19f, 0, 0, 0.35f, 0.69f, 0.17f, 0, 0, 0.27f, 0.53f, 0.13f, 0, 0, 0, 0, 0, 1, 0},
            {1.2f, 0, 0, 0, 10, 0, 1.05f, 0, 0, 0, 0, 0, 0.85f, 0, 0, 0, 0, 0, 1, 0},
            {0.85f, 0, 0, 0, 0, 0, 1.05f, 0, 0, 0, 0, 0, 1.2f, 0, 10, 0, 0, 0, 1, 0},
            {1.4f, 0, 0, 0, -40, 0, 1.4f, 0, 0, -40, 0, 0, 1.4f, 0, -40, 0, 0, 0, 1, 0}};

    /**
     * Built once in the constructor. The index equals the filter number.
     */
    private final Bitmap[] previews = new Bitmap[FILTERS.length];
    private final OnFilterClickListener listener;

    public FilterAdapter(Bitmap photo, OnFilterClickListener listener) {
        this.listener = listener;
        // The preview is 96 wide with the height kept in proportion: 1920×1080 gives 96×54.
        // Math.max keeps the height at least 1 for very wide photos.
        Bitmap small = Bitmap.createScaledBitmap(photo, 96, Math.max(1, 96 * photo.getHeight() / photo.getWidth()), true);
        for (int i = 0; i < FILTERS.length; i++) {
            previews[i] = apply(small, i);
        }
    }

    /** The picture with the filter's colour matrix applied. */
    public static Bitmap apply(Bitmap source, int filter) {
        // Always a new ARGB_8888 bitmap of the source's size, so the source is never changed.
        // Filter 0 gives a plain copy.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        if (FILTERS[filter] != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(FILTERS[filter])));
        }
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.small_filter);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.blend_screen_bottom_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.imageView.setImageBitmap(previews[position]);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per filter, so a row's position is its filter number.
        return FILTERS.length;
    }
}
