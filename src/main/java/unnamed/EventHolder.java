package unnamed;

public class EventHolder {

    private UnityAdapter callback;

    public EventHolder(UnityAdapter callback) {
        this.callback = callback;
    }

    public void onComplete() {
    }

}
