/*
 * Holds one Sticker table row; DatabaseAdapter passes the CategoryName column as the first
 * argument, so getSticker returns that category name.
 */
package com.telnonex.cameffecteditor.naeb;

public class StickerBean {
    String Sticker;
    String Images;

    public StickerBean(String sticker, String images) {
        Sticker = sticker;
        Images = images;
    }

    public String getImages() {
        return Images;
    }

    public String getSticker() {
        return Sticker;
    }

    public void setSticker(String sticker) {
        Sticker = sticker;
    }

    public void setImages(String images) {
        Images = images;
    }
}
