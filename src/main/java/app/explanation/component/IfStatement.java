/*
 * Explains an if statement by embedding the source text of its condition in a sentence about the
 * block that follows.
 */
package app.explanation.component;

import app.models.Language;

import com.github.javaparser.ast.stmt.IfStmt;

public class IfStatement extends Component {

    private final transient IfStmt ifStmt;

    public IfStatement(IfStmt ifStmt) {
        super(ifStmt);
        this.ifStmt = ifStmt;
    }


    @Override
    public String getType(Language language) {
        return language == Language.German ? "If-Verzweigung" : "If Statement";
    }

    @Override
    public WrittenExplanation createWrittenExplanation(Language language) {
        // The text mentions only the then branch; an else branch is not described here.
        String germanDescription = "Falls die Bedingung "+ ifStmt.getCondition().toString() +" erf&uuml;llt ist, wird der Block direkt nach dem if ausgef&uuml;hrt.";
        String englishDescription = "If condition "+ ifStmt.getCondition().toString() +" is true the block right after the if condition will be executed.";
        String description = language == Language.German ? germanDescription : englishDescription;

        // For if (x > 0) the English text reads "If condition x > 0 is true the block right after
        // the if condition will be executed."
        this.explanation = WrittenExplanation.from(ifStmt.getRange().get(),
                ifStmt.toString(), getType(language), description);
        return this.explanation;
    }
}
