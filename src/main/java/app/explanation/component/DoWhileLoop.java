/*
 * Explains a do-while loop by inserting its condition into a template. It adds "is true" (German
 * "wahr") unless the condition is a binary expression, and notes that the body runs at least once.
 */
package app.explanation.component;

import app.models.Language;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.expr.BinaryExpr;
import com.github.javaparser.ast.stmt.DoStmt;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.text.StringSubstitutor;

public class DoWhileLoop extends Component {

    private final transient DoStmt doStmt;

    public DoWhileLoop(DoStmt doStmt) {
        // No node is passed to the superclass constructor; getNode below returns the stored
        // statement instead.
        this.doStmt = doStmt;
    }

    @Override
    public Node getNode() {
        return doStmt;
    }


    @Override
    public String getType(Language language) {
        return language == Language.German ? "Do-While-Schleife" : "Do While Loop";
    }

    @Override
    public WrittenExplanation createWrittenExplanation(Language language) {

        String explanationTemplateGerman = "Die Schleife l&auml;uft solange wie ${condition}${booleanConditional} ist. Der do-Block der Schleife wird mindestens einmal am Anfang ausgef&uuml;hrt unabh&auml;ngig davon ob die Bedingung erf&uuml;llt ist.";
        String explanationTemplateEnglish = "Loop continues as long as ${condition}${booleanConditional}. The do block of the loop will be executed at least once in the beginning regardless whether the condition is satisfied or not.";
        String booleanConditionalPhrase;

        // A binary condition such as i < 10 reads on its own ("as long as i < 10"), while a name
        // such as running becomes "as long as running is true".
        if (doStmt.getCondition() instanceof BinaryExpr) {
            booleanConditionalPhrase = "";
        } else {
            booleanConditionalPhrase = language == Language.German ? " wahr" : " is true";
        }

        Map<String, String> subDescriptions = new HashMap<>();
        subDescriptions.put("condition", doStmt.getCondition().toString());
        subDescriptions.put("booleanConditional", booleanConditionalPhrase);
        StringSubstitutor substitutor = new StringSubstitutor(subDescriptions);

        // StringSubstitutor replaces ${condition} and ${booleanConditional} from the map. The two
        // sit side by side with no space between them, so the phrase carries its own leading
        // space.
        String explanationString = substitutor.replace(language == Language.German ? explanationTemplateGerman : explanationTemplateEnglish);

        this.explanation = WrittenExplanation.from(doStmt.getRange().get(),
                doStmt.toString(), getType(language), explanationString);

        return this.explanation;
    }
}
