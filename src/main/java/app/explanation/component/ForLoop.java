package app.explanation.component;

import app.models.Language;

import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.expr.BinaryExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.UnaryExpr;
import com.github.javaparser.ast.stmt.ForStmt;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.text.StringSubstitutor;

/**
 * Describes a classic for loop from its first initializer, its first update and its comparison.
 */
public class ForLoop extends Component {

    private final transient ForStmt forStmt;

    public ForLoop(ForStmt forStmt) {
        super(forStmt);
        this.forStmt = forStmt;
    }


    @Override
    public String getType(Language language) {
        return language == Language.German ? "For-Schleife" : "For Loop";
    }

    @Override
    public WrittenExplanation createWrittenExplanation(Language language) {
        // general idea for explanation:
        // + start node (get first expression)
        // + type of operator (e.g. for (int i = 0; i < n; i++)
        // this means: we start at zero and increase until we reach i < n i.e. n-1 incrementally)

        // get expression in for loop parenths
        if(forStmt.getCompare().isEmpty() || !forStmt.getCompare().get().isBinaryExpr()) {
            // A loop with no comparison, such as for(;;), or a non-binary comparison returns a
            // fixed German message whatever the language.
            return new WrittenExplanation("Die Schleife beinhaltet keinen Ausdruck der wahr oder falsch sein kann.");
        }

        Map<String, String> subDescriptions = new HashMap<>();
        Expression start = forStmt.getCompare().get().asBinaryExpr().getLeft();
        Expression end = forStmt.getCompare().get().asBinaryExpr().getRight();

        String explanationTemplateGerman = "Die Schleife l&auml;uft &uuml;ber alle Werte von ${start} ${update} bis ${end}.";
        String explanationTemplateEnglish = "The loop iterates from ${start} ${update} until ${end}.";

        // Only the first initializer is used; an empty init section starts from the compared value.
        subDescriptions.put("start", forStmt.getInitialization().getFirst().orElse(start).toString());
        subDescriptions.put("update", getUpdateDescription(forStmt.getUpdate(), language));
        subDescriptions.put("end", getLastValue(language));

        StringSubstitutor stringSubstitutor = new StringSubstitutor(subDescriptions);

        String explanationString = stringSubstitutor.replace(language == Language.German ? explanationTemplateGerman : explanationTemplateEnglish);

        this.explanation = WrittenExplanation.from(forStmt.getRange().get(),
                forStmt.toString(), getType(language), explanationString);
        return this.explanation;
    }

    private String getLastValue(Language language) {
        BinaryExpr compare = forStmt.getCompare().get().asBinaryExpr();
        // A literal bound becomes the last value reached. For example, i < 10 gives " = 9".
        if (compare.getRight().isIntegerLiteralExpr()) {
            int lastValue = getLastNumberValue(compare);
            return " = " + lastValue;
        } else {
            return getBoundDescription(compare, language);
        }
    }

    private int getLastNumberValue(BinaryExpr compare) {
        int rightNumber = compare.getRight().asIntegerLiteralExpr().asNumber().intValue();
        int exclusionOffset;
        switch (compare.getOperator()) {
            case GREATER:
                // Strict comparisons stop one step before the literal: > 0 gives 1 and < 10 gives
                // 9. Every other operator keeps the literal unchanged.
                exclusionOffset = 1;
                break;
            case LESS:
                exclusionOffset = -1;
                break;
            default:
                exclusionOffset = 0;
        }
        return rightNumber + exclusionOffset;
    }

    private String getBoundDescription(BinaryExpr compare, Language language) {
        switch (compare.getOperator()) {
            case GREATER_EQUALS:
            case LESS_EQUALS:
                return language == Language.German ? "einschlie&szlig;lich dem Wert von " + compare.getRight().toString() : "the value of " + compare.getRight().toString();
            default:
                // Strict and non-relational operators both fall through to "last value before".
                return language == Language.German ? "zum letzten Wert vor " + compare.getRight().toString() : " the last value before " + compare.getRight().toString();
        }
    }

    private String getUpdateDescription(NodeList<Expression> updateExpressions, Language language) {
        // assuming there is only one update expression
        UnaryExpr.Operator operator = updateExpressions.getFirst().filter(Expression::isUnaryExpr)
                .map(exp -> exp.asUnaryExpr().getOperator()).orElse(null);

        if (UnaryExpr.Operator.POSTFIX_INCREMENT.equals(operator)) {
            return language == Language.German ? "aufw&auml;rts" : "incrementally";
        } else if (UnaryExpr.Operator.POSTFIX_DECREMENT.equals(operator)) {
            return language == Language.German ? "abw&auml;rts" : "decrementally";
        } else {
            // Prefix ++i and --i, other updates such as i += 2 and an empty update end up here,
            // because only the postfix forms are matched.
            return language == Language.German ? "auf mysteri&ouml;se Weise" : "in a mysterious way";
        }
    }

}
