package com.braririo.app.presentation.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.braririo.R
import com.braririo.core.CoreManager
import com.braririo.kosmo.string
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.Normalizer
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

object CommonUtils {

    private val PATTERN_COUNTRY_PREFIX = Pattern.compile("(.+)\\s+\\((.+)\\)")

    private const val PLAY_SERVICES_RESOLUTION_REQUEST = 1112

    /**
     * Metodo que comprueba si se ha instalado en el dispositivo servicios de Google sufienciente como para poder hacer pagos de Google Wallet
     * Puede arrojar una activity para actualizar los servicios de google
     */
    fun isGooglePlayServicesAvailable(context: Context?, activity: Activity?): Boolean {
        // Returns false for any result other than SUCCESS, even when a dialog is shown to let the
        // user resolve it.
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(context)
        if (result != ConnectionResult.SUCCESS) {
            // The dialog is only shown when there is an activity to host it and the error can be
            // fixed by the user.
            if (googleAPI.isUserResolvableError(result) && activity != null) {
                googleAPI.getErrorDialog(
                    activity, result,
                    PLAY_SERVICES_RESOLUTION_REQUEST
                )
                    .show()
            }
            return false
        }
        return true
    }

    /**
     * Valida un campo {@link TextInputEditText} no puede tener valores (" ") ni campos vacios
     *
     * @param editText EditText a validar
     * @param textInputLayout Layout al que está incluido el edittext
     * @param errorMessage Mensaje de error si se encuentra error en el editText
     * @return Si el texto es correcto o no
     */
    fun validTextInputEditText(
        editText: TextInputEditText, textInputLayout: TextInputLayout,
        errorMessage: String?
    ): Boolean {

        //Comprobamos que no contenga espacios en blanco ni esté vacio
        val emailText = editText.text.toString()
        // Trims every char up to the space, which covers control chars as well; a field of only
        // spaces counts as empty.
        val emailTrim = emailText.trim { it <= ' ' }

        var error = false

        //El texto está vacio
        if (emailTrim.isEmpty()) {
            error = true
            textInputLayout.isErrorEnabled = true
            textInputLayout.error = errorMessage
        } else {
            // A valid value also clears any error left from an earlier check.
            ViewUtils.resetTextInputLayout(textInputLayout)
        }

        return !error
    }


    /**
     * Compara dos arrays para determinar si son iguales en sus elementos y en el mismo orden
     *
     * @param param1 Array con elementos a comparar
     * @param params2 Array con elementos a comparar
     * @return Si ambos arrays tienen los mismos elementos y en el mismo orden
     */
    fun <T> equals(param1: Array<T>, params2: Array<T>): Boolean {

        // Only param1 is checked for null; the sizes and then each element are compared with ==,
        // so elements are matched by equals.
        if (param1 == null) return false
        if (param1.size != params2.size) {
            return false
        }

        for (i in param1.indices) {
            if (param1[i] != params2[i]) {
                return false
            }
        }

        return true
    }

    /**
     * Si se encuentra el prefijo lo extrae de una clave tipo "Japan (+13) y devuelve "+13"
     *
     * @param countryAndPrefix Cadena desde la cual extraer el prefijo
     * @return Prefijo del pais, ej "+13"
     */
    fun getPrefix(countryAndPrefix: String?): String {
        // Returns "" for null, empty or text without the "name (prefix)" shape, e.g. "Japan (+13)"
        // gives "+13".
        if (TextUtils.isEmpty(countryAndPrefix)) return ""

        val countryMatcher = PATTERN_COUNTRY_PREFIX.matcher(countryAndPrefix)

        var prefix = ""

        // The first group is greedy, so with two parenthesised parts only the last one is returned
        // as the prefix.
        if (countryMatcher.find()) {
            prefix = countryMatcher.group(2)
        }

        return prefix
    }

    /**
     * Displays the given double with two decimals in case of having decimals.
     *
     * @param price The actual price
     * @return Displays a double with decimals or without them.
     */
    fun formatPrice(price: Double): String {
        // Check if there's any decimal on the price
        return if (Math.floor(price) == price) {
            NumberFormat.getInstance(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Locale.getDefault(Locale.Category.DISPLAY)
                else
                    Locale.getDefault()
            ).format(price)
        } else
        //There's decimals, format price number with user's device current locale
        {
            val decimalFormat = NumberFormat.getInstance(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Locale.getDefault(Locale.Category.DISPLAY)
                else
                    Locale.getDefault()
            )

            // Forces two decimals so 12.5 shows as 12.50; the maximum stays the format default.
            decimalFormat.minimumFractionDigits = 2
            decimalFormat.format(price)
        }
    }

    /**
     * Muestra un dialogo con las aplicaciones donde se puede compartir el texto que enviamos
     */
    fun shareUrl(context: Context, url: String?, title: String?) {

        val intentShare = Intent(Intent.ACTION_SEND)
        intentShare.type = "text/plain"
        intentShare.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intentShare.putExtra(Intent.EXTRA_SUBJECT, title)
        intentShare.putExtra(Intent.EXTRA_TEXT, url)

        val titleDialog = context.resources.getString(R.string.share_url_to)

        context.startActivity(Intent.createChooser(intentShare, titleDialog))
    }


    /**
     * Checks if the url provided is a checkout confirmed on if a cart is purchased
     *
     * @param webView The webView where the confirmed url has been rendered
     *
     * @return True if the webView url is form a confirmed cart, false otherwise
     */
    fun shouldCloseWebView(webView: WebView?): Boolean {

        // A missing view or an empty url also counts as a reason to close.
        if (webView == null) return true

        val urlDetails = webView.url

        if (TextUtils.isEmpty(urlDetails)) return true

        val context = webView.context

        if (isPurchasedUrl(urlDetails)) return true

        // Checks if the webView url comes from a confirmed booking
        if (Pattern.compile(context.getString(R.string.url_pattern_booking_confirmed))
                .matcher(urlDetails)
                .matches()
        )
            return true

        // Checks if the webView url comes from a cancelled booking
        if (Pattern.compile(context.getString(R.string.url_pattern_booking_cancelled))
                .matcher(urlDetails)
                .matches()
        )
            return true

        // Checks if the webView url comes from a modified booking
        if (Pattern.compile(context.getString(R.string.url_pattern_booking_modified))
                .matcher(urlDetails)
                .matches()
        )
            return true

        return false
    }


    /**
     * Checks if the given url is a checkout confirmed
     *
     * @param url The url to check
     *
     * @return True if the given url is form a confirmed cart, false otherwise
     */
    fun isPurchasedUrl(url: String?): Boolean {

        // The url is checked for emptiness first, so the !! that follows cannot hit null.
        val isPurchasedCheckout = !TextUtils.isEmpty(url) &&
                Pattern.compile(R.string.url_pattern_cart_purchased.string()).matcher(url!!)
                    .matches()

        return isPurchasedCheckout
    }

    fun getCurrencySymbol(context: Context?): String {

        val currentCurrency =
            CoreManager.sharedPreferences
                .currencyCodeSelectedByUser

        // Only EUR, USD and GBP get their own symbol; any other code, or null, falls back to the
        // euro.
        if (currentCurrency.equals("EUR"))
            return "€"
        else if (currentCurrency.equals("USD"))
            return "$"
        else if (currentCurrency.equals("GBP"))
            return "£"

        return "€"
    }

    fun getCurrentCurrency(context: Context?): String {

        return CoreManager.sharedPreferences
            .currencyCodeSelectedByUser

    }

    fun getAsciiString(string: String?): String {
        // NFD splits accented letters into base letter plus marks, so removing non-ASCII keeps the
        // base, e.g. "Café" gives "Cafe"; other non-ASCII chars are removed entirely.
        val nfdNormalizedString = Normalizer.normalize(string, Normalizer.Form.NFD)
        return nfdNormalizedString.replace("[^\\p{ASCII}]".toRegex(), "")
    }

    fun getGlobSearchText(string: String): String {

        if (TextUtils.isEmpty(string)) return ""

        // Builds a case-insensitive glob, e.g. "ab c" gives "*[Aa][Bb]*[Cc]*"; each space becomes
        // a wildcard.
        val glob = StringBuilder("*")

        for (element in string) {
            val c: Char = element
            if (c == ' ') {
                glob.append("*")
            } else {
                glob.append("[" +Character.toUpperCase(c) + Character.toLowerCase(c) + "]")
            }
        }

        glob.append("*")
        return glob.toString()

    }

}
