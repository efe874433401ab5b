/*
 * Supplies a fixed strip of blend preview drawables to an AdapterView, one ImageView per entry,
 * and reuses rows through an EffectHolder stored in each view's tag. It also keeps a selected
 * index that callers set and read, which getView does not consult.
 */
package com.telnonex.cameffecteditor.rotidEotohP.retpada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telnonex.cameffecteditor.R;

public class PhotoEditorBlendAdapter extends BaseAdapter {

    /**
     * Eighteen entries: ic_start at index 0, then prev1 to prev17. So getCount returns 18, and
     * position n above 0 shows prev n.
     */
    int[] img = {R.drawable.ic_start,
            R.drawable.prev1, R.drawable.prev2, R.drawable.prev3,
            R.drawable.prev4, R.drawable.prev5, R.drawable.prev6,
            R.drawable.prev7, R.drawable.prev8, R.drawable.prev9,
            R.drawable.prev10, R.drawable.prev11, R.drawable.prev12,
            R.drawable.prev13, R.drawable.prev14, R.drawable.prev15,
            R.drawable.prev16, R.drawable.prev17};
    Context mContext;
    /**
     * Starts at 0, the ic_start entry. The setter does no range check against img.
     */
    private int selectFilter = 0;

    public PhotoEditorBlendAdapter(Context c) {
        this.mContext = c;
    }




    public void setSelectFilter(int selectFilter) {
        this.selectFilter = selectFilter;
    }

    public int getSelectFilter() {
        return selectFilter;
    }

    public long getItemId(int position) {
        return position;
    }

    public int getCount() {
        return img.length;
    }

    public Object getItem(int position) {
        // Returns the boxed drawable resource id, not an image.
        return img[position];
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        EffectHolder mHolder = null;

        // Inflates only when no recycled view is offered. Otherwise the holder from the tag saves
        // the findViewById call.
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's params are not resolved against
            // the list.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.blend_screen_bottom_filter, null);
            mHolder = new EffectHolder();
            mHolder.filteredImg = (ImageView) convertView
                    .findViewById(R.id.small_filter);

            convertView.setTag(mHolder);
        } else {
            mHolder = (EffectHolder) convertView.getTag();
        }

        mHolder.filteredImg.setImageResource(img[position]);

        return convertView;
    }

    class EffectHolder {
        ImageView filteredImg;

    }


}
