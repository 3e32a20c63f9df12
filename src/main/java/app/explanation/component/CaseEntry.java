/*
 * Explains one switch entry, choosing between a break wording and a no-break wording. Only the
 * no-break wording names the entry's last statement. Both texts are templates that
 * StringSubstitutor fills from a map built before substitution.
 */
package app.explanation.component;

import app.models.Language;

import com.github.javaparser.ast.stmt.Statement;
import com.github.javaparser.ast.stmt.SwitchEntry;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.text.StringSubstitutor;

public class CaseEntry extends Component {

    private final transient SwitchEntry switchEntryStmt;

    public CaseEntry(SwitchEntry switchEntryStmt) {
        super(switchEntryStmt);
        this.switchEntryStmt = switchEntryStmt;
    }


    @Override
    public String getType(Language language) {
        // The label is "Case" in both languages, and default entries get it too.
        return "Case";
    }

    @Override
    public WrittenExplanation createWrittenExplanation(Language language) {
        String germanDescription = containsBreakStatement()
                ? "Case mit einer Break-Anweisung. Nachdem alle Anweisungen im Case-Block ausgef&uuml;hrt wurden, wird die Switch-Mehrfach-Verzweigung verlassen."
                : "Case hat keine Break-Anweisung. Es wird weiter gemacht mit der n&auml;chsten Anweisung${lastStatement}.";
        String englishDescription = containsBreakStatement()
                ? "Case with a break statement. After executing all statements in this case block the switch-case will be terminated."
                : "Case without a break statement. The next statement${lastStatement} will be executed.";
        Map<String, String> valuesMap = new HashMap<>();

        // For an entry ending in x++; the English text reads "The next statement after x++; will
        // be executed."; an entry with no statements, such as a fall-through label, drops the
        // phrase.
        if (switchEntryStmt.getStatements().size() > 0) {
            String lastStatement = language == Language.German ? " nach " : " after ";
            lastStatement += switchEntryStmt.getStatement(switchEntryStmt.getStatements().size() - 1);
            valuesMap.put("lastStatement", lastStatement);
        } else {
            valuesMap.put("lastStatement", "");
        }

        StringSubstitutor substitutor = new StringSubstitutor(valuesMap);
        String description = language == Language.German ? substitutor.replace(germanDescription) : substitutor.replace(englishDescription);
        this.explanation = WrittenExplanation.from(switchEntryStmt.getRange().get(),
                switchEntryStmt.toString(), getType(language), description);
        return this.explanation;
    }

    private boolean containsBreakStatement() {
        // Only exactly one break counts as having a break, so none or two give the no-break
        // wording. Breaks inside nested blocks are not seen, because only the entry's top-level
        // statements are streamed.
        return switchEntryStmt.getStatements().stream().filter(Statement::isBreakStmt).count() ==1;
    }
}
