package unnamed;

/** The event builder under the name the dispatcher's callbacks use. */
public class MetricEvent extends EventBuilder {
    public MetricEvent(int type, String name) {
        super(type, name);
    }
}
