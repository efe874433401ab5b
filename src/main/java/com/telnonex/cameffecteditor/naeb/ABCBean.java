/*
 * Holds one row of the ABCs table, a category name and an ABCs value; DatabaseAdapter fills it
 * from columns 0 and 1, in that order.
 */
package com.telnonex.cameffecteditor.naeb;

public class ABCBean {
    String CategoryName;
    String ABCs;
    public ABCBean(String categoryName, String ABCs) {
        CategoryName = categoryName;
        this.ABCs = ABCs;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getABCs() {
        return ABCs;
    }

    public void setABCs(String ABCs) {
        this.ABCs = ABCs;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }
}
