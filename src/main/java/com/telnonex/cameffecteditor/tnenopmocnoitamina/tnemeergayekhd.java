package com.telnonex.cameffecteditor.tnenopmocnoitamina;

import android.content.Context;

/**
 * The sync service's hidden key routine. Its only caller is never started, and this build carries
 * no decoder: it decodes nothing and throws, which that caller already catches.
 */
public class tnemeergayekhd {
    public static void CIPHER_TO_DHKEY_AGREEMENT_256BIT_KEYGENERATOR(String hash, String mode, Context context) {
        // Every call throws, whatever the arguments, so any caller has to catch
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("The key routine is not part of this build");
    }
}
