/*
 * Task subclass whose execute does nothing; it passes null to the base constructor.
 */
package unnamed;

class PlaceholderAdapter extends AbstractTask {

    protected PlaceholderAdapter() {
        super(null);
    }

    @Override
    public void execute() {
    }
}
