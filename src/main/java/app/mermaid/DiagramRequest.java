package app.mermaid;

/**
 * Request body of the diagram endpoint: the code to draw.
 */
public class DiagramRequest {

    /**
     * Parsed as a whole Java compilation unit.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
