package app.mermaid;

/**
 * Response body of the diagram endpoint: the Mermaid source of the diagram.
 */
public class DiagramResponse {

    /**
     * Full Mermaid text, starting with the classDiagram header line.
     */
    private final String diagram;

    public DiagramResponse(String diagram) {
        this.diagram = diagram;
    }

    public String getDiagram() {
        return diagram;
    }
}
