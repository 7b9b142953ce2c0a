/*
 * Checked exception that carries only a message string.
 */
package ads;

/**
 * <p>
 * 自定义异常
 */

public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
