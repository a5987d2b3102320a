/*
 * Orders Currency objects by currency code through CurrencyUtils; it sets the key order of the
 * locale map.
 */
package app.glide;

import java.util.Comparator;
import java.util.Currency;

public final class CurrencyComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return CurrencyUtils.compareCurrencies((Currency) first, (Currency) second);
    }
}
