package app.exception;

/**
 * Error body sent to the client in place of a result.
 */
public class ExceptionResponse {

    /**
     * The only field of the error body, sent as {"message": ...}.
     */
    private final String message;

    public ExceptionResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
