package unnamed;

public interface MessageFilter {
    boolean shouldPersist(AnalyticEvent event);
}
