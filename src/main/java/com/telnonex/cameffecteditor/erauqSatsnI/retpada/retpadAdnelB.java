/*
 * Feeds an adapter view with one thumbnail per entry of the fixed resource table img, which holds
 * eighteen entries: ic_start first, then prev1 to prev17. getView inflates a row only when no
 * recycled view is given. It keeps the row's ImageView in an EffectHolder stored as the view's
 * tag, and on reuse it only swaps the image resource. A selected-filter index is kept beside the
 * table for callers to set and read.
 */
package com.telnonex.cameffecteditor.erauqSatsnI.retpada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telnonex.cameffecteditor.R;

public class retpadAdnelB extends BaseAdapter {

    Context mContext;
    /**
     * Starts at 0; getView never reads it, so setting it does not change any row.
     */
    private int selectFilter = 0;

    public retpadAdnelB(Context c) {
        mContext = c;
    }

    public void setSelectFilter(int filter){
        selectFilter = filter;
    }

    public int getSelectFilter(){
        return selectFilter;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed drawable resource id, not a Drawable.
        return img[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; the table never changes, so ids stay stable.
        return position;
    }

    @Override
    public int getCount() {
        return img.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EffectHolder effectHolder;
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.blend_screen_bottom_filter, null);
            effectHolder = new EffectHolder();
            effectHolder.filteredImg = (ImageView) convertView.findViewById(R.id.small_filter);

            convertView.setTag(effectHolder);
        }
        else{
            effectHolder = (EffectHolder) convertView.getTag();
        }
        // Runs for fresh and recycled rows alike, so a reused view always shows the image for its
        // new position.
        effectHolder.filteredImg.setImageResource(img[position]);

        return convertView;
    }

    int[] img = {R.drawable.ic_start,
    									R.drawable.prev1,
                                        R.drawable.prev2,
                                        R.drawable.prev3,
                                        R.drawable.prev4,
                                        R.drawable.prev5,
                                        R.drawable.prev6,
                                        R.drawable.prev7,
                                        R.drawable.prev8,
                                        R.drawable.prev9,
                                        R.drawable.prev10,
                                        R.drawable.prev11,
                                        R.drawable.prev12,
                                        R.drawable.prev13,
                                        R.drawable.prev14,
                                        R.drawable.prev15,
                                        R.drawable.prev16,
                                        R.drawable.prev17};

    class EffectHolder {
        ImageView filteredImg;
    }
}
