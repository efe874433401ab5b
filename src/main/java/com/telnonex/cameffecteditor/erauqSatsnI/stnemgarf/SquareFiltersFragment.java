package com.telnonex.cameffecteditor.erauqSatsnI.stnemgarf;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.erauqSatsnI.retpada.retpadAdnelB;
import com.telnonex.cameffecteditor.erauqSatsnI.seitivitca.FragmentParentActivity;
import com.telnonex.cameffecteditor.rotidEotohP.retpada.FilterAdapter;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;

/**
 * The square editor's last step: seitilitUnommoC.FinalBitmap with a filter, a blend and a blur.
 * Counter records the open panel as FragmentParentActivity.onBackPressed closes them: 1 filters,
 * 2 blends, 3 blur; 0 is none.
 */
public class SquareFiltersFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static int Counter = 0;
    public static ImageView imgButtonImage;
    public static RecyclerView curveList;
    public static GridView blend_List;
    public static LinearLayout fragment_Blur;
    ImageView imgPhoto, imgBlend;
    View LL_Editor;
    int filter = 0, blur = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.square_fragment_filters, container, false);
        // Counter is static, so it is reset here and a new view starts with no panel open.
        Counter = 0;
        imgButtonImage = (ImageView) rootView.findViewById(R.id.imgButtonImage);
        LL_Editor = rootView.findViewById(R.id.LL_Editor);
        imgPhoto = (ImageView) rootView.findViewById(R.id.imgPhoto);
        imgBlend = (ImageView) rootView.findViewById(R.id.imgBlend);
        curveList = (RecyclerView) rootView.findViewById(R.id.curveList);
        blend_List = (GridView) rootView.findViewById(R.id.blend_List);
        fragment_Blur = (LinearLayout) rootView.findViewById(R.id.fragment_Blur);
        for (int id : new int[]{R.id.imgButtonImage, R.id.LL_Filter, R.id.LL_Blend, R.id.LL_Blur}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        ((SeekBar) rootView.findViewById(R.id.seekBarBlur)).setOnSeekBarChangeListener(this);
        showPicture();
        curveList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The previews are cut from FinalBitmap at this point, so FinalBitmap must be set before
        // this view is created.
        curveList.setAdapter(new FilterAdapter(seitilitUnommoC.FinalBitmap, new FilterAdapter.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filter = position;
                showPicture();
            }
        }));
        blend_List.setAdapter(new retpadAdnelB(getActivity()));
        blend_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 clears the blend with the transparent drawable. Other rows use the
                // adapter's item as a drawable id.
                int blend = position == 0 ? R.drawable.ic_full_transperent : (int) parent.getAdapter().getItem(position);
                // The blend is kept in FragmentParentActivity as well as shown.
                FragmentParentActivity.bmpBlend = BitmapFactory.decodeResource(getResources(), blend);
                imgBlend.setImageBitmap(FragmentParentActivity.bmpBlend);
            }
        });
        return rootView;
    }

    /**
     * Each call starts again from FinalBitmap, so filter and blur replace the previous ones
     * instead of stacking.
     */
    private void showPicture() {
        // fastblur leaves the picture sharp at radius 0.
        imgPhoto.setImageBitmap(seitilitUnommoC.fastblur(FilterAdapter.apply(seitilitUnommoC.FinalBitmap, filter), 1f, blur));
    }

    public static void SingleflyOut(View view) {
        SquareBlurMainFragment.SingleflyOut(view);
    }

    /** Shows one panel and hides the others. */
    private void openPanel(View panel, int counter) {
        // The other panels are hidden at once, without the fly-out animation.
        for (View other : new View[]{curveList, blend_List, fragment_Blur}) {
            other.setVisibility(other == panel ? View.VISIBLE : View.GONE);
        }
        SquareBlurMainFragment.flyIn(panel);
        Counter = counter;
        imgButtonImage.setImageResource(R.drawable.ic_done);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgButtonImage:
                // With a panel open, the tick goes back through the activity, which closes the
                // panel. With none open, it saves LL_Editor.
                if (Counter != 0) {
                    getActivity().onBackPressed();
                } else {
                    seitilitUnommoC.savePicture(getActivity(), LL_Editor);
                }
                break;
            case R.id.LL_Filter:
                openPanel(curveList, 1);
                break;
            case R.id.LL_Blend:
                openPanel(blend_List, 2);
                break;
            case R.id.LL_Blur:
                openPanel(fragment_Blur, 3);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every step of the seek bar filters and blurs the full picture again.
        blur = progress;
        showPicture();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
