/*
 * Hosts the main filter fragment in MainContainer and routes the back button through that
 * fragment's static Counter, which records which editing panel is open. A nonzero Counter makes
 * back close or step out of a panel instead of leaving. Only at zero does a confirmation dialog
 * offer to discard the work and return to ytitvitcaniam. The static activity and bmpBlend fields
 * are set again in each onCreate.
 */
package com.telnonex.cameffecteditor.RLSD.seitivitca;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.RLSD.stnemgarf.tnemgarfsretliFRLSD;
import com.telnonex.cameffecteditor.seitivitxa.ytitvitcaniam;
import com.telnonex.cameffecteditor.slitU.AddOptimization;

public class ytivitcaniamretlifRLSD extends AppCompatActivity {
    /**
     * Public static so other classes can reach this activity; it points at the latest instance
     * created.
     */
    public static AppCompatActivity activity;
    /**
     * Default blend bitmap, decoded again from a drawable resource on each onCreate.
     */
    public static Bitmap bmpBlend = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dslrfilter_main);
        activity = this;
        new AddOptimization(this);
        bmpBlend = BitmapFactory.decodeResource(getResources(), R.drawable.ic_full_transperent);
        tnemgarfsretliFRLSD mainFragment = new tnemgarfsretliFRLSD();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace leaves only this fragment in the container, and with no back stack entry added,
        // back presses reach onBackPressed instead of popping the fragment.
        fragmentManager.beginTransaction().replace(R.id.MainContainer, mainFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Panel handling applies only while the main filter fragment fills the container; any
        // other fragment gets the default back behaviour.
        Fragment fragMain = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        if (fragMain instanceof tnemgarfsretliFRLSD) {
            // For any nonzero Counter, the button image returns to ic_next and the padding view is
            // hidden before the switch. A value outside 1 to 11 gets only this and keeps its
            // Counter.
            if (tnemgarfsretliFRLSD.Counter != 0) {
                tnemgarfsretliFRLSD.imgButtonImage.setImageResource(R.drawable.ic_next);
                tnemgarfsretliFRLSD.fragment_padding.setVisibility(View.GONE);
                switch (tnemgarfsretliFRLSD.Counter) {
                    // Values 1 to 6 are top-level panels: each case slides its panel out, clears
                    // SecondView and ThirdView, and sets Counter to 0.
                    case 1:
                        tnemgarfsretliFRLSD.SingleflyOut(tnemgarfsretliFRLSD.curveList);
                        tnemgarfsretliFRLSD.SecondView = null;
                        tnemgarfsretliFRLSD.ThirdView = null;
                        tnemgarfsretliFRLSD.Counter = 0;
                        break;
                    case 2:
                        tnemgarfsretliFRLSD.SingleflyOut(tnemgarfsretliFRLSD.fragment_Blur);
                        tnemgarfsretliFRLSD.SecondView = null;
                        tnemgarfsretliFRLSD.ThirdView = null;
                        tnemgarfsretliFRLSD.Counter = 0;
                        break;
                    case 3:
                        tnemgarfsretliFRLSD.SingleflyOut(tnemgarfsretliFRLSD.blend_List);
                        tnemgarfsretliFRLSD.SecondView = null;
                        tnemgarfsretliFRLSD.ThirdView = null;
                        tnemgarfsretliFRLSD.Counter = 0;
                        break;
                    case 4:
                        tnemgarfsretliFRLSD.SingleflyOut(tnemgarfsretliFRLSD.ABCsCategory);
                        tnemgarfsretliFRLSD.SecondView = null;
                        tnemgarfsretliFRLSD.ThirdView = null;
                        tnemgarfsretliFRLSD.Counter = 0;
                        break;

                    case 5:
                        tnemgarfsretliFRLSD.SingleflyOut(tnemgarfsretliFRLSD.Sticker_Category_recycler_view);
                        tnemgarfsretliFRLSD.SecondView = null;
                        tnemgarfsretliFRLSD.ThirdView = null;
                        tnemgarfsretliFRLSD.Counter = 0;
                        break;
                    case 6:
                        tnemgarfsretliFRLSD.SingleflyOut(tnemgarfsretliFRLSD.LL_TextMainLayout);
                        tnemgarfsretliFRLSD.SecondView = null;
                        tnemgarfsretliFRLSD.ThirdView = null;
                        tnemgarfsretliFRLSD.Counter = 0;
                        // The text panel also has a close icon, which is hidden together with it.
                        tnemgarfsretliFRLSD.imgTextClose.setVisibility(View.GONE);
                        break;
                    // Values 7 to 11 are nested panels: flyOut receives the nested view and its
                    // parent, and Counter drops to the parent's value. From 7, one back press
                    // gives 6, a second gives 0, and a third shows the dialog.
                    case 7:
                        tnemgarfsretliFRLSD.flyOut(tnemgarfsretliFRLSD.LL_Fonts,tnemgarfsretliFRLSD.LL_TextMainLayout);
                        tnemgarfsretliFRLSD.Counter = 6;
                        break;
                    case 8:
                        tnemgarfsretliFRLSD.flyOut(tnemgarfsretliFRLSD.fragment_Blur,tnemgarfsretliFRLSD.LL_TextMainLayout);
                        tnemgarfsretliFRLSD.Counter = 6;
                        break;
                    case 9:
                        tnemgarfsretliFRLSD.flyOut(tnemgarfsretliFRLSD.DownloadFragment,tnemgarfsretliFRLSD.MainContainer);
                        tnemgarfsretliFRLSD.Counter = 5;
                        // Leaving level 9 also refreshes the sticker adapter's data.
                        tnemgarfsretliFRLSD.stickerAdapter.notifyDataSetChanged();
                        break;
                    case 10:
                        tnemgarfsretliFRLSD.flyOut(tnemgarfsretliFRLSD.Sticker_recycler_view,tnemgarfsretliFRLSD.Sticker_Category_recycler_view);
                        tnemgarfsretliFRLSD.Counter = 5;
                        break;
                    case 11:
                        tnemgarfsretliFRLSD.flyOut(tnemgarfsretliFRLSD.ABCs,tnemgarfsretliFRLSD.ABCsCategory);
                        tnemgarfsretliFRLSD.Counter = 4;
                        break;
                }

            } else {
                // At Counter 0, back asks first; Yes finishes this screen and opens ytitvitcaniam,
                // No only closes the dialog.
                new SweetAlertDialog(ytivitcaniamretlifRLSD.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                finish();
                                startActivity(new Intent(ytivitcaniamretlifRLSD.this, ytitvitcaniam.class));
                                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        })
                        .show();
            }
        } else {
            super.onBackPressed();
        }
    }
}
