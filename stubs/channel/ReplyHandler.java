// Stand-in for the app engine: receives the app's reply to a message.
package channel;

public interface ReplyHandler {
    void reply(Object obj);
}
