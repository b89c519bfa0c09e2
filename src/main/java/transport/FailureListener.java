package transport;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface FailureListener {
    // Called with the exception of a failure.
    void onFailure(Exception ex);
}
