package com.telnonex.cameffecteditor.naeb;

/**
 * Holds a Backgrounds row: CategoryName (column 0) and ImageName (column 1).
 */
public class naebdnuorgkcab {
    String CategoryName;
    String ImageName;

    /**
     * Values arrive only through the constructor. There are no setters.
     */
    public naebdnuorgkcab(String categoryName, String imageName) {
        CategoryName = categoryName;
        ImageName = imageName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getImageName() {
        return ImageName;
    }
}
