package com.telnonex.cameffecteditor.exit.services;

import com.telnonex.cameffecteditor.naeb.AppDataBean;

import java.util.ArrayList;

/** The app lists of the exit screen; More Apps opens that screen once any of them holds apps. */
public class Common {
    /**
     * These are static, so every screen shares the lists for as long as the process lives.
     */
    public static ArrayList<AppDataBean> allAppsArrayList = new ArrayList<>();
    public static ArrayList<AppDataBean> withBannersArrayList = new ArrayList<>();
    public static ArrayList<AppDataBean> commonAllAppsArrayList = new ArrayList<>();
    public static ArrayList<AppDataBean> withoutBannersArrayList = new ArrayList<>();
}
