package com.telnonex.cameffecteditor.seitivitxa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.RLSD.seitivitca.UPGtuohtiwytivitcarulbdnah;
import com.telnonex.cameffecteditor.RLSD.seitivitca.ytivitcaniamretlifRLSD;
import com.telnonex.cameffecteditor.erauqSatsnI.seitivitca.FragmentParentActivity;
import com.telnonex.cameffecteditor.retpada.DatabaseAdapter;
import com.telnonex.cameffecteditor.rotidEotohP.seitivitca.EditorActivity;
import com.telnonex.cameffecteditor.secivres.ecivereSdaolnwoD;
import com.telnonex.cameffecteditor.slitU.AddOptimization;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;
import com.telnonex.cameffecteditor.stnemgarf.MainFragment;
import com.telnonex.cameffecteditor.stnemgarf.SettingFragment;

/**
 * The launcher: makes the tables, starts the content sync and shows the home screen. A picture
 * picked for one of the editors becomes seitilitUnommoC.bitmap, then the editor that Cat names
 * opens.
 */
public class ytitvitcaniam extends AppCompatActivity {

    /**
     * Matched in onActivityResult to tell the picker's answer from other results.
     */
    private static final int PICK_IMAGE = 101;
    /**
     * Set in onCreate; pickFromGallery uses it and so needs a home screen to have been created
     * first.
     */
    public static Activity activity;
    /**
     * Chooses the editor after a pick, from 1 to 4; any other value stores the picture but opens
     * nothing.
     */
    public static int Cat = 0;
    public static int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        // AddOptimization keeps this activity statically for its interstitials.
        new AddOptimization(this);
        new DatabaseAdapter(this).createDatabase();
        startService(new Intent(this, ecivereSdaolnwoD.class));
        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new MainFragment()).commit();
    }

    public static void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or an answer without a Uri leaves the shared pictures
        // as they were.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            // If reading throws, the assignment never happens, so the previous picture stays and
            // no editor opens.
            seitilitUnommoC.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Bitmap bitmap = seitilitUnommoC.bitmap;
        // A quarter-size copy: 1200 by 800 gives 300 by 200. Math.max keeps each side at least 1,
        // since a side under 4 pixels would divide to 0, which createScaledBitmap rejects.
        seitilitUnommoC.BlurBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 4), Math.max(1, bitmap.getHeight() / 4), true);
        switch (Cat) {
            case 1:
                startActivity(new Intent(this, ytivitcaniamretlifRLSD.class));
                break;
            case 2:
                UPGtuohtiwytivitcarulbdnah.startWithUri(this, uri);
                break;
            case 3:
                FragmentParentActivity.startWithUri(this, uri);
                break;
            case 4:
                EditorActivity.startWithUri(this, uri);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        // Back on the home screen shows SettingFragment with Dialog set to "onBack" instead of
        // leaving; anywhere else Back works as usual.
        if (fragment instanceof MainFragment) {
            SettingFragment settingFragment = new SettingFragment();
            Bundle args = new Bundle();
            args.putString("Dialog", "onBack");
            settingFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, settingFragment).commit();
        } else {
            super.onBackPressed();
        }
    }
}
