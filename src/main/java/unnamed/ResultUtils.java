package unnamed;

public final class ResultUtils {
    public static Throwable extractThrowable(ResultFailure result) {
        return result.getException();
    }
}
