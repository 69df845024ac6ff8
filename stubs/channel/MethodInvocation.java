// Stand-in for the app engine: one call from the app.
package channel;

public final class MethodInvocation {
    public final String method;

    public MethodInvocation(String method) {
        this.method = method;
    }
}
