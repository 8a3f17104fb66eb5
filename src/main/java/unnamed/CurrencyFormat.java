/*
 * Defines how amounts are converted by a rate and formatted with a unit and a decimal count.
 */
package unnamed;

/** The currency the fission screens show amounts in (behind DataStore). */
public interface CurrencyFormat {
    String formatValue(double value);

    void set(String unit, double rate, int decimals);

    double convert(double value);

    int getDecimals();

    String getUnit();
}
