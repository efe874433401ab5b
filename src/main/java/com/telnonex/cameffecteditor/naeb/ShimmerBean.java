/*
 * Holds one Shimmer row: a directory name, a zip name and a small preview. DatabaseAdapter fills
 * it from columns 0, 1 and 2, which line up with the constructor's parameter order and the Shimmer
 * table definition.
 */
package com.telnonex.cameffecteditor.naeb;

public class ShimmerBean {
    String DirName;
    String ZipName;
    String Smallpreview;

    public ShimmerBean(String dirName, String zipName, String smallpreview) {
        DirName = dirName;
        ZipName = zipName;
        Smallpreview = smallpreview;
    }

    public String getDirName() {
        return DirName;
    }

    public void setDirName(String dirName) {
        DirName = dirName;
    }

    public String getZipName() {
        return ZipName;
    }

    public void setZipName(String zipName) {
        ZipName = zipName;
    }

    public String getSmallpreview() {
        return Smallpreview;
    }

    public void setSmallpreview(String smallpreview) {
        Smallpreview = smallpreview;
    }
}
