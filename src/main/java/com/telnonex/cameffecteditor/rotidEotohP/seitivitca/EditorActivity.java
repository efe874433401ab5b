/*
 * Hosts the photo editor. On creation it loads a shared blend bitmap, publishes itself through a
 * static field and places a tnemsdfdrvdrfer fragment into R.id.Container. Back presses are routed
 * through the static tnemsdfdrvdrfer.Counter, which records which editor panel is open. Each press
 * closes one panel level and rewrites Counter. Only when Counter is 0 does the activity ask
 * whether to discard the edits and go to ytitvitcaniam. The panels and Counter are static members
 * of tnemsdfdrvdrfer, so this activity and the fragment share that state directly.
 */
package com.telnonex.cameffecteditor.rotidEotohP.seitivitca;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.rotidEotohP.stnemgarf.tnemsdfdrvdrfer;
import com.telnonex.cameffecteditor.seitivitxa.ytitvitcaniam;
import com.telnonex.cameffecteditor.slitU.AddOptimization;

public class EditorActivity extends AppCompatActivity {

    /**
     * Static so it can be read without an instance; it is replaced with a freshly decoded resource
     * bitmap on every onCreate, so a recreated activity overwrites the previous one.
     */
    public static Bitmap bmpBlend = null;

    /**
     * Set in onCreate to the most recently created instance. StickerDownloadFragment uses it to
     * reach the DownloadManager service and to register its completion receiver, so an
     * EditorActivity must have been created before a sticker download starts.
     */
    public static AppCompatActivity activity;

    /**
     * Packs the given Uri as the intent data and launches the editor from the supplied context.
     */
    public static void startWithUri(Context context, Uri _uri) {
        Intent intent = new Intent(context, EditorActivity.class);
        intent.setData(_uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_photoeditor);

        activity = this;

        new AddOptimization(EditorActivity.this);

        bmpBlend = BitmapFactory.decodeResource(getResources(), R.drawable.ic_full_transperent);
        tnemsdfdrvdrfer mainFragment = new tnemsdfdrvdrfer();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The call is replace rather than add, so a recreated activity swaps out whatever fragment
        // the container already holds instead of stacking a second one.
        fragmentManager.beginTransaction().replace(R.id.Container, mainFragment).commit();


    }

    @Override
    public void onBackPressed() {
        // Only the editor fragment gets the panel-by-panel handling; any other fragment in the
        // container falls through to the default back behaviour.
        Fragment fg = getSupportFragmentManager().findFragmentById(R.id.Container);
        if (fg instanceof tnemsdfdrvdrfer) {

            // Counter encodes the open panel: values 1 to 6 are top-level panels that close
            // straight to the main editor (Counter 0), while 7 to 11 are sub-panels that fly back
            // to their parent and set Counter to the parent's value. Example: with the font list
            // open Counter is 7; one press flies LL_Fonts out, brings back LL_TextMainLayout and
            // sets 6; the next press closes that panel and sets 0; a third press shows the reset
            // dialog. A nonzero value outside 1..11 only resets the button image and padding and
            // leaves Counter unchanged.
            if (tnemsdfdrvdrfer.Counter != 0) {
                tnemsdfdrvdrfer.imgButtonImage.setImageResource(R.drawable.ic_next);
                tnemsdfdrvdrfer.fragment_padding.setVisibility(View.GONE);
                switch (tnemsdfdrvdrfer.Counter) {
                    case 1:
                        tnemsdfdrvdrfer.SingleflyOut(tnemsdfdrvdrfer.curveList);
                        tnemsdfdrvdrfer.SecondView = null;
                        tnemsdfdrvdrfer.ThirdView = null;
                        tnemsdfdrvdrfer.Counter = 0;
                        break;
                    case 2:
                        tnemsdfdrvdrfer.SingleflyOut(tnemsdfdrvdrfer.fragment_Blur);
                        tnemsdfdrvdrfer.SecondView = null;
                        tnemsdfdrvdrfer.ThirdView = null;
                        tnemsdfdrvdrfer.Counter = 0;
                        break;
                    case 3:
                        tnemsdfdrvdrfer.SingleflyOut(tnemsdfdrvdrfer.blend_List);
                        tnemsdfdrvdrfer.SecondView = null;
                        tnemsdfdrvdrfer.ThirdView = null;
                        tnemsdfdrvdrfer.Counter = 0;
                        break;
                    case 4:
                        tnemsdfdrvdrfer.SingleflyOut(tnemsdfdrvdrfer.ABCsCategory);
                        tnemsdfdrvdrfer.SecondView = null;
                        tnemsdfdrvdrfer.ThirdView = null;
                        tnemsdfdrvdrfer.Counter = 0;
                        break;
                    case 5:
                        tnemsdfdrvdrfer.SingleflyOut(tnemsdfdrvdrfer.Sticker_Category_recycler_view);
                        tnemsdfdrvdrfer.SecondView = null;
                        tnemsdfdrvdrfer.ThirdView = null;
                        tnemsdfdrvdrfer.Counter = 0;
                        break;
                    case 6:
                        tnemsdfdrvdrfer.SingleflyOut(tnemsdfdrvdrfer.LL_TextMainLayout);
                        tnemsdfdrvdrfer.SecondView = null;
                        tnemsdfdrvdrfer.ThirdView = null;
                        tnemsdfdrvdrfer.Counter = 0;
                        // The text panel also has a close icon, which is hidden here so it does
                        // not stay visible after the panel is gone.
                        tnemsdfdrvdrfer.imgTextClose.setVisibility(View.GONE);
                        break;
                    case 7:
                        tnemsdfdrvdrfer.flyOut(tnemsdfdrvdrfer.LL_Fonts, tnemsdfdrvdrfer.LL_TextMainLayout);
                        tnemsdfdrvdrfer.Counter = 6;
                        break;
                    case 8:
                        tnemsdfdrvdrfer.flyOut(tnemsdfdrvdrfer.fragment_Blur, tnemsdfdrvdrfer.LL_TextMainLayout);
                        tnemsdfdrvdrfer.Counter = 6;

                        break;
                    case 9:
                        tnemsdfdrvdrfer.flyOut(tnemsdfdrvdrfer.DownloadFragment, tnemsdfdrvdrfer.MainContainer);
                        tnemsdfdrvdrfer.Counter = 5;
                        // The editor's sticker adapter is told its data changed when the download
                        // screen closes, so its rows are rebound.
                        tnemsdfdrvdrfer.stickerAdapter.notifyDataSetChanged();

                        break;
                    case 10:
                        tnemsdfdrvdrfer.flyOut(tnemsdfdrvdrfer.Sticker_recycler_view, tnemsdfdrvdrfer.Sticker_Category_recycler_view);
                        tnemsdfdrvdrfer.Counter = 5;
                        break;
                    case 11:
                        tnemsdfdrvdrfer.flyOut(tnemsdfdrvdrfer.ABCs, tnemsdfdrvdrfer.ABCsCategory);
                        tnemsdfdrvdrfer.Counter = 4;
                        break;

                }
            } else {
                // Counter 0 means no panel is open, so this back press becomes a request to
                // abandon the current edit.
                SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                // Cancelling only closes the dialog; the editor and its state stay
                                // as they were.
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // finish runs before ytitvitcaniam is started so this editor is
                                // not left on the back stack, and overridePendingTransition
                                // follows both calls so the slide animation applies to this
                                // switch.
                                finish();
                                startActivity(new Intent(EditorActivity.this, ytitvitcaniam.class));
                                overridePendingTransition(R.anim.right_in, R.anim.left_out);

                            }
                        }).show();

            }
        } else {
            super.onBackPressed();
        }

    }


}
