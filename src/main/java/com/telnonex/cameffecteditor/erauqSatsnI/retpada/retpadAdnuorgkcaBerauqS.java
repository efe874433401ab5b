/*
 * Lists downloadable background images, showing each from local storage when its file is present
 * and otherwise as a 100×100 thumbnail fetched from the remote download URL. Tapping a stored
 * image sets it, scaled to a square of the display width, as the blur screen's background. Tapping
 * a missing one adds its position to stack and, if no job is running, hands it to Download.
 * Download enqueues one DownloadManager job and registers backgroundDownloadReceiver, which on
 * success or failure drops the head of stack, starts the next queued position or clears
 * currentDownloadingFlag, and rebinds every row so finished images switch to their local copies.
 */
package com.telnonex.cameffecteditor.erauqSatsnI.retpada;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.erauqSatsnI.seitivitca.FragmentParentActivity;
import com.telnonex.cameffecteditor.erauqSatsnI.stnemgarf.SquareBlurMainFragment;
import com.telnonex.cameffecteditor.naeb.naebdnuorgkcab;
import com.telnonex.cameffecteditor.seitivitxa.ytitvitcaniam;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;
import com.telnonex.cameffecteditor.slitU.sferPppA;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class retpadAdnuorgkcaBerauqS extends RecyclerView.Adapter<retpadAdnuorgkcaBerauqS.MyViewHolder> {

    /**
     * True while a job from this adapter is running; keeps taps from starting a second download in
     * parallel.
     */
    boolean currentDownloadingFlag = false;
    private static int DisplayWidth;
    private static int DisplayHeight;
    /**
     * Id returned by the last enqueue; the receiver queries only this id.
     */
    long downloadvalue;
    /**
     * Trimmed category of the job in progress, written by Download; onBindViewHolder and the click
     * handler use local variables of the same name instead.
     */
    String pipname;
    /**
     * Positions waiting for download in tap order, with the running one at the head. Tapping rows
     * 3 then 5 gives [3, 5] with only 3 enqueued; when 3 ends the list becomes [5] and 5 starts.
     */
    ArrayList<Integer> stack;
    DownloadManager downloadManager;
    DownloadManager.Request request;


    private Activity activity;
    public ArrayList<naebdnuorgkcab> dataSet;
    private Context mContext;
    sferPppA appPrefs;


    public retpadAdnuorgkcaBerauqS(ArrayList<naebdnuorgkcab> data, Context mContext) {
        this.dataSet = data;
        this.mContext = mContext;
        this.appPrefs = new sferPppA(mContext);
        stack = new ArrayList<Integer>();

        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) mContext;
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Static, so the last adapter built sets the size for all instances.
        DisplayWidth = display.getWidth();
        DisplayHeight = display.getHeight();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_tab_image_card_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
        // Stores the row's position so the click handler can read it back from the view.
        holder.imageViewIcon.setTag("" + listPosition);
        String pipname = dataSet.get(listPosition).getCategoryName();
        pipname = pipname.trim();
        // Reset on each bind because holders are reused; it is hidden again below if the file
        // exists.
        holder.download_icon.setVisibility(View.VISIBLE);
        if (seitilitUnommoC.isFileFound(pipname, dataSet.get(listPosition).getImageName())) {
            holder.download_icon.setVisibility(View.GONE);
            String path = Environment.getExternalStorageDirectory().toString();
            File file = new File(path + seitilitUnommoC.SDCardPath + pipname + "/" + dataSet.get(listPosition).getImageName());

            Uri bmpUriFrame = Uri.fromFile(file);

            holder.imageViewIcon.setImageURI(bmpUriFrame);
        } else {
            Picasso.with(mContext).load(appPrefs.getDownloadURL() + dataSet.get(listPosition).getCategoryName() + "/" + dataSet.get(listPosition).getImageName()).resize(100, 100).centerCrop().into(holder.imageViewIcon);
        }

        // Queued rows show progress too, not only the one being downloaded.
        if (stack.contains(listPosition)) {
            holder.LL_Progress.setVisibility(View.VISIBLE);
        } else {
            holder.LL_Progress.setVisibility(View.GONE);
        }
        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The position comes from the tag set at bind time, so it matches the row the
                    // view now shows.
                    int pos = Integer.parseInt(v.getTag().toString());
                    String pipname = dataSet.get(pos).getCategoryName();
                    pipname = pipname.trim();
                    if (seitilitUnommoC.isFileFound(pipname, dataSet.get(pos).getImageName())) {
                        String path = Environment.getExternalStorageDirectory().toString();
                        File file = new File(path + seitilitUnommoC.SDCardPath + pipname + "/" + dataSet.get(pos).getImageName());

                        Uri bmpUriFrame = Uri.fromFile(file);
                        seitilitUnommoC.BlurBitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), bmpUriFrame);

                        // Width is used for both sides, giving a square as wide as the display.
                        SquareBlurMainFragment.imageViewBlur.setImageBitmap(Bitmap.createScaledBitmap(seitilitUnommoC.BlurBitmap, DisplayWidth, DisplayWidth, true));
                        SquareBlurMainFragment.displayAds();
                        // keep a 10% copy of the background for blurring
                        seitilitUnommoC.BlurBitmap = Bitmap.createScaledBitmap(seitilitUnommoC.BlurBitmap, seitilitUnommoC.BlurBitmap.getWidth() * 10 / 100, seitilitUnommoC.BlurBitmap.getHeight() * 10 / 100, false);

                    } else {
                        if (!stack.contains(pos)) {
                            stack.add(pos);
                        }
                        // If a job is already running, this position waits in stack and the
                        // receiver starts it later.
                        if (!currentDownloadingFlag) {
                            currentDownloadingFlag = true;
                            Download(pos);
                        }
                        // holder is the one captured at bind time, so its spinner appears at once
                        // without waiting for a rebind.
                        holder.LL_Progress.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private BroadcastReceiver backgroundDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's own download-id extra is not read; status comes from querying the
            // tracked id.
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(downloadvalue);
            Cursor cursor = downloadManager.query(q);
            // With no row for the id, nothing changes and the receiver stays registered.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Registered once for each download, so it lets go when that download ends.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    context.unregisterReceiver(this);
                }
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    String message = "Please Wait ...";
                    request.setDescription(message);
                    message = "Download Complete";
                    request.setDescription(message);
                    try {
                        // the finished download is at the head of the queue; start the next one
                        stack.remove(0);
                        // remove(0) above picks the int index overload, so it drops the head entry
                        // rather than a stored position equal to 0.
                        if (stack.size() != 0) {
                            Download(stack.get(0));
                        } else {
                            currentDownloadingFlag = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs even if starting the next job throws, so rows always rebind after a
                        // success.
                        notifyDataSetChanged();
                    }

                } else if (status == DownloadManager.STATUS_FAILED) {
                    String message = "Download failed";
                    request.setDescription(message);
                    // the failed download leaves the queue too, so the next one starts
                    stack.remove(0);
                    if (stack.size() != 0) {
                        Download(stack.get(0));
                    } else {
                        currentDownloadingFlag = false;
                    }
                    // Rebinds all rows so the failed one loses its spinner and shows its download
                    // icon again.
                    notifyDataSetChanged();
                }
            }
            cursor.close();
        }
    };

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


    private void Download(int position) {

        // The category name is trimmed here, as in the click handler, before it is used in both
        // the folder and the URL.
        pipname = dataSet.get(position).getCategoryName();
        pipname = pipname.trim();

        File direct = new File(Environment.getExternalStorageDirectory() + seitilitUnommoC.SDCardPath + pipname + "/");

        if (!direct.exists()) {
            direct.mkdirs();
        }
        downloadManager = (DownloadManager) ytitvitcaniam.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The URL is the stored download base, then the category, a slash and the image name.
        Uri downloadUri = Uri.parse(appPrefs.getDownloadURL() + pipname + "/" + dataSet.get(position).getImageName());
        request = new DownloadManager.Request(downloadUri);

        // Allows Wi-Fi or mobile, but not roaming; the destination resolves under the external
        // storage root to SDCardPath, category and image name, the same file the bind and click
        // code check for.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(pipname)
                .setDescription("Something useful. No, really.")
                .setDestinationInExternalPublicDir(seitilitUnommoC.SDCardPath + pipname + "/",
                        dataSet.get(position).getImageName());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadvalue = downloadManager.enqueue(request);

        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered on every download, and let go by the receiver when it ends; against a
        // different activity than the one used for the service lookup.
        FragmentParentActivity.activity.registerReceiver(backgroundDownloadReceiver, intentFilter);

    }

}
