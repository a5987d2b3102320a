/*
 * Finds a display symbol for a currency code by pairing each currency with a locale that uses it.
 * buildLocaleCurrencyMap walks every available locale and keys a TreeMap by currency. The map is
 * ordered by code through CurrencyComparator, which calls back into compareCurrencies here.
 * getCurrencySymbol builds that map, looks up the currency, and asks it for its symbol in the
 * matched locale. No state is held between calls.
 */
package app.glide;

import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyUtils {

    /**
     * The constructor is private, so the instance methods are reached through this field.
     */
    public static final CurrencyUtils INSTANCE = new CurrencyUtils();

    private CurrencyUtils() {
    }

    /**
     * Builds the whole locale map on every call. Currency.getInstance throws
     * IllegalArgumentException for a code that is not a known currency. A currency that no
     * locale uses takes its symbol in the default locale.
     */
    public final String getCurrencySymbol(String currencyCode) {
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        TreeMap<Currency, Locale> localeByCurrency = buildLocaleCurrencyMap();
        Currency currency = Currency.getInstance(currencyCode);
        Intrinsics.checkNotNullExpressionValue(currency, "getInstance(...)");
        Locale locale = localeByCurrency.get(currency);
        if (locale == null) {
            locale = Locale.getDefault();
        }
        // Code and symbol are also printed to standard output, giving USD:-$ when the matched
        // locale writes a dollar sign.
        String str = ":-" + currency.getSymbol(locale);
        System.out.println(currencyCode + str);
        return currency.getSymbol(locale);
    }

    public final TreeMap<Currency, Locale> buildLocaleCurrencyMap() {
        Comparator currencyComparator = new CurrencyComparator();
        TreeMap<Currency, Locale> treeMap = new TreeMap<>(currencyComparator);
        Locale[] availableLocales = Locale.getAvailableLocales();
        int length = availableLocales.length;
        int i = 0;
        while (i < length) {
            Locale locale = availableLocales[i];
            i++;
            try {
                Currency currency = Currency.getInstance(locale);
                // put replaces the locale already stored for a currency, so the last matching
                // locale in available-locale order wins. getInstance throws when a locale's
                // country is missing or unsupported, and a null currency makes the comparator
                // throw. Both cases land in the catch.
                treeMap.put(currency, locale);
            } catch (Exception e) {
                // locales without a usable currency are skipped
            }
        }
        return treeMap;
    }

    public static int compareCurrencies(Currency currency, Currency currency2) {
        return compareCurrencyCodes(currency, currency2);
    }

    private static final int compareCurrencyCodes(Currency currency, Currency currency2) {
        String currencyCode = currency.getCurrencyCode();
        String currencyCode2 = currency2.getCurrencyCode();
        Intrinsics.checkNotNullExpressionValue(currencyCode2, "getCurrencyCode(...)");
        // Plain String order on codes: EUR against USD gives a negative result. Equal codes give
        // 0, so the map holds one entry per currency.
        return currencyCode.compareTo(currencyCode2);
    }
}
