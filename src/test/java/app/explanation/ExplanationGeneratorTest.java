/*
 * Checks the texts the components produce by running the generator on a method body wrapped in a
 * fixed class and comparing type-and-text strings. The cases pin down for-loop bounds and steps,
 * cases with and without break, and block names taken from the enclosing statement. They also
 * cover return descriptions, loops with a literal or missing condition, and German output.
 */
package app.explanation;

import app.models.Language;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Checks the components' rules through the generator.
 */
class ExplanationGeneratorTest {

    /**
     * Wraps the body in class A with m(int n, int[] values) and a second method call() that
     * returns null. Every result therefore also holds both method bodies and call's return, and
     * each entry reads as type, colon and text.
     */
    private static List<String> explain(String methodBody, Language language) {
        ExplanationRequest request = new ExplanationRequest();
        request.setCode("class A { Object m(int n, int[] values) { " + methodBody + " } Object call() { return null; } }");
        request.setLanguage(language);
        return new ExplanationGenerator().generateExplanation(request).stream()
                .map(explanation -> explanation.getType() + ": " + explanation.getExplanation())
                .collect(Collectors.toList());
    }

    @Test
    void forLoopNamesLastValue() {
        // The bound is the last value reached. For i < 10 it is 10 - 1 = 9, for i <= 10 it is 10,
        // and for i > 0 counting down it is 0 + 1 = 1.
        assertTrue(explain("for (int i = 0; i < 10; i++) n++;", Language.English)
                .contains("For Loop: The loop iterates from int i = 0 incrementally until  = 9."));
        assertTrue(explain("for (int i = 0; i <= 10; i++) n++;", Language.English)
                .contains("For Loop: The loop iterates from int i = 0 incrementally until  = 10."));
        assertTrue(explain("for (int i = 10; i > 0; i--) n++;", Language.English)
                .contains("For Loop: The loop iterates from int i = 10 decrementally until  = 1."));
        // Only i++ and i-- give a named direction; ++i and i += 2 both give "in a mysterious way".
        // A bound that is a name gives "the last value before n".
        assertTrue(explain("for (int i = 0; i < n; ++i) n++;", Language.English)
                .contains("For Loop: The loop iterates from int i = 0 in a mysterious way until  the last value before n."));
        assertTrue(explain("for (int i = 0; i < 10; i += 2) n++;", Language.English)
                .contains("For Loop: The loop iterates from int i = 0 in a mysterious way until  = 9."));
        // With no initializer the start shown is the compared name, n.
        assertTrue(explain("for (; n < 10;) n++;", Language.English)
                .contains("For Loop: The loop iterates from n in a mysterious way until  = 9."));
        // A for without a condition yields the same fixed German text with a null type as a
        // literal while condition, whatever language was asked for.
        assertTrue(explain("for (;;) n++;", Language.English)
                .contains("null: Die Schleife beinhaltet keinen Ausdruck der wahr oder falsch sein kann."));
    }

    @Test
    void caseEntryTellsBreakFromFallThrough() {
        List<String> explanations = explain("switch (n) { case 1: n = 2; break; case 2: n = 3; }", Language.English);
        // The sublist drops m's body at the front and call's body and return at the end. That
        // leaves the switch, the first case, the break nested in it, and the fall-through case, in
        // source order.
        assertEquals(List.of(
                "Switch Case Statement: A switch case with 2 different cases to validate n against.",
                "Case: Case with a break statement. After executing all statements in this case block the switch-case will be terminated.",
                "Break Statement: The break statement ends execution of the enclosing loop or switch case statement.",
                "Case: Case without a break statement. The next statement after n = 3; will be executed."),
                explanations.subList(1, explanations.size() - 2));
    }

    @Test
    void blockIsNamedAfterItsParent() {
        // Each block's type comes from what holds it: the method, the then and else branches of
        // the if, and the while.
        List<String> explanations = explain("if (n > 0) { n++; } else { n--; } while (n < 5) { n++; }", Language.English);
        assertTrue(explanations.containsAll(List.of(
                "Method Body: Instructions of the method",
                "Then Block of If Statement: Instructions if conditions are met",
                "Else Block of If Statement: Instructions if conditions are not met",
                "While Loop: Loop continues while n < 5 remains true.",
                "Loop Body: Repeating instructions inside the loop")), explanations.toString());
    }

    @Test
    void returnDescribesItsExpression() {
        // A method call is described as its return value, any other expression as a result, and a
        // bare return as returning nothing.
        assertTrue(explain("return call();", Language.English).contains("Return Statement: The function returns the return value of call()."));
        assertTrue(explain("return n + 1;", Language.English).contains("Return Statement: The function returns the result of n + 1."));
        assertTrue(explain("if (n > 0) return;", Language.English).contains("Return Statement: The function returns nothing."));
    }

    @Test
    void whileLoopWithLiteralConditionGetsFixedMessage() {
        // A literal condition such as true gets the fixed German text and a null type even when
        // English is requested.
        assertTrue(explain("while (true) { n++; }", Language.English)
                .contains("null: Die Schleife beinhaltet keinen Ausdruck der wahr oder falsch sein kann."));
    }

    @Test
    void germanTexts() {
        // German texts use HTML entities such as &auml; instead of umlauts, so they are compared
        // in that form.
        List<String> explanations = explain("do { n++; } while (running()); return null;", Language.German);
        assertTrue(explanations.containsAll(List.of(
                "Do-While-Schleife: Die Schleife l&auml;uft solange wie running() wahr ist. Der do-Block der Schleife wird mindestens einmal am Anfang ausgef&uuml;hrt unabh&auml;ngig davon ob die Bedingung erf&uuml;llt ist.",
                "Return-Anweisung: Die Funktion gibt null zur&uuml;ck.Ist das so gewollt?")), explanations.toString());
    }
}
