/*
 * Describes a for-each loop with a fixed sentence per language. Nothing from the loop enters the
 * text; only its range and source go into the explanation.
 */
package app.explanation.component;

import app.models.Language;

import com.github.javaparser.ast.stmt.ForEachStmt;

public class ForEachLoop extends Component {

    private final transient ForEachStmt forEachStmt;


    public ForEachLoop(ForEachStmt forEachStmt) {
        super(forEachStmt);
        this.forEachStmt = forEachStmt;
    }


    @Override
    public String getType(Language language) {
        return language == Language.German ? "For-Each-Schleife" : "For Each Loop";
    }

    @Override
    public WrittenExplanation createWrittenExplanation(Language language) {
        String explanationTemplateGerman = "Die for-each-Schleife l&auml;uft &uuml;ber alle Elemente einer Kollektion. Dabei l&auml;sst sich auf eine Kollektion nur lesend zugreifen und nicht schreibend oder manipulierend.";
        String explanationTemplateEnglish = "The foreach loop runs over all elements of a collection. A collection can only be accessed for reading and not for writing or manipulation.";

        // Choosing between the two templates is the only branch, and non-German languages fall to
        // English.
        String explanationString = language == Language.German ? explanationTemplateGerman : explanationTemplateEnglish;

        // The result is kept in the inherited explanation field and also returned.
        this.explanation = WrittenExplanation.from(forEachStmt.getRange().get(),
                forEachStmt.toString(), getType(language), explanationString);
        return this.explanation;
    }
}
