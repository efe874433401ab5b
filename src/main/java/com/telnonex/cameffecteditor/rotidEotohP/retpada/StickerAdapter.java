/*
 * Binds StickerBean entries to pip_tab_image_card_row cards whose images come from local files, at
 * external storage + SDCardPath + "Stickers/" + trimmed sticker name + "/" + image name. Nothing
 * is downloaded here. The download icon is hidden on every bind, and the image URI is set whether
 * or not the file exists. A tap first checks seitilitUnommoC.isStickersFileFound. Only then does
 * it decode the file and hand the bitmap to tnemsdfdrvdrfer.AddSticker, followed by
 * tnemsdfdrvdrfer.displayAds.
 */
package com.telnonex.cameffecteditor.rotidEotohP.retpada;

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
import com.telnonex.cameffecteditor.naeb.StickerBean;
import com.telnonex.cameffecteditor.rotidEotohP.stnemgarf.tnemsdfdrvdrfer;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;
import com.telnonex.cameffecteditor.slitU.sferPppA;

import java.io.File;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {

    /**
     * Public and held by reference, so the caller's later edits change what rows and taps read.
     */
    public ArrayList<StickerBean> dataSet;
    sferPppA appPrefs;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon;
        ImageView download_icon;
        FrameLayout LL_Progress;

        public MyViewHolder(View view) {
            super(view);
            this.imageViewIcon = (ImageView) view.findViewById(R.id.imgPIPFramePreview);
            this.download_icon = (ImageView) view.findViewById(R.id.download_icon);
            this.LL_Progress = (FrameLayout) view.findViewById(R.id.LL_Progress);
        }
    }

    private Context mContext;

    public StickerAdapter(ArrayList<StickerBean> data, Context mContext) {
        this.dataSet = data;
        this.mContext = mContext;
        appPrefs = new sferPppA(mContext);
    }


    @Override
    public StickerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, since RecyclerView adds the card itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_tab_image_card_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        holder.imageViewIcon.setTag("" + listPosition);

        String StickerCName = dataSet.get(listPosition).getSticker();

        // The pack was unzipped into the folder with its plain name, e.g. "My Pack".
        StickerCName = StickerCName.trim();

        holder.download_icon.setVisibility(View.GONE);

        String path = Environment.getExternalStorageDirectory().toString();
        // For sticker " Fun " and image "1.png", the path ends in Stickers/Fun/1.png, because only
        // the sticker name is trimmed.
        File file = new File(path + seitilitUnommoC.SDCardPath + "Stickers/" + StickerCName + "/" + dataSet.get(listPosition).getImages());
        Uri bmpUriFrame = Uri.fromFile(file);

        // Set with no existence check, unlike the tap path, so a missing file simply leaves no
        // visible image.
        holder.imageViewIcon.setImageURI(bmpUriFrame);

        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Re-read at tap time through the captured listPosition, so the entry used is
                    // whatever sits at that index when tapped.
                    String StickerCName = dataSet.get(listPosition).getSticker();
                    String Filename = dataSet.get(listPosition).getImages();

                    // The lookup uses the trimmed name with plain spaces, e.g. "My Pack", as
                    // onBindViewHolder does.
                    StickerCName = StickerCName.trim();

                    // When the file is absent, the tap does nothing.
                    if (seitilitUnommoC.isStickersFileFound(StickerCName, Filename)) {


                        String path = Environment.getExternalStorageDirectory().toString();
                        File file = new File(path + seitilitUnommoC.SDCardPath + "Stickers/" + StickerCName + "/" + dataSet.get(listPosition).getImages());
                        Uri fileuri = Uri.fromFile(file);
                        // getBitmap reads the whole file. An IOException from reading lands in the
                        // catch below, which also skips displayAds.
                        tnemsdfdrvdrfer.AddSticker(MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), fileuri));

                        tnemsdfdrvdrfer.displayAds();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // One card per entry in dataSet.
        return dataSet.size();
    }


}
