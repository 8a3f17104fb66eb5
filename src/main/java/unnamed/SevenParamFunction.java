package unnamed;

import kotlin.Function;

/**
 * 六参数函数
 *
 * <p>表示一个接受六个参数并返回 R 类型值的函数类型。
 *
 */
public interface SevenParamFunction<P1, P2, P3, P4, P5, P6, R> extends Function<R> {
}
