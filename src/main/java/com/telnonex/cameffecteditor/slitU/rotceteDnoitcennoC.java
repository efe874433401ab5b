package com.telnonex.cameffecteditor.slitU;

/** The connection detector that the sync service declares; nothing in the app calls it. */
public class rotceteDnoitcennoC {
}
