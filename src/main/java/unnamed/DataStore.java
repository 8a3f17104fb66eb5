package unnamed;

import com.im.fission.FissionStrings;

/**
 * 数据存储类，用于管理数据的存储和计算
 *
 */
public class DataStore {
    public static final String KEY = FissionStrings.get("");

    private static volatile DataStore instance;

    CurrencyFormat delegate;

    /**
     * 创建 DataStore 实例
     */
    private DataStore() {
        delegate = new CurrencyFormatImpl(FissionManager.getInstance().getContext());
    }

    /**
     * 获取单例实例
     *
     * @return DataStore 实例
     */
    public static DataStore getInstance() {
        if (instance == null) {
            synchronized (DataStore.class) {
                if (instance == null) {
                    instance = new DataStore();
                }
            }
        }
        return instance;
    }

    /**
     * 格式化数值
     *
     * @param result 原始数值
     * @return 格式化后的字符串
     */
    public String formatNumber(double result) {
        return delegate.formatValue(result);
    }

    /**
     * 设置货币
     *
     * @param unit     货币符号
     * @param rate     汇率
     * @param decimals 小数位数
     */
    public void setCurrency(String unit, double rate, int decimals) {
        delegate.set(unit, rate, decimals);
    }

    /**
     * 转换数值
     *
     * @param result 原始数值
     * @return 转换后的数值
     */
    public double scale(double result) {
        return delegate.convert(result);
    }

    public int getDecimals() {
        return delegate.getDecimals();
    }

    public String getUnit() {
        return delegate.getUnit();
    }
}
