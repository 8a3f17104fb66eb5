/*
 * Both methods fetch the DataStore singleton on every call, so the symbol and the converted
 * amounts always follow its current state.
 */
package com.android.common.page;

import unnamed.DataStore;

/** The currency the screens show: its symbol, and amounts converted from dollars. */
public class CurrencyHelper {

    public static String getSymbol() {
        return DataStore.getInstance().getUnit();
    }

    public static double convert(double amount) {
        return DataStore.getInstance().scale(amount);
    }
}
