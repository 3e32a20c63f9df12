package app.pmd;

import jakarta.validation.constraints.NotBlank;

/**
 * Request body of the analysis endpoint: the code to analyse.
 */
public class PmdAnalysisRequest {

    /**
     * Empty or whitespace-only code breaks this constraint, and the endpoint test expects 400 for
     * it.
     */
    @NotBlank
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
