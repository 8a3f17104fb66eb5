/*
 * Converts amounts by multiplying them by a rate and formats them with a unit prefix and a fixed
 * number of decimals. set changes all three and saves them, and the constructor reloads them;
 * without a Context the defaults are kept and nothing is saved.
 */
package unnamed;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** The game's currency (symbol, rate from dollars, decimal count), kept in prefs. */
public class CurrencyFormatImpl implements CurrencyFormat {
    private static final String KEY_UNIT = "unit";
    private static final String KEY_RATE = "rate";
    private static final String KEY_DECIMALS = "decimals";
    private KeyValueStore prefs;
    private String unit = "$";
    private double rate = 1;
    private int decimals = 2;

    public CurrencyFormatImpl(Context context) {
        if (context != null) {
            prefs = InstanceCache.getInstance(context, "fission_currency");
            unit = prefs.getString(KEY_UNIT, unit);
            // The rate is stored as a float, so a reloaded rate is the float nearest to the value
            // that was set.
            rate = prefs.getFloat(KEY_RATE, (float) rate);
            decimals = prefs.getInt(KEY_DECIMALS, decimals);
        }
    }

    @Override
    public String formatValue(double value) {
        // Rounds half to even at the set scale. With unit $, rate 1 and two decimals, 1.005
        // becomes $1.00; with rate 7 and zero decimals, 2.5 becomes 18 after the unit.
        return unit + BigDecimal.valueOf(convert(value)).setScale(decimals, RoundingMode.HALF_EVEN).toPlainString();
    }

    @Override
    public void set(String unit, double rate, int decimals) {
        this.unit = unit;
        this.rate = rate;
        this.decimals = decimals;
        if (prefs != null) {
            prefs.putString(KEY_UNIT, unit);
            prefs.putFloat(KEY_RATE, (float) rate);
            prefs.putInt(KEY_DECIMALS, decimals);
        }
    }

    @Override
    public double convert(double value) {
        return value * rate;
    }

    @Override
    public int getDecimals() {
        return decimals;
    }

    @Override
    public String getUnit() {
        return unit;
    }
}
