/*
 * Explains a while loop from its condition, but only when that condition is a binary expression, a
 * method call or a plain name. Any other condition, such as a literal true, gets a fixed German
 * message without range or source.
 */
package app.explanation.component;

import app.models.Language;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.stmt.WhileStmt;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.text.StringSubstitutor;

public class WhileLoop extends Component {

    final transient WhileStmt whileStmt;

    public WhileLoop(WhileStmt whileStmt) {
        // The statement is not handed to the superclass constructor; getNode returns this field
        // instead.
        this.whileStmt = whileStmt;
    }


    @Override
    public String getType(Language language) {
        return language == Language.German ? "While-Schleife" : "While Loop";
    }

    @Override
    public Node getNode() {
        return whileStmt;
    }

    @Override
    public WrittenExplanation createWrittenExplanation(Language language) {
        if (!containsBooleanExpression()) {
            return new WrittenExplanation("Die Schleife beinhaltet keinen Ausdruck der wahr oder falsch sein kann.");
        }

        String germanDescription = "Die Schleife l&auml;uft solange wie ${condition} ${booleanConditional}ist.";
        String englishDescription = "Loop continues while ${condition} remains true.";

        Map<String, String> valuesMap = new HashMap<>();

        if (getComponents().get(0) != null) {
            valuesMap.put("condition", whileStmt.getCondition().toString());
        }
        // The English template always says "remains true", so only German fills
        // booleanConditional: "solange wie running wahr ist." versus "solange wie i < n ist."
        if (!whileStmt.getCondition().isBinaryExpr() && language == Language.German) {
            valuesMap.put("booleanConditional", "wahr ");
        } else {
            valuesMap.put("booleanConditional", "");
        }

        // The static StringSubstitutor.replace applies the map directly, and a key left out of the
        // map stays as the literal ${...} placeholder.
        String explanation = language == Language.German ? StringSubstitutor.replace(germanDescription, valuesMap) : StringSubstitutor.replace(englishDescription, valuesMap);

        this.explanation = WrittenExplanation.from(whileStmt.getRange().get(),
                whileStmt.toString(), getType(language), explanation);
        return this.explanation;
    }

    private boolean containsBooleanExpression() {
        return whileStmt.getCondition().isBinaryExpr() || whileStmt.getCondition().isMethodCallExpr() || whileStmt.getCondition().isNameExpr();
    }


}
