package unnamed;

public interface NtpTimeCallback {
    void onNtpTimeGet(long time);
}
