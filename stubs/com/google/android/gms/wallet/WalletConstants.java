// Stand-in for com.google.android.gms.wallet.WalletConstants (play-services-wallet, not served by Maven
// Central): the Google Pay environments.
package com.google.android.gms.wallet;

public final class WalletConstants {

    /**
     * Package-private here, but public in the real class.
     */
    static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
