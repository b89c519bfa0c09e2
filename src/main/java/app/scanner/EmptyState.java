/*
 * A single shared ScanResult value with no state of its own, reached through INSTANCE.
 */
package app.scanner;

public final class EmptyState extends ScanResult {
    public static final EmptyState INSTANCE = new EmptyState();
}
