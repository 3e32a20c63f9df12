/*
 * Parses submitted code with JavaParser, turns each supported statement or block into a Component,
 * and asks each one for its written explanation in the requested language. collectComponents walks
 * the syntax tree depth first, so the returned list is in source order with an enclosing component
 * before the ones nested in it. It also appends each component to the child list of its nearest
 * enclosing component. createComponent decides which node kinds get a component.
 */
package app.explanation;

import app.explanation.component.Block;
import app.explanation.component.Break;
import app.explanation.component.CaseEntry;
import app.explanation.component.Component;
import app.explanation.component.DoWhileLoop;
import app.explanation.component.ForEachLoop;
import app.explanation.component.ForLoop;
import app.explanation.component.IfStatement;
import app.explanation.component.Return;
import app.explanation.component.Switch;
import app.explanation.component.WhileLoop;
import app.explanation.component.WrittenExplanation;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ParseResult;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.BreakStmt;
import com.github.javaparser.ast.stmt.DoStmt;
import com.github.javaparser.ast.stmt.ForEachStmt;
import com.github.javaparser.ast.stmt.ForStmt;
import com.github.javaparser.ast.stmt.IfStmt;
import com.github.javaparser.ast.stmt.ReturnStmt;
import com.github.javaparser.ast.stmt.SwitchEntry;
import com.github.javaparser.ast.stmt.SwitchStmt;
import com.github.javaparser.ast.stmt.WhileStmt;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Explains every statement and block of submitted code that has a component.
 */
public class ExplanationGenerator {

    public List<WrittenExplanation> generateExplanation(ExplanationRequest explanationRequest) {
        // Parse failures are reported in the result rather than thrown, so success is checked
        // explicitly and only the first problem's message is passed on.
        ParseResult<CompilationUnit> parseResult = new JavaParser().parse(explanationRequest.getCode());
        if (!parseResult.isSuccessful()) {
            throw new IllegalArgumentException(parseResult.getProblem(0).getMessage());
        }
        // Filled in pre-order by collectComponents, and this order is the order of the response.
        List<Component> components = new ArrayList<>();
        // The compilation unit has no enclosing component, hence the null parent.
        collectComponents(parseResult.getResult().get(), null, components);
        // Explanations are made only after the whole tree is walked, so every component's child
        // list is complete when it is explained.
        return components.stream()
                .map(component -> component.createWrittenExplanation(explanationRequest.getLanguage()))
                .collect(Collectors.toList());
    }

    /**
     * Walks the tree in source order and adds each component to the nearest enclosing one.
     */
    private void collectComponents(Node node, Component parent, List<Component> components) {
        // Nodes without a component, such as expressions and declarations, are still descended
        // into, and the current parent passes through them unchanged.
        Component component = createComponent(node);
        if (component != null) {
            components.add(component);
            if (parent != null) {
                parent.getComponents().add(component);
            }
            // Reassigning the local parent affects only this node's subtree. For if (c) { return
            // x; } the IfStatement receives the Block as a child, and the Block receives the
            // Return.
            parent = component;
        }
        for (Node child : node.getChildNodes()) {
            collectComponents(child, parent, components);
        }
    }

    /**
     * Returns null for node kinds that are not explained. Every method body is a BlockStmt and so
     * becomes a Block. Entries of a switch expression also become CaseEntry, attached to whatever
     * component encloses that expression.
     */
    private Component createComponent(Node node) {
        if (node instanceof BlockStmt) {
            return new Block((BlockStmt) node);
        } else if (node instanceof BreakStmt) {
            return new Break((BreakStmt) node);
        } else if (node instanceof SwitchEntry) {
            return new CaseEntry((SwitchEntry) node);
        } else if (node instanceof DoStmt) {
            return new DoWhileLoop((DoStmt) node);
        } else if (node instanceof ForEachStmt) {
            return new ForEachLoop((ForEachStmt) node);
        } else if (node instanceof ForStmt) {
            return new ForLoop((ForStmt) node);
        } else if (node instanceof IfStmt) {
            return new IfStatement((IfStmt) node);
        } else if (node instanceof ReturnStmt) {
            return new Return((ReturnStmt) node);
        } else if (node instanceof SwitchStmt) {
            return new Switch((SwitchStmt) node);
        } else if (node instanceof WhileStmt) {
            return new WhileLoop((WhileStmt) node);
        }
        return null;
    }
}
