package app.explanation.component;

import app.models.Language;

import com.github.javaparser.ast.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * A statement or block of the submitted code that can be explained, with the components nested in
 * it.
 */
public abstract class Component {

    private final transient Node node;
    /**
     * Filled by ExplanationGenerator while it walks the tree, in source order.
     */
    private final List<Component> components = new ArrayList<>();
    protected WrittenExplanation explanation;

    public Component(Node node) {
        this.node = node;
    }

    /**
     * Leaves the node null.
     */
    public Component() {
        this(null);
    }

    public Node getNode() {
        return node;
    }

    public List<Component> getComponents() {
        return components;
    }

    public abstract String getType(Language language);

    /**
     * Expected to run only after getComponents() holds all nested components.
     */
    public abstract WrittenExplanation createWrittenExplanation(Language language);
}
