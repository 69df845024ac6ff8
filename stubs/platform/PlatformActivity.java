// Stand-in for the app engine: the activity that hosts the app and carries its calls over named channels.
package platform;

import android.app.Activity;
import channel.InvocationHandler;
import channel.MethodInvocation;
import channel.ResultCallback;
import java.util.HashMap;
import java.util.Map;

public class PlatformActivity extends Activity {
    private final Map<String, InvocationHandler> handlers = new HashMap<>();

    public void setInvocationHandler(String channel, InvocationHandler handler) {
        handlers.put(channel, handler);
    }

    // Delivers the app's call; a call on a channel with no handler is not answered.
    public void invoke(String channel, MethodInvocation call, ResultCallback result) {
        InvocationHandler handler = handlers.get(channel);
        if (handler != null) {
            handler.onInvocation(call, result);
        }
    }
}
