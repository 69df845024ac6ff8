// Stand-in for the app engine: takes the answer to one call.
package channel;

public interface ResultCallback {
    void success(Object result);

    void notImplemented();
}
