/*
 * Holds one Directories row: a category name, a directory name and a small preview value.
 * DatabaseAdapter builds it from columns 0, 1 and 2, so the constructor's parameter order has to
 * follow the table's column order.
 */
package com.telnonex.cameffecteditor.naeb;

public class Directory {
    String CategoryName;
    String DirName;
    String Smallpreview;

    public Directory(String categoryName, String dirName, String smallpreview) {
        CategoryName = categoryName;
        DirName = dirName;
        Smallpreview = smallpreview;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getDirName() {
        return DirName;
    }

    public void setDirName(String dirName) {
        DirName = dirName;
    }

    public String getSmallpreview() {
        return Smallpreview;
    }

    public void setSmallpreview(String smallpreview) {
        Smallpreview = smallpreview;
    }
}
