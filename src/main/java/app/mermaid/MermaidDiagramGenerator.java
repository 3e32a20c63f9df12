/*
 * Parses submitted code and writes a Mermaid classDiagram from it. For each class or interface
 * declaration there is a class line, an interface marker where needed, one line per field variable
 * and per method, and one arrow per extended or implemented type. An empty Optional means the code
 * parsed but declared no class or interface. A parse failure is thrown as IllegalArgumentException
 * with the first problem's message.
 */
package app.mermaid;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ParseResult;
import com.github.javaparser.ast.AccessSpecifier;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.type.ClassOrInterfaceType;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Draws the classes and interfaces of submitted code as a Mermaid class diagram.
 */
public class MermaidDiagramGenerator {

    public Optional<DiagramResponse> generateDiagram(DiagramRequest diagramRequest) {
        ParseResult<CompilationUnit> parseResult = new JavaParser().parse(diagramRequest.getCode());
        if (!parseResult.isSuccessful()) {
            throw new IllegalArgumentException(parseResult.getProblem(0).getMessage());
        }
        // findAll also returns nested and local classes under their simple names. Enums, records
        // and annotation types are other declaration kinds and are not drawn.
        List<ClassOrInterfaceDeclaration> types = parseResult.getResult().get().findAll(ClassOrInterfaceDeclaration.class);
        if (types.isEmpty()) {
            return Optional.empty();
        }

        StringBuilder diagram = new StringBuilder("classDiagram\n");
        for (ClassOrInterfaceDeclaration type : types) {
            String name = type.getNameAsString();
            diagram.append("    class ").append(name).append('\n');
            if (type.isInterface()) {
                diagram.append("    <<interface>> ").append(name).append('\n');
            }
            for (FieldDeclaration field : type.getFields()) {
                // A field such as private int a, b; declares two variables and yields two lines,
                // both with the field's sign.
                for (VariableDeclarator variable : field.getVariables()) {
                    // Yields lines such as "    Circle : -double r" for private double r in
                    // Circle.
                    diagram.append("    ").append(name).append(" : ").append(getVisibility(field.getAccessSpecifier()))
                            .append(variable.getType()).append(' ').append(variable.getName()).append('\n');
                }
            }
            // Constructors are not MethodDeclarations and are left out.
            for (MethodDeclaration method : type.getMethods()) {
                String parameters = method.getParameters().stream()
                        .map(parameter -> parameter.getType() + " " + parameter.getName())
                        .collect(Collectors.joining(", "));
                // The return type follows the parentheses. An interface method without a written
                // modifier gets ~, as in "Shape : ~area() double".
                diagram.append("    ").append(name).append(" : ").append(getVisibility(method.getAccessSpecifier()))
                        .append(method.getName()).append('(').append(parameters).append(") ").append(method.getType()).append('\n');
            }
            // getName is the simple name without scope or type arguments, so
            // java.util.List<String> is drawn as List. A solid arrow points from the parent, and
            // superinterfaces listed after extends are drawn the same way.
            for (ClassOrInterfaceType parent : type.getExtendedTypes()) {
                diagram.append("    ").append(parent.getName()).append(" <|-- ").append(name).append('\n');
            }
            for (ClassOrInterfaceType implemented : type.getImplementedTypes()) {
                // Implemented interfaces get the dotted realization arrow.
                diagram.append("    ").append(implemented.getName()).append(" <|.. ").append(name).append('\n');
            }
        }
        return Optional.of(new DiagramResponse(diagram.toString()));
    }

    /**
     * Maps only the modifier actually written; none at all gives ~.
     */
    private String getVisibility(AccessSpecifier accessSpecifier) {
        switch (accessSpecifier) {
            case PUBLIC:
                return "+";
            case PRIVATE:
                return "-";
            case PROTECTED:
                return "#";
            default:
                return "~";
        }
    }
}
