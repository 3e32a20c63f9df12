/*
 * Runs PMD's Java quickstart rule set over submitted source, read as Java 17, and turns each
 * reported violation into a PmdViolation with rule name, message and line span. The code is added
 * as one in-memory file named Code.java.
 */
package app.pmd;

import java.util.List;
import java.util.stream.Collectors;

import net.sourceforge.pmd.PMDConfiguration;
import net.sourceforge.pmd.PmdAnalysis;
import net.sourceforge.pmd.lang.document.FileId;
import net.sourceforge.pmd.lang.java.JavaLanguageModule;
import net.sourceforge.pmd.reporting.Report;

/**
 * Runs PMD's quickstart rules on submitted code.
 */
public class PmdAnalyzer {

    public List<PmdViolation> getAnalysis(PmdAnalysisRequest pmdAnalysisRequest) {
        PMDConfiguration configuration = new PMDConfiguration();
        configuration.setDefaultLanguageVersion(JavaLanguageModule.getInstance().getVersion("17"));
        configuration.addRuleSet("rulesets/java/quickstart.xml");
        // No incremental-analysis cache is read or written between requests.
        configuration.setIgnoreIncrementalAnalysis(true);
        // Closing the analysis releases its resources once the list is built.
        try (PmdAnalysis pmdAnalysis = PmdAnalysis.create(configuration)) {
            pmdAnalysis.files().addSourceFile(FileId.fromPathLikeString("Code.java"), pmdAnalysisRequest.getCode());
            Report report = pmdAnalysis.performAnalysisAndCollectReport();
            return report.getViolations().stream()
                    .map(violation -> new PmdViolation(violation.getRule().getName(), violation.getDescription(),
                            violation.getBeginLine(), violation.getEndLine()))
                    .collect(Collectors.toList());
        }
    }
}
