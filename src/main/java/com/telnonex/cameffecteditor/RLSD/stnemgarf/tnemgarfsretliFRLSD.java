package com.telnonex.cameffecteditor.RLSD.stnemgarf;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

import com.telnonex.cameffecteditor.RLSD.seitivitca.ytivitcaniamretlifRLSD;
import com.telnonex.cameffecteditor.rotidEotohP.stnemgarf.tnemsdfdrvdrfer;

/**
 * The photo editor for the DSLR host: the same panels and state, with its sticker packs
 * downloaded through StickersDownloadFragment and its blend kept in ytivitcaniamretlifRLSD.
 */
public class tnemgarfsretliFRLSD extends tnemsdfdrvdrfer {

    @Override
    protected Fragment newDownloadFragment() {
        // Overridden together with bindStickerDownload, so both address the same download fragment
        // class.
        return new StickersDownloadFragment();
    }

    @Override
    protected void bindStickerDownload(String pack) {
        StickersDownloadFragment.btnDownload.setText("Free");
        StickersDownloadFragment.BindStickerDataByCategory(pack);
    }

    @Override
    protected void keepBlend(Bitmap blend) {
        // The DSLR host keeps the blend here instead of in EditorActivity.
        ytivitcaniamretlifRLSD.bmpBlend = blend;
    }
}
