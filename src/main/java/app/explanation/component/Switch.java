/*
 * Explains a switch statement by counting its entries and naming its selector in a substituted
 * template.
 */
package app.explanation.component;

import app.models.Language;

import com.github.javaparser.ast.stmt.SwitchStmt;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.text.StringSubstitutor;

public class Switch extends Component {

    private final transient SwitchStmt switchStmt;

    public Switch(SwitchStmt switchStmt) {
        super(switchStmt);
        this.switchStmt = switchStmt;
    }

    @Override
    public String getType(Language language) {
        return language == Language.German ? "Switch-Mehrfach-Verzweigung" : "Switch Case Statement";
    }

    @Override
    public WrittenExplanation createWrittenExplanation(Language language) {
        String germanDescription = "Mehrfache Fallunterscheidung mit ${count} unterschiedlichen F&auml;llen, auf die ${expression} gepr&uuml;ft wird.";
        String englishDescription = "A switch case with ${count} different cases to validate ${expression} against.";
        Map<String, String> valuesMap = new HashMap<>();
        // getEntries includes the default entry, so switch (day) with two cases and a default
        // yields "A switch case with 3 different cases to validate day against."
        valuesMap.put("count", String.valueOf(switchStmt.getEntries().size()));
        valuesMap.put("expression", switchStmt.getSelector().toString());
        StringSubstitutor substitutor = new StringSubstitutor(valuesMap);
        String description = language == Language.German ? substitutor.replace(germanDescription) : substitutor.replace(englishDescription);

        // The range, source text and label are stored with the description in the inherited
        // explanation field.
        this.explanation = WrittenExplanation.from(switchStmt.getRange().get(),
                switchStmt.toString(), getType(language), description);
        return this.explanation;
    }
}
