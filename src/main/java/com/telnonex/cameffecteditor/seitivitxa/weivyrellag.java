package com.telnonex.cameffecteditor.seitivitxa;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** My Gallery: the pictures saved in the app's folder, newest first. */
public class weivyrellag extends AppCompatActivity {

    List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        // listFiles gives null when the folder is missing or unreadable, and the filter leaves out
        // sub-folders, so the grid lists plain files only.
        File[] saved = new File(Environment.getExternalStorageDirectory() + seitilitUnommoC.SDCardPath).listFiles(File::isFile);
        if (saved != null) {
            files.addAll(Arrays.asList(saved));
            // Sorted by modification time, largest first, so the most recently saved picture lands
            // at position 0.
            Collections.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        }
        // The "no pictures" text shows only when nothing was found.
        findViewById(R.id.txtNoPictures).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        GridView gridView = findViewById(R.id.gridGallery);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public Object getItem(int position) {
                return files.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when there is one; the root of gallery_item must be an
                // ImageView or the cast fails.
                ImageView imageView = convertView == null ? (ImageView) getLayoutInflater().inflate(R.layout.gallery_item, parent, false) : (ImageView) convertView;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of each side, a sixteenth of the pixels: a 4000 by 3000
                // file becomes 1000 by 750.
                options.inSampleSize = 4;
                imageView.setImageBitmap(BitmapFactory.decodeFile(files.get(position).getPath(), options));
                return imageView;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen and opens a new home screen, rather than returning through the back
        // stack.
        finish();
        startActivity(new Intent(this, ytitvitcaniam.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
