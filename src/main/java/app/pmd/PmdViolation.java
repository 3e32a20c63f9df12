/*
 * One PMD violation; its JSON has rule, description, beginLine and endLine, as the endpoint test
 * shows.
 */
package app.pmd;

/**
 * One rule violation that PMD found, with the lines it spans.
 */
public class PmdViolation {

    private final String rule;
    private final String description;
    /**
     * Lines are as PMD reports them, and a one-line violation has equal bounds, such as 3 and 3.
     */
    private final int beginLine;
    private final int endLine;

    public PmdViolation(String rule, String description, int beginLine, int endLine) {
        this.rule = rule;
        this.description = description;
        this.beginLine = beginLine;
        this.endLine = endLine;
    }

    public String getRule() {
        return rule;
    }

    public String getDescription() {
        return description;
    }

    public int getBeginLine() {
        return beginLine;
    }

    public int getEndLine() {
        return endLine;
    }
}
