/*
 * Holds one Overlay table row; DatabaseAdapter uses the three-argument constructor with the
 * columns Overlay, Favicon and Images, in that order.
 */
package com.telnonex.cameffecteditor.naeb;

public class OverlayBean {
    String Overlay;
    String Images;
    String Favicon;

    public OverlayBean(String overlay, String favicon, String images) {
        Overlay = overlay;
        Favicon = favicon;
        Images = images;
    }

    /**
     * Leaves Favicon null, so getFavicon returns null for beans built this way.
     */
    public OverlayBean(String overlay, String images) {
        Overlay = overlay;
        Images = images;
    }

    public String getFavicon() {
        return Favicon;
    }

    public String getOverlay() {
        return Overlay;
    }

    public void setOverlay(String overlay) {
        Overlay = overlay;
    }

    public void setFavicon(String favicon) {
        Favicon = favicon;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }

}
