package app.text;

/**
 * Thrown by TextLayoutBuilder.build() when the StaticLayout cannot be made; carries the cause.
 */
public final class LayoutBuildException extends Exception {

    public LayoutBuildException(Throwable cause) {
        super("Error thrown initializing StaticLayout " + cause.getMessage(), cause);
    }
}
