/*
 * Carries one application record as plain strings, built by DatabaseAdapter from AppMaster rows.
 * TTID sits outside the constructor and stays null until setTTID is called, which the adapter's
 * readers never do.
 */
package com.telnonex.cameffecteditor.naeb;

public class AppDataBean {

    String AMID ;
    String DAID ;
    String PackageName ;
    String AppName ;
    String IconPath ;
    String FullScreenPath ;
    String Category ;
    String Status ;

    /**
     * Kept apart from the eight constructor fields, so getTTID returns null on a freshly built
     * bean.
     */
    String TTID ;

    /**
     * Parameter order must match the AppMaster column order AMID, DAID, PackageName, AppName,
     * IconPath, FullScreenPath, Category, Status, because the adapter passes getString(0) through
     * getString(7) by position; AMID and DAID are INTEGER columns that arrive here in their text
     * form.
     */
    public AppDataBean(String AMID, String DAID, String packageName, String appName, String iconPath, String fullScreenPath, String category, String status) {
        this.AMID = AMID;
        this.DAID = DAID;
        this.PackageName = packageName;
        this.AppName = appName;
        this.IconPath = iconPath;
        this.FullScreenPath = fullScreenPath;
        this.Category = category;
        this.Status = status;
    }

    public String getAMID() {
        return AMID;
    }

    public void setAMID(String AMID) {
        this.AMID = AMID;
    }

    public String getDAID() {
        return DAID;
    }

    public void setDAID(String DAID) {
        this.DAID = DAID;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getIconPath() {
        return IconPath;
    }

    public void setIconPath(String iconPath) {
        IconPath = iconPath;
    }

    public String getFullScreenPath() {
        return FullScreenPath;
    }

    public void setFullScreenPath(String fullScreenPath) {
        FullScreenPath = fullScreenPath;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTTID() {
        return TTID;
    }

    public void setTTID(String TTID) {
        this.TTID = TTID;
    }
}
