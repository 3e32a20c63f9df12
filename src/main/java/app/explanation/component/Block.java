/*
 * Wraps a JavaParser block statement and describes it by what encloses it: the then or else branch
 * of an if statement, a method body, the body of a while, for or do loop, or a plain block. The
 * label from getType and the sentence from createWrittenExplanation follow the same parent checks.
 * The explanation object reuses getType, so the two stay in step. German text writes umlauts and ß
 * as HTML entities.
 */
package app.explanation.component;

import app.models.Language;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.DoStmt;
import com.github.javaparser.ast.stmt.ForStmt;
import com.github.javaparser.ast.stmt.IfStmt;
import com.github.javaparser.ast.stmt.WhileStmt;

public class Block extends Component {

    private final transient BlockStmt blockStmt;

    public Block(BlockStmt blockStmt) {
        super(blockStmt);
        this.blockStmt = blockStmt;
    }

    @Override
    public String getType(Language language) {
        // The call to get() assumes the block has a parent; a detached BlockStmt would throw
        // NoSuchElementException here.
        Node parentNode = blockStmt.getParentNode().get();
        if (parentNode instanceof IfStmt) {
            // Identity with the then statement tells the then branch apart from the else branch.
            // Any other block under an IfStmt is taken to be the else block.
            if (((IfStmt) parentNode).getThenStmt() == blockStmt) {
                return language == Language.German ? "\"Dann\"-Block der If-Verzweigung" : "Then Block of If Statement";
            }
            return language == Language.German ? "Else-Block der If-Verzweigung" : "Else Block of If Statement";
        } else if (parentNode instanceof MethodDeclaration) {
            return language == Language.German ? "Methoden-K&ouml;rper" : "Method Body";
        } else if (parentNode instanceof WhileStmt || parentNode instanceof ForStmt || parentNode instanceof DoStmt) {
            return language == Language.German ? "Schleifen-K&ouml;rper" : "Loop Body";
        }
        // The fallback label is the same in both languages.
        return "Block";
    }

    @Override
    public WrittenExplanation createWrittenExplanation(Language language) {
        String explanationText = "";
        Node parentNode = blockStmt.getParentNode().get();

        if (parentNode instanceof IfStmt) {
            explanationText = ((IfStmt) parentNode).getThenStmt() == blockStmt ?
                    (language == Language.German ? "Anweisungen bei erf&uuml;llter Bedingung" : "Instructions if conditions are met") :
                    (language == Language.German ? "Anweisungen wenn Bedingung nicht erf&uuml;llt" : "Instructions if conditions are not met");
        } else if (parentNode instanceof MethodDeclaration) {
            explanationText = language == Language.German ? "Anweisungen der Methode" : "Instructions of the method";
        } else if (parentNode instanceof WhileStmt || parentNode instanceof ForStmt || parentNode instanceof DoStmt) {
            explanationText = language == Language.German ? "Sich wiederholende Anweisungen der Schleife" : "Repeating instructions inside the loop";
        } else {
            explanationText = language == Language.German ? "Anweisungen innerhalb des Blocks" : "Instructions inside the block";
        }

        // The result is stored in the inherited explanation field and also returned.
        // getRange().get() needs the node to carry position information from parsing.
        this.explanation = WrittenExplanation.from(blockStmt.getRange().get(),
                blockStmt.toString(), getType(language), explanationText);
        return this.explanation;
    }
}
