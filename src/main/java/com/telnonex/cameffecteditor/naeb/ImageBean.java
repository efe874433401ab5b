/*
 * Groups a category name, a name and an int value in one object, with a getter and a setter for
 * each.
 */
package com.telnonex.cameffecteditor.naeb;

public class ImageBean {
    int imgName;
    String PipName;
    String CategoryName;



    /**
     * Arguments arrive as category, name, then the int, which is the reverse of the field
     * declaration order, so callers must follow this parameter order.
     */
    public ImageBean(String categoryName,String pipName, int imgName) {
        CategoryName = categoryName;
        PipName = pipName;
        this.imgName = imgName;
    }

    public int getImgName() {
        return imgName;
    }

    public void setImgName(int imgName) {
        this.imgName = imgName;
    }

    public String getPipName() {
        return PipName;
    }

    public void setPipName(String pipName) {
        PipName = pipName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }
}
