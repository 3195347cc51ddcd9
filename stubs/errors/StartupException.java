// Stand-in for the startup library's exception that wraps an initializer failure.
package errors;

public final class StartupException extends RuntimeException {
    public StartupException(Throwable cause) {
        super(cause);
    }
}
