/*
 * Holds one explanation as sent to the client; its JSON carries beginLine, endLine, code, type and
 * explanation, as the endpoint test shows.
 */
package app.explanation.component;

import com.github.javaparser.Range;

/**
 * The explanation of one component: its lines, its code, its type and the text.
 */
public class WrittenExplanation {

    private int beginLine;
    private int endLine;
    private String code;
    private String type;
    private final String explanation;

    /**
     * Sets only the text: the lines stay 0 and code and type stay null, which the tests see as
     * "null: …".
     */
    public WrittenExplanation(String explanation) {
        this.explanation = explanation;
    }

    public static WrittenExplanation from(Range range, String code, String type, String explanation) {
        WrittenExplanation writtenExplanation = new WrittenExplanation(explanation);
        writtenExplanation.beginLine = range.begin.line;
        writtenExplanation.endLine = range.end.line;
        writtenExplanation.code = code;
        writtenExplanation.type = type;
        return writtenExplanation;
    }

    public int getBeginLine() {
        return beginLine;
    }

    public int getEndLine() {
        return endLine;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getExplanation() {
        return explanation;
    }
}
