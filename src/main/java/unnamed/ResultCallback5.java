package unnamed;

public interface ResultCallback5 {
    void onSuccess(String res);

    void onFailure(String res);
}
