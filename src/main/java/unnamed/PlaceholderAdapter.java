package unnamed;

class PlaceholderAdapter extends AbstractTask {

    protected PlaceholderAdapter() {
        super(null);
    }
}
