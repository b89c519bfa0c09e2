package ya

import com.google.android.gms.wallet.WalletConstants

/** The Google Pay environment the app pays in: the test environment, as no live merchant is set up. */
object GoogleEnvironment {
    @JvmStatic
    fun get(): Int = WalletConstants.ENVIRONMENT_TEST
}
