// Stand-in for the app engine: receives the app's calls on a channel.
package channel;

public interface InvocationHandler {
    void onInvocation(MethodInvocation call, ResultCallback result);
}
