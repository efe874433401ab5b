/*
 * Shows ABCBean entries as letter images. Each image is read from a local file under the
 * ABCs/<category>/ folder of SDCardPath when seitilitUnommoC.isABCsFileFound reports it, and
 * otherwise is loaded by Picasso from a URL built on appPrefs.getALLDataURL(). Tapping a local
 * image decodes it and passes the bitmap to tnemsdfdrvdrfer.AddSticker. Tapping a missing image
 * queues its position in stack, and DownloadManager downloads the queue one item at a time. The
 * completion receiver pops the queue on success or failure and starts the next item. It also
 * refreshes this adapter and tnemsdfdrvdrfer.abCsCategoryAdapter so finished rows rebind from
 * disk.
 */
package com.telnonex.cameffecteditor.rotidEotohP.retpada;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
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
import com.telnonex.cameffecteditor.naeb.ABCBean;
import com.telnonex.cameffecteditor.rotidEotohP.seitivitca.EditorActivity;
import com.telnonex.cameffecteditor.rotidEotohP.stnemgarf.tnemsdfdrvdrfer;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;
import com.telnonex.cameffecteditor.slitU.sferPppA;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ABCsAdapter extends RecyclerView.Adapter<ABCsAdapter.MyViewHolder> {

    /**
     * Public and shared by reference, so outside code can swap or edit entries; positions in stack
     * index into it.
     */
    public ArrayList<ABCBean> dataSet;
    sferPppA appPrefs;
    /**
     * Category of the download in flight. Each Download call overwrites it, and it is used to
     * build that download's folder, URL and destination.
     */
    String CategoryName;
    // Positions queued for download; the first entry is the one currently downloading
    ArrayList<Integer> stack;
    /**
     * Set only when a Download is started from a tap, and cleared once the queue empties. While it
     * is true, taps only append to stack, so downloads run one after another.
     */
    boolean currentDownloadingFlag = false;

    /**
     * These three hold the current download only and are replaced on each Download call. The
     * receiver queries downloadManager by downloadvalue, so only the latest enqueue is tracked.
     */
    DownloadManager.Request request;
    long downloadvalue;
    DownloadManager downloadManager;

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

    public ABCsAdapter(ArrayList<ABCBean> data, Context mContext) {
        this.dataSet = data;
        this.mContext = mContext;
        appPrefs = new sferPppA(mContext);
        stack = new ArrayList<>();
    }


    @Override
    public ABCsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_editor_abc_card_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        // The position is stored as a String tag, which the click handler parses back with
        // Integer.parseInt.
        holder.imageViewIcon.setTag("" + listPosition);
        // Reset to visible on every bind, because a recycled holder may carry GONE from a row
        // whose file was present.
        holder.download_icon.setVisibility(View.VISIBLE);

        if (seitilitUnommoC.isABCsFileFound(dataSet.get(listPosition).getCategoryName(), dataSet.get(listPosition).getABCs())) {

            holder.download_icon.setVisibility(View.GONE);

            String path = Environment.getExternalStorageDirectory().toString();
            // For category "Fun" and file "a.png", this is external storage + SDCardPath +
            // "ABCs/Fun/a.png".
            File file = new File(path + seitilitUnommoC.SDCardPath + "ABCs/" + dataSet.get(listPosition).getCategoryName() + "/" + dataSet.get(listPosition).getABCs());

            Uri bmpUriFrame = Uri.fromFile(file);

            holder.imageViewIcon.setImageURI(bmpUriFrame);

        } else {
            // Spaces in the trimmed category become %20 for the URL, so "Bold Red" becomes
            // "Bold%20Red". The local path keeps plain spaces.
            Picasso.with(mContext)
                    .load(appPrefs.getALLDataURL() + seitilitUnommoC.ABC + dataSet.get(listPosition).getCategoryName().trim().replaceAll(" ", "%20") + "/" + dataSet.get(listPosition).getABCs())
                    .into(holder.imageViewIcon);
        }


        // Whether a row is queued decides the progress overlay, so it survives scrolling and
        // rebinding.
        if (stack.contains(listPosition)) {

            holder.LL_Progress.setVisibility(View.VISIBLE);
        } else {
            holder.LL_Progress.setVisibility(View.GONE);
        }

        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    int pos = Integer.parseInt(v.getTag().toString());

                    if (seitilitUnommoC.isABCsFileFound(dataSet.get(listPosition).getCategoryName(), dataSet.get(pos).getABCs())) {


                        String path = Environment.getExternalStorageDirectory().toString();
                        File file = new File(path + seitilitUnommoC.SDCardPath + "ABCs/" + dataSet.get(pos).getCategoryName() + "/" + dataSet.get(pos).getABCs());
                        Uri bmpUriFrame = Uri.fromFile(file);


                        tnemsdfdrvdrfer.AddSticker(MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), bmpUriFrame));

                        tnemsdfdrvdrfer.displayAds();
                    } else {

                        // A repeated tap adds the position only once. If a download is already
                        // running, the position waits in stack until the receiver reaches it.
                        if (!stack.contains(pos)) {
                            stack.add(pos);
                        }
                        if (!currentDownloadingFlag) {
                            currentDownloadingFlag = true;
                            Download(pos);
                        }

                        // Shown at once on this holder, without waiting for a rebind.
                        holder.LL_Progress.setVisibility(View.VISIBLE);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // Each entry in dataSet gives one row.
        return dataSet.size();
    }

    /**
     * Creates the category folder, enqueues the download into the matching public external
     * directory and registers the completion receiver, which lets go when that download ends.
     */
    private void Download(int position) {

        CategoryName = dataSet.get(position).getCategoryName();

        File direct = new File(Environment.getExternalStorageDirectory() + seitilitUnommoC.SDCardPath + "ABCs/" + CategoryName + "/");

        // The folder is created before enqueueing, so the destination path exists for
        // DownloadManager to write into.
        if (!direct.exists()) {
            direct.mkdirs();
        }

        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // Same URL as the Picasso branch in onBindViewHolder, so the downloaded file matches the
        // previewed image.
        Uri downloadUri = Uri.parse(appPrefs.getALLDataURL() + seitilitUnommoC.ABC + CategoryName.trim().replaceAll(" ", "%20") + "/" + dataSet.get(position).getABCs());

        request = new DownloadManager.Request(downloadUri);
        // Allows Wi-Fi and mobile data but not roaming. The destination mirrors the local path
        // that isABCsFileFound is later given.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("ABCs Downloading")
                .setDescription("Something useful. No, really.")
                .setDestinationInExternalPublicDir(seitilitUnommoC.SDCardPath + "ABCs/" + CategoryName + "/", dataSet.get(position).getABCs());

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // enqueue returns the id that the receiver filters on.
        downloadvalue = downloadManager.enqueue(request);

        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        // Registered on the editor that shows the letters, the photo editor or the DSLR editor.
        mContext.registerReceiver(downloadReceiver, intentFilter);

    }


    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {

            // ACTION_DOWNLOAD_COMPLETE is broadcast for DownloadManager completions in general.
            // Filtering by downloadvalue reads the status of this adapter's current download only.
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadvalue);
            Cursor c = downloadManager.query(query);
            // If no row matches the id, the cursor is empty and nothing but close runs.
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                // Unregisters on either terminal status. The Download call further down registers
                // it again for the next queued item.
                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex) || DownloadManager.STATUS_FAILED == c.getInt(columnIndex)) {
                    context.unregisterReceiver(this);
                }
                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {


                    request.setDescription("Please Wait ...");
                    request.setDescription("Download Complete");


                    try {

                        // remove(0) takes an index, not an Integer value, so it drops the head,
                        // which is the position that just finished.
                        stack.remove(0);

                        if (stack.size() != 0) {
                            Download(stack.get(0));
                        } else {
                            currentDownloadingFlag = false;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // This runs in finally, so both adapters refresh even if advancing the
                        // queue throws. The rebind then finds the file and hides the download icon
                        // and the overlay.
                        notifyDataSetChanged();
                        tnemsdfdrvdrfer.abCsCategoryAdapter.notifyDataSetChanged();


                    }
                } else if (DownloadManager.STATUS_FAILED == c.getInt(columnIndex)) {

                    // On failure the entry leaves the head too, so the next queued download starts.
                    request.setDescription("Download failed");
                    stack.remove(0);
                    if (stack.size() != 0) {
                        Download(stack.get(0));
                    } else {
                        currentDownloadingFlag = false;
                    }
                    // After the refresh the failed row loses its overlay, but its file is still
                    // missing, so the download icon stays.
                    notifyDataSetChanged();
                    tnemsdfdrvdrfer.abCsCategoryAdapter.notifyDataSetChanged();
                }

            }
            // Closed on every path through onReceive, including an empty cursor.
            c.close();

        }
    };


}
