/*
 * Explains a return statement by filling a template with a description of the returned expression,
 * plus an appended question when the value is a literal null. getExpressionDescription picks the
 * wording by the kind of expression.
 */
package app.explanation.component;

import app.models.Language;

import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.stmt.ReturnStmt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.text.StringSubstitutor;

public class Return extends Component {

    private final transient ReturnStmt returnStmt;

    public Return(ReturnStmt returnStmt) {
        super(returnStmt);
        this.returnStmt = returnStmt;
    }

    @Override
    public String getType(Language language) {
        return language == Language.German ? "Return-Anweisung" : "Return Statement";
    }

    @Override
    public WrittenExplanation createWrittenExplanation(Language language) {
        String germanDescription = "Die Funktion gibt ${expression} zur&uuml;ck.${additional}";
        String englishDescription = "The function returns ${expression}.${additional}";

        Map<String, String> valuesMap = new HashMap<>();
        String additional = "";
        // Only a literal null triggers the question, and it follows the period with no space, e.g.
        // "The function returns null.Is this on purpose?"
        if (returnStmt.getExpression().isPresent() && returnStmt.getExpression().get().isNullLiteralExpr()) {
            additional = language == Language.German ? "Ist das so gewollt?" : "Is this on purpose?";
        }
        valuesMap.put("expression", getExpressionDescription(language));
        valuesMap.put("additional", additional);
        StringSubstitutor substitutor = new StringSubstitutor(valuesMap);
        String description = language == Language.German ? substitutor.replace(germanDescription) : substitutor.replace(englishDescription);

        this.explanation = WrittenExplanation.from(returnStmt.getRange().get(),
                returnStmt.toString(), getType(language), description);
        return this.explanation;
    }

    /**
     * Maps the expression kind to a phrase: none gives "nothing", a binary expression such as a +
     * b gives "the result of a + b", a method call such as f(x) gives "the return value of f(x)",
     * and anything else gives its source text.
     */
    private String getExpressionDescription(Language language) {
        Optional<Expression> optionalExpression = returnStmt.getExpression();
        String expressionDescription;
        // A bare return; takes this branch and produces "The function returns nothing."
        if (optionalExpression.isEmpty()) {
            expressionDescription = language == Language.German ? "nichts" : "nothing";
        } else if (optionalExpression.get().isBinaryExpr()) {
            expressionDescription =  language == Language.German ? "das Ergebnis von " : "the result of ";
            expressionDescription += optionalExpression.get().toString();
        } else if (optionalExpression.get().isMethodCallExpr()) {
            expressionDescription =  language == Language.German ? "den R&uuml;ckgabewert von " : "the return value of ";
            expressionDescription += optionalExpression.get().toString();
        } else {
            expressionDescription = optionalExpression.get().toString();
        }
        return expressionDescription;
    }

}
