package app.exception;

/**
 * Turns an exception into the error body the controllers send.
 */
public class ExceptionMapper {

    public static ExceptionResponse mapExceptionToResponse(Exception exception) {
        String message = exception.getMessage();
        // Falls back to the exception's simple class name, so the body never carries a null
        // message.
        return new ExceptionResponse(message != null ? message : exception.getClass().getSimpleName());
    }
}
