package app.models;

/**
 * Language in which the explanations are written.
 */
public enum Language {
    /**
     * Constant names are the values clients send, so renaming one changes the request format.
     */
    German,
    English
}
