/*
 * Shows stickers already saved on external storage, one per row, and adds the tapped one to the
 * blur screen through SquareBlurMainFragment.AddSticker. Each row's image and each tap build the
 * same file path from SDCardPath, a Stickers folder, the sticker name with spaces written as %20,
 * and the image name. Nothing is fetched from the network here.
 */
package com.telnonex.cameffecteditor.erauqSatsnI.retpada;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.erauqSatsnI.stnemgarf.SquareBlurMainFragment;
import com.telnonex.cameffecteditor.naeb.StickerBean;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;
import com.telnonex.cameffecteditor.slitU.sferPppA;

import java.io.File;
import java.util.ArrayList;

public class retpadArekcitSerauqS extends RecyclerView.Adapter<retpadArekcitSerauqS.MyViewHolder> {

    /**
     * Rows map one to one onto this list; its size is the row count.
     */
    public ArrayList<StickerBean> dataSet;
    private Context mContext;
    sferPppA appPrefs;

    public retpadArekcitSerauqS(ArrayList<StickerBean> data, Context mContext) {
        this.dataSet = data;
        this.mContext = mContext;
        this.appPrefs = new sferPppA(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_tab_image_card_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
        holder.imageViewIcon.setTag("" + listPosition);

        String StickerCName = dataSet.get(listPosition).getSticker();
        StickerCName = StickerCName.trim();
        // Trims, then turns each space into %20, so "Love Hearts" becomes the folder name
        // "Love%20Hearts"; replaceAll reads " " as a regex that matches one space.
        StickerCName = StickerCName.replaceAll(" ", "%20");
        // Hidden on every row, since rows are only ever loaded from local files.
        holder.download_icon.setVisibility(View.GONE);

        String path = Environment.getExternalStorageDirectory().toString();
        File file = new File(path + seitilitUnommoC.SDCardPath + "Stickers/" + StickerCName + "/" + dataSet.get(listPosition).getImages());


        Uri bmpUriFrame = Uri.fromFile(file);
        holder.imageViewIcon.setImageURI(bmpUriFrame);

        // A new listener is made on each bind, so the captured listPosition stays in step with the
        // row it serves.
        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    String StickerCName = dataSet.get(listPosition).getSticker();
                    String Filename = dataSet.get(listPosition).getImages();
                    StickerCName = StickerCName.trim();
                    // Spaces become %20, as in the path bound above.
                    StickerCName = StickerCName.replaceAll(" ", "%20");
                    // A tap does nothing unless the sticker file is present.
                    if (seitilitUnommoC.isStickersFileFound(StickerCName, Filename)) {
                        String path = Environment.getExternalStorageDirectory().toString();
                        File file = new File(path + seitilitUnommoC.SDCardPath + "Stickers/" + StickerCName + "/" + dataSet.get(listPosition).getImages());
                        Uri fileuri = Uri.fromFile(file);

                        // Decodes the file at full size and hands the bitmap to the fragment, then
                        // shows ads.
                        SquareBlurMainFragment.AddSticker(MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), fileuri));
                        SquareBlurMainFragment.displayAds();

                    }

                } catch (Exception e) {
                    // Any failure, such as a decode error, is printed and the tap is ignored.
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon, download_icon;
        FrameLayout LL_Progress;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageViewIcon = itemView.findViewById(R.id.imgPIPFramePreview);
            download_icon = itemView.findViewById(R.id.download_icon);
            LL_Progress = itemView.findViewById(R.id.LL_Progress);
        }
    }
}
