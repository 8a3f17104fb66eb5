package unnamed;

public interface PostCallback {
    void onSuccess(String res);

    void onFailure(String res);
}
