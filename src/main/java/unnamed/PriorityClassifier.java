package unnamed;

public class PriorityClassifier implements Classifier {
}
