/*
 * Decides whether submitted source compiles by running the system Java compiler on it entirely in
 * memory. The source comes from a string-backed file object, and every class file is written to a
 * discarded stream. Only the task's success flag is returned, and diagnostics are dropped.
 */
package app.parser;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

/**
 * Compiles submitted source in memory with the JDK's compiler to tell whether it is valid Java.
 */
public class Compiler {

    /**
     * Captures the name of the first public type, allowing any of the listed modifiers before the
     * keyword, so public final class Foo yields Foo.
     */
    private static final Pattern PUBLIC_TYPE = Pattern.compile("public\\s+(?:(?:abstract|final|sealed|strictfp)\\s+)*(?:class|interface|enum|record|@interface)\\s+(\\w+)");

    public boolean isCompileable(String code) {
        // Needs a runtime that includes the compiler; ToolProvider gives null where there is none.
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        // javac requires a public top-level type to sit in a file of the same name.
        Matcher matcher = PUBLIC_TYPE.matcher(code);
        // Source with only non-public types, such as class Foo {}, is compiled as Main.java.
        String fileName = (matcher.find() ? matcher.group(1) : "Main") + JavaFileObject.Kind.SOURCE.extension;
        JavaFileObject source = new SimpleJavaFileObject(URI.create("string:///" + fileName), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                // The string is returned as given, so ignoreEncodingErrors has no effect.
                return code;
            }
        };
        // Class files are written to memory and dropped.
        JavaFileManager fileManager = new ForwardingJavaFileManager<>(compiler.getStandardFileManager(null, null, null)) {
            @Override
            public JavaFileObject getJavaFileForOutput(Location location, String className, JavaFileObject.Kind kind, FileObject sibling) {
                // The URI only names the output object, one per generated class.
                return new SimpleJavaFileObject(URI.create("mem:///" + className + kind.extension), kind) {
                    @Override
                    public OutputStream openOutputStream() {
                        return new ByteArrayOutputStream();
                    }
                };
            }
        };
        // The empty listener keeps diagnostics off standard error, and -proc:none turns off
        // annotation processing. call() is true only when compilation ends without errors.
        return compiler.getTask(null, fileManager, diagnostic -> { }, List.of("-proc:none"), null, List.of(source)).call();
    }
}
