/*
 * Formats money with the default locale's currency format in the currency given by its ISO 4217
 * code. The fraction digits follow that currency. An unrecognised code makes Currency.getInstance
 * throw IllegalArgumentException.
 */
package core.commerce.app.formatting;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;

public final class CurrencyFormatter {
    /** The amount in the default locale's currency format, in the given currency ("$25.00"). */
    public static String format(BigDecimal amount, String currencyCode) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(amount);
    }
}
