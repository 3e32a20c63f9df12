package app.explanation;

import app.models.Language;

/**
 * Request body of the explanation endpoint: the code and the language of the explanations.
 */
public class ExplanationRequest {

    private String code;
    /**
     * Bound from the enum constant name, e.g. "English".
     */
    private Language language;

    public String getCode() {
        return code;
    }

    /**
     * The whole text is parsed as one compilation unit, so a bare statement is not accepted.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }
}
