package app.explanation.component;

import app.models.Language;

import com.github.javaparser.ast.stmt.BreakStmt;

/**
 * Describes a break statement with a fixed sentence in German or English, taking only the source
 * range and text from the wrapped node.
 */
public class Break extends Component {

    private final transient BreakStmt breakStmt;

    public Break(BreakStmt breakStmt) {
        super(breakStmt);
        this.breakStmt = breakStmt;
    }

    @Override
    public String getType(Language language) {
        return language == Language.German ? "Break-Anweisung" : "Break Statement";
    }

    @Override
    public WrittenExplanation createWrittenExplanation(Language language) {
        String germanDescription = "Die break-Anweisung beendet die Ausf&uuml;hrung der Schleife oder Switch-Mehrfach-Verzweigung, in welcher sie sich befindet.";
        String englishDescription = "The break statement ends execution of the enclosing loop or switch case statement.";
        // Any language other than German gets the English text.
        String description = language == Language.German ? germanDescription : englishDescription;

            // The stored explanation carries the statement's range, its source text, the type
            // label and the description.
            this.explanation = WrittenExplanation.from(breakStmt.getRange().get(),
                    breakStmt.toString(), getType(language), description);
            return this.explanation;
    }
}
