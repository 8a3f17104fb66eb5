package unnamed;

/** The currency the fission screens show amounts in (behind DataStore). */
public interface Measurement {
    String formatValue(double value);

    void add(String unit, double rate, int decimals);

    double convert(double value);

    int getCount();

    String getUnit();
}
